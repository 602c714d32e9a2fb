package cz.solrero.dts.source;

import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.target.TxtTarget;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.Settings;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;

/**
 * Obecny datovy zdroj k praci se souborem.
 * 
 * Ridi nalezeni prislusnych souboru pro import.
 * Pro sestaveni radku tato trida deleguje praci na podtridy.
 */
abstract public class AbstractTxtFileSource extends
        cz.solrero.dts.source.AbstractSource {

    public static final String KEY_FIRST_ROW_IS_HEADER = "firstHeader";

    public static final String KEY_PREVIEW_FILE = "previewFile";

    public static final String KEY_FILE = "file";

    public static final String KEY_FOLDER = "folder";

    public static final String KEY_FOLDER_IMPORT = "folderImport";

    public static final String KEY_SELECT_FILES_FROM_FOLDER = "filesFromFolder";

    // Vyber souboru ze slozky: vsechny, nebo filtrovano podle data zmeny
    // nebo cisla v nazvu
    public static final String VALUE_ALL_FILES = "allFiles";

    public static final String VALUE_NEWER_DATE = "newerDate";

    public static final String KEY_LAST_IMPORT_DATE = "lastImportDate";

    public static final String VALUE_HIGHER_NUMBER = "higherNumber";

    public static final String KEY_LAST_IMPORT_NUMBER = "lastImportNumber";

    public static final String KEY_PREFIX = "fileNamePrefix";

    public static final String KEY_SUFFIX = "fileNameSuffix";

    public static final String KEY_DELETE_FILE = "deleteFile";

    public static final String KEY_MOVE_FILE = "moveFile";

    public static final String KEY_TARGET_FOLDER = "targetFolder";

    private File previewFile = null;

    private File sourceFile = null;

    private File sourceFolder = null;

    private Charset charset = TxtTarget.DEFAULT_CHARSET;

    private boolean importFromFolder = false;

    private final ImportFilenameFilter filter = new ImportFilenameFilter();

    // Filtr, ktery urcuje jake soubory z adresare bereme: vsechny soubory,
    // soubory zmenene po poslednim importu nebo soubory s vyssim cislem
    private String filterKeyword = VALUE_ALL_FILES;

    // Pokud importujeme podle zmenenych dat, je zde ulozeno posledni datum
    // posledniho importovaneho souboru
    private Date lastImportDate;

    // Pokud importuje podle cisla souboru, je zde ulozeno posledni cislo
    // importovaneho souboru
    private int lastImportNumber = 0;

    private String prefix;

    private String suffix;

    private String regex;

    private boolean moveFile = false;

    private File targetFolder = null;

    private boolean deleteFile = false;

    private Reader reader = null;

    private CountingFileInputStream countingFileInputStream = null;

    // aktualni zdrojovy soubor
    private File currentFile;

    // Souctovy pocet bytu ze vsech predchozich souboru
    private int currentFileStart;

    // seznam vsech souboru ze kterych ma byt importovano
    private List<File> files;

    // iterator pres soubory
    private Iterator<File> filesIterator;

    protected SourcePreview preview;

    // Konstruktory

    /**
     * Kontruktor. Vytvori nahled.
     **/
    public AbstractTxtFileSource() {
        setPreview(new SourcePreview());
    }

    // Get & set file

    public File getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public void setPreviewFile(File previewFile) {
        this.previewFile = previewFile;
        preview.setFile(previewFile);
    }

    public File getPreviewFile() {
        return previewFile;
    }

    // *************** Zprovozneni zdroje

    /**
     * Otevre aktualni soubor. Zpracovani zacatku souboru je na podtride.
     * 
     * @throws Exception
     **/
    abstract protected void openCurrentFile() throws Exception;

    /**
     * Zavre aktualni souboru. Pokud je import ze slozky, podle pravidel posune
     * ukazatel pokud se importovalo vzhledem k datu nebo cislu souboru. Pokud
     * je nastaveno, presune nebo smaze importovany soubor.
     **/
    private void closeCurrentFile() {

        // Without an open reader the current file was never opened successfully, so nothing is
        // recorded, moved or deleted for it.
        if ( getReader() != null ) {

            // Nahraje nastaveni do originalniho ukazatele na zdroj importu
            if ( getDtsSettingsOrigin() != null ) {

                if ( VALUE_HIGHER_NUMBER.equals(filterKeyword) ) {

                    // Stores the number of the file just closed only when it is higher than the
                    // highest seen, so the stored value does not depend on listing order.
                    int currentNumber = getFileNumber(currentFile.getName());
                    if ( currentNumber > lastImportNumber ) {
                        lastImportNumber = currentNumber;
                        if( !getDtsSettingsOrigin().updateValueInOrigin(
                                "sourceSettings.lastImportNumber",
                                currentNumber) ) {
                            addWarning(new Exception(
                                    getMessage("error.akualizacePoslednihoImportu.cislo")));
                            System.err.println("Nepodarilo se aktualizovat cislo posledniho importovaneho souboru");
                        }
                    }

                } else if ( VALUE_NEWER_DATE.equals(filterKeyword) ) {
                    // Zmeni datum poslendniho importovaneho souboru, pokud
                    // je soubor novejsi nez datum posledniho importu
                    if ( lastImportDate.compareTo(new Date(currentFile
                            .lastModified())) < 0 ) {
                        lastImportDate = new Date(currentFile.lastModified());
                        if( !getDtsSettingsOrigin().updateValueInOrigin(
                                "sourceSettings.lastImportDate",
                                currentFile.lastModified()) ) {
                            addWarning(new Exception(
                                    getMessage("error.akualizacePoslednihoImportu.datum")));
                            System.err.println("Nepodarilo se aktualizovat datum posledniho importovaneho souboru");
                        }

                    }
                }
            }

            // Moving takes precedence; deleteFile is ignored whenever a move is configured with a
            // target folder, even if the rename fails.
            if ( moveFile && (targetFolder != null) ) {
                if ( !currentFile.renameTo(new File(targetFolder,
                        currentFile.getName())) ) {
                    addWarning(new Exception(SpostI18nMessage.getInstance()
                            .getMessageWithParams(
                            "AbstractTxtFileSource.error.presunSouboru",
                            currentFile)));
                    System.err.println("Nepodarilo se presunout soubor: "
                            + currentFile);
                }
            } else if ( deleteFile ) {
                if ( !currentFile.delete() ) {
                    addWarning(new Exception(SpostI18nMessage.getInstance()
                            .getMessageWithParams(
                            "AbstractTxtFileSource.error.smazaniSouboru",
                            currentFile)));
                    System.err.println("Nepodarilo se smazat soubor: "
                            + currentFile);
                }
            }
        }
    }

    // *************** Nacteni dat

    /**
     * Zpracuje a prevede aktualni radek na instanci IDTSRow. V dane podtride se
     * nacita radek ze vstupnich dat. Tato metoda by mela vracet null, pokud
     * se nepodari nacist dalsi radek, protoze je konec souboru (nebo
     * nejakou chyba, kterou nebude umet osetrit).
     * 
     * @return IDTSRow
     **/
    abstract protected IDTSRow createNextRowCurrentFile();

    /*
     * @see cz.solrero.dts.source.AbstractSource#createNextRow()
     */
    @Override
    public IDTSRow createNextRow() {

        IDTSRow result = createNextRowCurrentFile();
        
        //Pokud se nepodari nacist IDTSRow, tak zkusi otevrit dalsi soubor
        while ( (result == null) && filesIterator.hasNext() ) {
            
            // Nejprve zavre aktualni soubor
            try {
                if ( getReader() != null ) {
                    //TODO close() da zavolat zvlast!
                    getReader().close();
                    closeCurrentFile();
                }
            } catch (IOException ioe) {
                System.out.println("Chyba pri zavirani souboru");
                ioe.printStackTrace();
            }
            
            //Nastavi ukazatel na dalsi soubor
            currentFileStart += currentFile.length();
            currentFile = filesIterator.next();

            // Vytvori Reader, otevre dalsi soubor (funkci v podtride) a zkusi
            // nacist aktualni vstupni radkek
            try {
                countingFileInputStream = new CountingFileInputStream(
                        currentFile);
                reader = createReader(countingFileInputStream);
                openCurrentFile();
                result = createNextRowCurrentFile();
            } catch (FileNotFoundException fnfe) {
                System.err.println("Soubor nebyl nalezen: "
                        + currentFile.getName());
                // Clearing the reader keeps the next close pass from touching a file that never
                // opened, so a failed file is neither recorded, moved nor deleted.
                reader = null;
                fnfe.printStackTrace();
            } catch (Exception ex) {
                System.err
                        .println("Chyba pri cteni nebo otevirani aktualniho souboru: "
                                + currentFile.getName());
                reader = null;
                ex.printStackTrace();
            }
        }
        
        // Reaching here with null means every file is used up; the last file is closed once and
        // progress is forced to the total.
        if (result == null) {
            //Dostal se na konec vseho (nebo nenacetl nic za chyny soubor/y)
            if ( getReader() != null ) {
                try {
                    getReader().close();
                    closeCurrentFile();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            setProgress(getProgressTotal());
        }

        return result;
    }
    
    public SourcePreview getPreview() {
        return preview;
    }

    public void setPreview(SourcePreview preview) {
        if ( preview == null ) {
            throw new NullPointerException("preview");
        }
        this.preview = preview;
    }

    // *************** Popis zdroje

    public String getSourceFileDescription() {
        if ( importFromFolder ) {
            if ( sourceFolder != null ) {
                String description = SpostI18nMessage.getInstance()
                        .getMessageWithParams(
                                "AbstractTxtFileSource.zdrojovaSlozka",
                                sourceFolder.getPath());
                return description;
            }
        } else {
            if ( getSourceFile() != null ) {
                return SpostI18nMessage.getInstance().getMessageWithParams(
                        "AbstractTxtFileSource.zdrojovaSoubor",
                        getSourceFile().getPath());
            }
        }

        return null;
    }

    /**
     * @return Podrobnosti o importovanych souborech. Napr. jestli se importuji
     *         zmenene nebo s vyssim cislem nez je posledni
     */
    public String getFilesFromFolderDetails() {
        if ( importFromFolder ) {
            if ( VALUE_HIGHER_NUMBER.equals(filterKeyword) ) {
                return SpostI18nMessage.getInstance().getMessageWithParams(
                        "AbstractTxtFileSource.pouzeSoubory.sVyssimCislem",
                        lastImportNumber);
            } else if ( VALUE_NEWER_DATE.equals(filterKeyword) ) {
                return getMessage("pouzeSoubory.zmenene");
            }

        } 
        return null;
    }

    public abstract String getSourceDescriptionTitle();

    @Override
    public String getSourceDescription() {
        String popis = getSourceDescriptionTitle();

        if ( getSourceFileDescription() != null )
            popis += '\n' + getSourceFileDescription();

        // The folder details are appended directly, with no separator.
        if ( importFromFolder && getFilesFromFolderDetails() != null )
            popis += getFilesFromFolderDetails();

        return popis;
    }

    static public boolean isFileReadable(File file) {
        return (file != null) 
            && file.canRead()
            && file.isFile()
            && file.exists();
    }
    /*
     * Pokud nebyly nalezeny zadne soubory, nabidne vyber souboru v dialogu.
     * Vrati false, pokud uzivatel vyber zrusi.
     * 
     * @see
     * cz.solrero.dts.source.AbstractSource#prepare(java.awt.Component)
     */
    @Override
    public boolean prepare(Component componentParent) throws Exception {
        
        /*
         * TODO zjistit, jestli tato metoda vraci spravne vystup a umoznit
         * definovat, jestli obnovovat data dotazem na uzivatele. (defaultne ne)
         */

        if (getFiles().isEmpty()) {
            // Pokud je nastaveno importovat celou slozku a nebylo nalezeny
            // zadne soubory, vyhodi vyjimku
            if (importFromFolder) {
                // In folder mode an empty selection is an error and no dialog is shown.
                throw new Exception(getMessage("error.nenalezenySoubory"));
            }
            
            JFileChooser fch = new JFileChooser();
            File lastDir = null;
            try {
                lastDir = new File(
                    SPConfigure.getConfig().get(
                        "fileChooseField.txtSettingsForm.lastDirectory", ""));
            } catch ( Exception ex1) {}
            File lastFile = null;
            try {
                lastFile = new File(
                    SPConfigure.getConfig().get(
                        "fileChooseField.txtSettingsForm.lastFile"));
            } catch ( Exception ex) {}

            if( lastDir != null && lastDir.isDirectory())
                fch.setCurrentDirectory(lastDir);
            
            if( lastFile != null )
                fch.setSelectedFile(lastFile);
            
            fch.setDialogTitle(getMessage("fileChooser.title"));
            //TODO Prelozit do properties
            fch.setApproveButtonText("Vybrat");
            
            File f = null;
            // Loops until a readable regular file is chosen; a null selection also keeps the
            // dialog open. Any result other than approve aborts prepare with false.
            while ( !isFileReadable(f) ) {
                if (fch.showOpenDialog(componentParent) != 0)
                    return false;
                
                f = fch.getSelectedFile();
            }
            
            SPConfigure.getConfig().set(
                    "fileChooseField.txtSettingsForm.lastDirectory",
                    f.getParent() );
            
            SPConfigure.getConfig().set(
                    "fileChooseField.txtSettingsForm.lastFile",
                    f.getAbsolutePath() );
            
            setSourceFile(f);
            
        }
        
        return true;
    }

    protected Reader getReader() {
        return reader;
    }

    private List<String> getFileNames() {
        List<String> result = new LinkedList<String>();

        if (!importFromFolder) {
            // jeden jediny soubor
            if (getSourceFile() != null) {
                result.add(getSourceFile().getAbsolutePath());
            }
        } else {
            // The filter reads filterKeyword, lastImportDate and lastImportNumber, so setupSource
            // must run before listing.
            for (String fileName : sourceFolder.list(filter)) {
                // Paths are joined with the platform separator.
                result.add(sourceFolder.getAbsolutePath() + File.separator + fileName);
            }
        }
        return result;
    }

    /**
     * Returns -1 when the name does not fit the prefix/suffix pattern; throws
     * NumberFormatException when it fits but the middle part is not an integer or overflows int.
     */
    private int getFileNumber(String fileName) throws NumberFormatException {
        Matcher matcher = Pattern.compile(regex).matcher(fileName);

        if (matcher.matches()) {
            return Integer.parseInt(matcher.group(2));
        } else {
            return -1;
        }
    }

    /**
     * Zjisti citelne soubory, ze kterych ma byt importovano, podle nastaveni.
     * 
     * @return list of files from folder selected with filters
     **/
    private List<File> getFiles() {

        // The list is rebuilt only when it is empty, so a found list is cached across prepare and
        // open, while an empty one is searched again on each call.
        if ((files == null) || files.isEmpty()) {

            files = new LinkedList<File>();

            for (String fileName : getFileNames()) {
                File file = new File(fileName);
                if (isFileReadable(file)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /*
     * Otevreni zdroje. Nastavi celkovy progress na velikost vsech souboru,
     * ze kterych se bude importovat, a otevre prvni soubor.
     * 
     * @see cz.solrero.dts.source.AbstractSource#open()
     */
    @Override
    public void open() throws Exception {
        super.open();
        
        // Total is summed in an int, so the combined size of all files must stay below
        // Integer.MAX_VALUE bytes.
        int totalSize = 0;
        for ( File file : getFiles() ) {
            totalSize += file.length();
        }
        setProgress( 0 );
        setProgressTotal( totalSize );
        filesIterator = getFiles().iterator();
        // Throws NoSuchElementException when no readable file was found; prepare normally
        // guarantees at least one.
        currentFile = filesIterator.next();
        countingFileInputStream = new CountingFileInputStream(
                currentFile);
        reader = createReader(countingFileInputStream);
        currentFileStart = 0;
        
        openCurrentFile();
    }

    /*
     * Nastaveni zdroje pro import ze vstupniho souboru podle Settings.
     * Nastavi take kodovani, ve kterem se bude cist.
     * 
     * @see
     * cz.solrero.dts.source.AbstractSource#setupSource(cz.solrero.tools.Settings)
     */
    @Override
    public void setupSource(Settings settings) {

        setSourceFile(settings.getFile(KEY_FILE));
        sourceFolder = settings.getFile(KEY_FOLDER);
        setPreviewFile(settings.getFile(KEY_PREVIEW_FILE));

        importFromFolder = settings.getBoolean(KEY_FOLDER_IMPORT);
        filterKeyword = settings.getString(KEY_SELECT_FILES_FROM_FOLDER);

        prefix = FolderSettingsForm.unescapeSpaces(settings
                .getString(KEY_PREFIX));
        suffix = FolderSettingsForm.unescapeSpaces(settings
                .getString(KEY_SUFFIX));

        if ( prefix == null )
            prefix = "";
        if ( suffix == null )
            suffix = "";

        // The filename is split into three groups (prefix, middle, suffix); group 2 is what
        // getFileNumber parses. Example: prefix "exp_" and suffix ".txt" turn "exp_42.txt" into
        // group 2 = "42". Quoting keeps dots and other regex characters in the prefix or suffix
        // literal.
        regex = "(^" + Pattern.quote(prefix) + ")(.*)("
                + Pattern.quote(suffix) + "$)";

        // Nastaveni data posledniho importu
        lastImportDate = settings.getDate(KEY_LAST_IMPORT_DATE);

        // With no stored date the epoch is used, so in newer-date mode every file with a later
        // modification time qualifies.
        if ( lastImportDate == null )
            lastImportDate = new Date(0);

        // Nastaveni cisla posledniho importu
        Integer number = settings.getInteger(KEY_LAST_IMPORT_NUMBER);
        // A missing number becomes 0, so in number mode only files numbered 1 or higher are taken.
        lastImportNumber = (number != null) ? number : 0;

        setupCharset(settings);

        moveFile = settings.getBoolean(KEY_MOVE_FILE);
        targetFolder = settings.getFile(KEY_TARGET_FOLDER);
        deleteFile = settings.getBoolean(KEY_DELETE_FILE);
    }

    /**
     * Nastavi kodovani importovaneho zdroje podle Settings. Pokud se to
     * nepodari, zustane puvodni kodovani.
     * 
     * @param settings
     */
    private void setupCharset(Settings settings) {

        try {
            // A missing or unknown charset name throws here and leaves the previous charset in
            // place.
            Charset ch = Charset.forName(settings.getString("charset"));
            charset = ch;

            System.out.println("Kodovani zdroje nastaveno na " + ch.name());

        } catch (Exception e) {
            System.err.println("Nepodarilo se nastavit kodovani zdroje na "
                    + settings.getString("charset")
                    + " podle nastaveni ze Settings."
                    + " Bude pouzito defaultni kodovani " + TxtTarget.DEFAULT_CHARSET);
        }
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    /*
     * Vraci reader, ze ktereho se cte plain text podle zdrojoveho souboru. Nemelo by byt
     * dulezite vedet, ze typ inputstreamu je CountingFileInputStream. Pouzivat
     * inputstream pro dany zdroj by mela byt starost podtridy.
     */
    protected Reader createReader(InputStream is) {
        return new InputStreamReader(is, charset);
    }

    /**
     * @return Vraci celkovy pocet zpracovanych bytu z aktualniho souboru
     * 
     * @throws IllegalStateException
     *             Pokud neni zdroj otevren
     **/
    public int getBytesRead() {
        if ( !isOpened())
            throw new IllegalStateException("Zdroj dat neni otevren");

        // Returns 0 between files when no stream has been created yet.
        if ( countingFileInputStream == null )
            return 0;

        return countingFileInputStream.getBytesRead();
    }

    public void updateProgress() {
        setProgressInCurrentFile(getBytesRead());
    }
    
    /**
     * Adds the offset of the current file to the bytes read within it, giving the position across
     * all files.
     */
    public void setProgressInCurrentFile( int progress ) {
        setProgress( currentFileStart + progress );
    }

    private static String getMessage(String code) {
        return SpostI18nMessage.getInstance().getMessage(
                "AbstractTxtFileSource." + code);
    }
    
    private class ImportFilenameFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            if (filterKeyword.equals(VALUE_ALL_FILES)) {
                return true;
            } else if (filterKeyword.equals(VALUE_NEWER_DATE)) {
                File file = new File(dir, name);
                return ((lastImportDate.compareTo(new Date(file
                        .lastModified())) < 0));
            } else if (filterKeyword.equals(VALUE_HIGHER_NUMBER)) {
                try {
                    // A name that does not match the pattern gives -1 and is rejected; a
                    // non-numeric middle part is logged and falls through to false.
                    return (getFileNumber(name) > lastImportNumber);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }

            // Any unrecognised filter keyword excludes every file.
            return false;
        }
    }

}
