/*
 * Turns one XML file into rows for an import, or hands every row-level call to a multi-file source
 * when fromDirectory is set. initFromXML parses the file with dom4j and picks the import target
 * from the root element name. It then walks the "zaznam" children of the root. Each next() copies
 * the text of known sub-elements into currentValues, and getValue reads them back by column index.
 * The column positions come from two static element-to-column maps. The file location and the move
 * and delete flags are saved to and loaded from a DataSource row. finalFileOperations deletes or
 * moves the file once the import is done.
 */
package cz.solrero.postoffice.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.DataSourceSerializable;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.source.FileBasedImportSource;
import cz.solrero.importy.source.MultipleFileImportSource;
import cz.solrero.importy.source.PresetImportSource;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.postoffice.i18n.PostofficeI18nMessage;
import cz.solrero.postoffice.importy.target.AdresarImportTarget;
import cz.solrero.postoffice.importy.target.ZasilkyImportTarget;
import cz.solrero.postoffice.importy.ui.ChooseXMLFilePanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Initialises lazily: target, document, rowIterator and currentValues stay null until initFromXML
 * runs. next, getColumnCount, getImportTarget and getMappings call it on demand, and reopen calls
 * it again. So the first of these calls opens and parses the file.
 */
public class XMLImportSource implements FileBasedImportSource,
        PresetImportSource, DataSourceSerializable {

    /**
     * Shared by all instances. adresarTarget is used whenever the root is "poadresar".
     * zasilkyTarget is assigned only as the fallback in getImportTarget when parsing fails.
     */
    static AdresarImportTarget adresarTarget = new AdresarImportTarget(true);
    static ZasilkyImportTarget zasilkyTarget = new ZasilkyImportTarget(true);

    File file;

    /**
     * Stays null until setMultiSrc or readSelfFromDatasource assigns it. It must be set before
     * fromDirectory is true, because every delegating branch dereferences it without a check.
     */
    MultipleFileImportSource<XMLImportSource> multiSrc = null;

    /**
     * Wraps the FileInputStream opened in initFromXML. close() closes it, and that releases the
     * file handle that finalFileOperations later needs to delete or rename.
     */
    Reader reader;

    Document document;

    /**
     * Holds the values of the current record, indexed by target column. next() swaps in a fresh
     * array of the same length for every record, so a field missing from one record reads as null
     * instead of keeping the previous record's value.
     */
    Object[] currentValues;

    /**
     * A null value means "not yet parsed", and next() uses exactly that test to trigger
     * initFromXML.
     */
    Iterator rowIterator;

    /**
     * Decides which branch of next() reads a record: "poadresar" takes the address branch, and any
     * other accepted root takes the zasilky branch.
     */
    private String rootName;

    private ImportTarget target;

    private static final String ELEMENT_ZASILKY_ROOT = "pozasilky";

    private static final String ELEMENT_ADRESAR_ROOT = "poadresar";

    private static final String ELEMENT_ROW = "zaznam";

    /**
     * Maps an XML element name to a target column name; the static block fills it. It serves the
     * address import directly. setValueForRecipientField also uses it, adding the "P000_AD_"
     * prefix to the column name.
     */
    private static Map<String, String> adresarTargetColMap = new HashMap<>();
    /**
     * Created and filled in the static block at the end of the class.
     */
    private static Map<String, String> zasilkyTargetColMap;

    /**
     * Built once by getMappings and then reused. reopen does not clear it.
     */
    private ColumnMapping[] mappings;

    private File moveDir;

    private boolean moveAfterImport;
    private boolean deleteAfterImport;

    public XMLImportSource() {
    }

    /**
     * The Boolean arguments are unboxed when passed to the boolean setters, so a null argument
     * throws NullPointerException.
     */
    public XMLImportSource(File f, Boolean moveAfterImport, File moveDir,
                           Boolean deleteAfterImport) {
        file = f;
        setMoveAfterImport(moveAfterImport);
        setMoveDir(moveDir);
        setDeleteAfterImport(deleteAfterImport);
    }

    /**
     * Parses the file and sets document, rootName, target, rowIterator and currentValues in one
     * pass. It throws DocumentException for an unrecognised root element. In that case target
     * keeps its earlier value, which is null on a first call.
     */
    private void initFromXML() throws IOException, DocumentException {
        // Opens the file as bytes so the parser uses the encoding declared in the XML; the reader
        // wraps the same stream and stays open until close() or reopen().
        InputStream in = new FileInputStream(file);
        reader = new InputStreamReader(in);
        // Validation is switched off and DTD declarations are left out of the built document, so a
        // DOCTYPE does not add nodes to the tree.
        SAXReader saxReader = new SAXReader();
        saxReader.setValidation(false);
        saxReader.setIncludeExternalDTDDeclarations(false);
        saxReader.setIncludeInternalDTDDeclarations(false);
        // Externi entity a DTD se nenacitaji
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        // Parses from the raw stream and not from the reader, so the parser itself detects the
        // character encoding.
        document = saxReader.read(in);
        // Zjisteni kterou uroven ma presne importovat zaleti se podle nazvu prveho elementu
        Element root = document.getRootElement();
        rootName = root.getName();
        // Example: root "pozasilky" creates a fresh ZasilkyImportTarget on every parse, while
        // "poadresar" reuses the static adresarTarget.
        if (ELEMENT_ADRESAR_ROOT.equals(rootName)) {
            target = adresarTarget;
        } else if (ELEMENT_ZASILKY_ROOT.equals(rootName)) {
            target = new ZasilkyImportTarget(true);
        } else {
            // The message receives the actual root name as its parameter.
            throw new DocumentException(PostofficeI18nMessage.getInstance().getMessageWithParams("error.spatnyFormat", new Object[]{rootName}));
        }
        // Only direct children of the root named "zaznam" are iterated; any other children of the
        // root are ignored.
        rowIterator = root.elementIterator(ELEMENT_ROW);
        // Alokace pole, kam se budou skladat nactene hodnoty
        currentValues = new Object[target.getColumnCount()];
    }

    private static String getMessage(String code) {
        return PostofficeI18nMessage.getInstance().getMessage("XMLImportSource." + code);
    }

    /**
     * Returns true when a record has been loaded into currentValues. In directory mode an
     * exception from multiSrc.next() is printed and the call is repeated. The loop therefore ends
     * only when multiSrc.next() returns normally.
     */
    public boolean next() {
        if (fromDirectory) {
            boolean tryNext = true;

            while (tryNext) {
                try {
                    return multiSrc.next();
                } catch (Exception e) {
                    System.err.println("XMLImportSource.next() Exception pri otevirani dalsiho souboru");
                    e.printStackTrace();
                }
            }
            return false;

        } else {
            try {
                // Zajisti inicializaci
                if (rowIterator == null) {
                    // The first call parses the file; later calls reuse the open iterator.
                    initFromXML();
                }

                // Jiz nejsou data.
                if (!rowIterator.hasNext())
                    return false;

                // Priprava pole pro nacteni hodnot aktualniho zaznamu
                currentValues = new Object[currentValues.length];

                // Iterace pres postupne zaznamy
                Element zaznam = (Element) rowIterator.next();
                if (zaznam == null)
                    return false;

                // Nacteni hodnot podelementu do aktualniho pole
                if (ELEMENT_ADRESAR_ROOT.equals(rootName)) {
                    // nastaveni hodnot pro zaznam v adresari
                    // --- nyni se nacitaji pouze importovatelne elementy ---

                    // adresa
                    Element adresa = zaznam.element("adresa");
                    // A missing group element skips that whole group. A missing field inside a
                    // group leaves its column null for this record.
                    if (adresa != null) {
                        setValueForAdresarField(adresa, "nazev");
                        setValueForAdresarField(adresa, "prijmeni");
                        setValueForAdresarField(adresa, "jmeno");
                        setValueForAdresarField(adresa, "konOsoba");
                        setValueForAdresarField(adresa, "psc");
                        setValueForAdresarField(adresa, "stat");
                        setValueForAdresarField(adresa, "ulice");
                        setValueForAdresarField(adresa, "ciso");
                        setValueForAdresarField(adresa, "cisp");
                        setValueForAdresarField(adresa, "obec");
                        setValueForAdresarField(adresa, "posta");
                        setValueForAdresarField(adresa, "orgJednotka");
                        setValueForAdresarField(adresa, "castObce");
                        setValueForAdresarField(adresa, "kraj");
                        setValueForAdresarField(adresa, "okres");
                    }
                    // kontakt
                    Element kontakt = zaznam.element("kontakt");
                    if (kontakt != null) {
                        setValueForAdresarField(kontakt, "email");
                        setValueForAdresarField(kontakt, "tel");
                        setValueForAdresarField(kontakt, "rep");
                        setValueForAdresarField(kontakt, "fax");
                        setValueForAdresarField(kontakt, "mobil");
                        setValueForAdresarField(kontakt, "www");
                    }
                    // banka
                    Element banka = zaznam.element("banka");
                    if (banka != null) {
                        setValueForAdresarField(banka, "ucet");
                        setValueForAdresarField(banka, "ucetAbo");
                        setValueForAdresarField(banka, "ucetIban");
                        setValueForAdresarField(banka, "ucetNazev");
                        setValueForAdresarField(banka, "kodBanky");
                    }
                    // dalsi
                    Element dalsi = zaznam.element("dalsi");
                    if (dalsi != null) {
                        setValueForAdresarField(dalsi, "ico");
                        setValueForAdresarField(dalsi, "dic");
                        setValueForAdresarField(dalsi, "cisKod");
                        setValueForAdresarField(dalsi, "kodAdresata");
                    }
                    // rozsirujici
                    Element rozsirujici = zaznam.element("rozsirujici");
                    if (rozsirujici != null) {
                        setValueForAdresarField(rozsirujici, "osloveni");
                        setValueForAdresarField(rozsirujici, "rodneCislo");
                        setValueForAdresarField(rozsirujici, "datumNarozeni");
                        setValueForAdresarField(rozsirujici, "titulPred");
                        setValueForAdresarField(rozsirujici, "titulZa");
                    }

                } else {
                    // Nastaveni hodnot pro zaznam v zasilkach

                    // nacteni typu zasilky ze spolecneho elementu na urovni zaznam
                    Element typ = zaznam.element("typZasilky");
                    // Unlike the other fields, the type and the poukazka texts are trimmed before
                    // they are stored. Both are stored through setValueForField under the columns
                    // given in zasilkyTargetColMap.
                    if (typ != null) {
                        // Text ze zaznamu typu zasilky
                        Object value = typ.getTextTrim();
                        if (value != null) {
                            setValueForField("typZasilky", value, zasilkyTargetColMap);
                        } else {
                            System.err.println("Import XML: " + value
                                    + " neni znamy typ zasilky.");
                        }
                    }

                    // nacteni Dobirkove poukazky ze spolecneho elementu na urovni zaznam
                    Element poukazka = zaznam.element("dobirkovaPoukazka");
                    if (poukazka != null) {
                        Object typID = poukazka.getTextTrim();
                        if (typID != null) {
                            setValueForField("dobirkovaPoukazka", typID, zasilkyTargetColMap);
                        } else {
                            System.err.println("Import XML: " + typID
                                    + " neni znama dobirkova poukazka.");
                        }
                    }

                    // --- nyni se nacitaji pouze importovatelne elementy ---
                    // okrajove hodnoty
                    setValueForZasilkyField(zaznam, "datum");
                    setValueForZasilkyField(zaznam, "poznamka");
                    setValueForZasilkyField(zaznam, "podaciCislo");
                    setValueForZasilkyField(zaznam, "prideleneCislo");

                    setValueForZasilkyField(zaznam, "udanaCena");
                    setValueForZasilkyField(zaznam, "hmotnost");
                    setValueForZasilkyField(zaznam, "dobirka");
                    setValueForZasilkyField(zaznam, "dobirkaSlovy");
                    setValueForZasilkyField(zaznam, "dobirkaCM");
                    setValueForZasilkyField(zaznam, "dobirkaSlovyCM");
                    setValueForZasilkyField(zaznam, "mena");

                    setValueForZasilkyField(zaznam, "vs");
                    setValueForZasilkyField(zaznam, "ks");
                    setValueForZasilkyField(zaznam, "ss");

                    // podelementy doplnkovych sluzeb
                    Element dopSluz = zaznam.element("doplnkoveSluzby");
                    // The supplementary-service names map to text values in zasilkyTargetColMap
                    // instead of coded column names. They are still resolved through
                    // target.getColumnIndex like every other field.
                    if (dopSluz != null) {
                        setValueForZasilkyField(dopSluz, "datovySoubor");
                        setValueForZasilkyField(dopSluz, "doVlRukouAdresata");
                        setValueForZasilkyField(dopSluz, "doVlRukouAdresataZastupce");
                        setValueForZasilkyField(dopSluz, "doVlRukouZmocnence");
                        setValueForZasilkyField(dopSluz, "dolVlastnichRukou");
                        setValueForZasilkyField(dopSluz, "sDobirkou");
                        setValueForZasilkyField(dopSluz, "sDodejkou");
                        setValueForZasilkyField(dopSluz, "krehce");
                        setValueForZasilkyField(dopSluz, "krehceNeskladne");
                        setValueForZasilkyField(dopSluz, "nedosilat");
                        setValueForZasilkyField(dopSluz, "neskladne");
                        setValueForZasilkyField(dopSluz, "neskladneNizsiCena");
                        setValueForZasilkyField(dopSluz, "neukladat");
                        setValueForZasilkyField(dopSluz, "pilne");
                        setValueForZasilkyField(dopSluz, "prevzetiOd");
                        setValueForZasilkyField(dopSluz, "prodlouzeneUlozeni");
                        setValueForZasilkyField(dopSluz, "terminovanaVyplata");
                        setValueForZasilkyField(dopSluz, "ulozitDesetDnu");
                        setValueForZasilkyField(dopSluz, "ulozitTriDny");
                        setValueForZasilkyField(dopSluz, "plombovano");
                        setValueForZasilkyField(dopSluz, "viceBalikuBO");
                        setValueForZasilkyField(dopSluz, "viceBalikuPB");
                    }

                    // adresat
                    Element adresat = zaznam.element("adresat");
                    // Recipient fields are not looked up in zasilkyTargetColMap.
                    // setValueForRecipientField derives their column from the address map, for
                    // example "psc" → "A001_PSC" → "P000_AD_A001_PSC".
                    if (adresat != null) {
                        // adresa
                        Element adresa = adresat.element("adresa");
                        if (adresa != null) {
                            setValueForRecipientField(adresa, "nazev");
                            setValueForRecipientField(adresa, "prijmeni");
                            setValueForRecipientField(adresa, "jmeno");
                            setValueForRecipientField(adresa, "konOsoba");
                            setValueForRecipientField(adresa, "psc");
                            setValueForRecipientField(adresa, "stat");
                            setValueForRecipientField(adresa, "ulice");
                            setValueForRecipientField(adresa, "ciso");
                            setValueForRecipientField(adresa, "cisp");
                            setValueForRecipientField(adresa, "obec");
                            setValueForRecipientField(adresa, "posta");
                            setValueForRecipientField(adresa, "orgJednotka");
                            setValueForRecipientField(adresa, "castObce");
                            setValueForRecipientField(adresa, "kraj");
                            setValueForRecipientField(adresa, "okres");
                        }
                        // kontakt
                        Element kontakt = adresat.element("kontakt");
                        if (kontakt != null) {
                            setValueForRecipientField(kontakt, "email");
                            setValueForRecipientField(kontakt, "tel");
                            setValueForRecipientField(kontakt, "rep");
                            setValueForRecipientField(kontakt, "fax");
                            setValueForRecipientField(kontakt, "mobil");
                            setValueForRecipientField(kontakt, "www");
                        }
                        // banka
                        Element banka = adresat.element("banka");
                        if (banka != null) {
                            setValueForRecipientField(banka, "ucet");
                            setValueForRecipientField(banka, "ucetAbo");
                            setValueForRecipientField(banka, "ucetIban");
                            setValueForRecipientField(banka, "ucetNazev");
                            setValueForRecipientField(banka, "kodBanky");
                        }
                        // dalsi
                        Element dalsi = adresat.element("dalsi");
                        if (dalsi != null) {
                            setValueForRecipientField(dalsi, "ico");
                            setValueForRecipientField(dalsi, "dic");
                            setValueForRecipientField(dalsi, "cisKod");
                            setValueForRecipientField(dalsi, "kodAdresata");
                        }
                        // rozsirujici
                        Element rozsirujici = adresat.element("rozsirujici");
                        if (rozsirujici != null) {
                            setValueForRecipientField(rozsirujici, "osloveni");
                            setValueForRecipientField(rozsirujici, "rodneCislo");
                            setValueForRecipientField(rozsirujici, "datumNarozeni");
                            setValueForRecipientField(rozsirujici, "titulPred");
                            setValueForRecipientField(rozsirujici, "titulZa");
                        }
                    }
                }
                // Returns true even when no field of the record matched a column, which leaves the
                // array all null.
                return true;
            } catch (Exception e) {
                // Any failure ends the iteration with false, including a parse error or an unknown
                // root on the first call. The caller cannot tell this apart from reaching the end
                // of the data.
                e.printStackTrace();
                return false;
            }
        }
    }

    // Nastaveni hodnoty z jednoho podelementu
    private void setValueForField(Map columnMap, Element parentElement,
                                  String field) {
        // Element pro cilovy sloupec
        Element fieldElement = parentElement.element(field);
        // Only a direct child of parentElement is read. When the child is absent, the column keeps
        // whatever this record already holds.
        if (fieldElement != null) {
            // Text elementu
            String value = fieldElement.getText();
            // getText keeps surrounding whitespace, so values such as " 12345 " reach the target
            // unchanged.
            setValueForField(field, value, columnMap);
        }
    }

    // Nastaveni hodnoty k danemu listu
    private void setValueForField(String field, Object value,
                                  Map columnMap) {
        // Cilovy sloupec, kam by mela patrit nactena hodnota, podle sad nacitacich pravidel
        int colIndex = target.getColumnIndex((String) columnMap
                .get(field));
        // Any index outside 0..length-1 is skipped without an error. A field whose column the
        // target cannot place is silently dropped.
        if (colIndex >= 0 && colIndex < currentValues.length) {
            currentValues[colIndex] = value;
        }
    }

    // Nastaveni hodnoty k danemu listu v importu do adresare
    private void setValueForAdresarField(Element parentElement, String field) {
        // Thin wrapper that pins the address map, so next() passes only the parent element and the
        // field name.
        setValueForField(adresarTargetColMap, parentElement, field);
    }

    // Nastaveni hodnoty k danemu listu v importu do zasilek
    private void setValueForZasilkyField(Element parentElement, String field) {
        // Same as the address wrapper, but resolves through zasilkyTargetColMap.
        setValueForField(zasilkyTargetColMap, parentElement, field);
    }

    // Nastaveni hodnoty pro specializovane nastaveni pro adresáta
    private void setValueForRecipientField(Element parentElement, String field) {
        // Element pro cilovy sloupec
        Element fieldElement = parentElement.element(field);
        if (fieldElement != null) {
            // nazev sloupce adresata = prefix P000_AD_ + nazev sloupce v adresari
            String adresarField = "P000_AD_" + adresarTargetColMap.get(field);
            int colIndex = target.getColumnIndex(adresarField);
            if (colIndex >= 0 && colIndex < currentValues.length) {
                currentValues[colIndex] = fieldElement.getText();
                // Every stored recipient value is also echoed to standard error, with brackets
                // around it so that surrounding whitespace is visible.
                System.err.println("XMLImpS: " + field + " = ["
                        + currentValues[colIndex] + "]");
            }
        }
    }

    /**
     * There is no bounds check, so colIndex must be below getColumnCount(). Before the first parse
     * it returns null. After parsing but before next() it returns the null entries of the freshly
     * allocated array.
     */
    public Object getValue(int colIndex) {
        if (fromDirectory) {
            return multiSrc.getValue(colIndex);
        }
        if (currentValues != null) {
            return currentValues[colIndex];
        } else {
            return null;
        }
    }

    /**
     * Returns -1 when parsing fails. As a side effect, the first call opens and parses the file.
     */
    public int getColumnCount() {
        if (fromDirectory) {
            return multiSrc.getColumnCount();
        }
        try {
            if (target == null) {
                initFromXML();
            }

            return target.getColumnCount();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Rewinds to the first record by closing and re-parsing, which resets rowIterator and
     * rootName. This includes the 500 ms pause inside close().
     */
    public void reopen() throws Exception {
        if (fromDirectory) {
            multiSrc.reopen();
        } else {
            close();
            initFromXML();
        }
    }

    /**
     * Always returns null; columns are identified only by index through getMappings.
     */
    public String[] getColumnNames() {
        // Nazvy sloupcu se nevraceji
        return null;
    }

    public String getType() {
        return getMessage("type");

    }

    @Override
    public String toString() {
        return getType();
    }

    @Override
    public void close() throws Exception {
        if (fromDirectory) {
            multiSrc.close();
        } else {
            if (reader != null) {
                reader.close();
            }
        }
        // Runs in both modes, so every close() blocks for about half a second. An interruption is
        // printed and ignored.
        try {
            // Kratka pauza po zavreni
            Thread.sleep(500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getFileName() {
        // Returns an empty string rather than null when no file is set, so the descriptions can
        // concatenate it directly.
        return (file != null) ? file.getAbsolutePath() : "";
    }

    public String getShortDescription() {
        if (fromDirectory) {
            return multiSrc.getShortDescription();
        } else {
            return getFileName();
        }
    }

    @Override
    public String getLongDescription() {
        if (fromDirectory) {
            return multiSrc.getLongDescription();
        } else {
            // Builds an HTML fragment. The delete message receives 1 or 0 as its parameter, and
            // the move message is appended only when moving is enabled.
            String desc = "<b>Um\u00edst\u011bn\u00ed souboru: </b>" + getFileName() + "<br>\n";
            desc += PostofficeI18nMessage.getInstance().getMessageWithParams("deleteAfterImport",
                    new Object[]{Integer.valueOf(isDeleteAfterImport() ? 1 : 0)});
            if (isMoveAfterImport()) {
                desc += PostofficeI18nMessage.getInstance().getMessageWithParams(
                        "moveAfterImport", new Object[]{getMoveDir()});
            }
            return desc;
        }
    }

    /**
     * Returns the target in both modes, parsing the file in single-file mode if needed.
     */
    public ImportTarget getImportTarget() {
        if (fromDirectory) {
            return multiSrc.getImportTarget();
        } else {
            if (target == null) {
                try {
                    initFromXML();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to zasilkyTarget before rethrowing. The next call then finds
                    // target non-null and returns that fallback without parsing again.
                    target = zasilkyTarget;
                    throw new RuntimeException(e);
                }
            }
            return target;
        }
    }

    /**
     * Builds an identity mapping, one entry per target column. For example, 3 columns give (0,0),
     * (1,1) and (2,2).
     */
    public ColumnMapping[] getMappings() {
        if (fromDirectory) {
            return multiSrc.getMappings();
        } else {
            if (mappings == null) {
                try {
                    if (target == null) {
                        initFromXML();
                    }

                    ArrayList<ColumnMapping> maps = new ArrayList<>();
                    for (int i = 0; i < target.getColumnCount(); i++) {
                        maps.add(new ColumnMapping(i, i, null, null));
                    }
                    mappings = maps.toArray(new ColumnMapping[maps.size()]);
                } catch (Exception e) {
                    // mappings stays null on failure, so the next call tries again.
                    throw new RuntimeException(e);
                }
            }
            return mappings;
        }
    }

    public File getFile() {
        return file;
    }

    public boolean isMoveAfterImport() {
        return moveAfterImport;
    }

    public File getMoveDir() {
        return moveDir;
    }

    public boolean isDeleteAfterImport() {
        return deleteAfterImport;
    }

    public void setDeleteAfterImport(boolean deleteAfterImport) {
        this.deleteAfterImport = deleteAfterImport;
    }

    public void setMoveAfterImport(boolean moveAfterImport) {
        this.moveAfterImport = moveAfterImport;
    }

    public void setMoveDir(File moveDir) {
        this.moveDir = moveDir;
    }

    /**
     * Deletion wins over moving when both flags are set. Each operation is tried up to 15 times,
     * 500 ms apart, which is about 7.5 s at most. After the last failure it gives up without
     * reporting it.
     */
    public void finalFileOperations() {
        if (deleteAfterImport) {
            int counter = 0;
            while (counter < 15 && (!file.delete())) {
                counter++;
                try {
                    // Pred dalsim pokusem chvili vycka
                    Thread.sleep(500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (moveAfterImport) {
            // The destination is moveDir's absolute path, a backslash and the source file name.
            // moveDir must be non-null whenever moveAfterImport is set.
            String targetFile = moveDir.getAbsolutePath() + "\\" + file.getName();
            File target = new File(targetFile);
            // An existing regular file at the destination is deleted first so that the rename can
            // succeed. A directory of the same name is left in place.
            if ((target != null) && target.exists() && (!target.isDirectory())) {
                target.delete();
            }
            int counter = 0;
            while (counter < 15 && (!file.renameTo(new File(targetFile)))) {
                System.err.println("Nepovedl se presun " + targetFile);
                counter++;
                try {
                    // Pred dalsim pokusem chvili vycka
                    Thread.sleep(500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the settings into the given row, with flags encoded as "A" or "N". P071_ID is always
     * 3. multiSrc, when present, writes its own columns before P070_MULTIPLE is set last.
     */
    public void putSelfIntoDataSource(DataSource src, int row) {
        src.setValueAt(getFileName(), row, "P070_UMISTENI");
        src.setValueAt(isMoveAfterImport() ? "A" : "N", row, "P070_MOVE_AFTER_IMPORT");
        File movDir = getMoveDir();
        src.setValueAt(moveDir != null ? movDir.getAbsolutePath() : null, row, "P070_MOVE_DIR");
        src.setValueAt(isDeleteAfterImport() ? "A" : "N", row, "P070_DELETE_AFTER_IMPORT");
        src.setValueAt(new Integer(3), row, "P071_ID");
        if (multiSrc != null) {
            multiSrc.putSelfIntoDataSource(src, row);
        }
        src.setValueAt(isFromDirectory() ? "A" : "N", row, "P070_MULTIPLE");
    }

    /**
     * Reverses putSelfIntoDataSource: only "A" counts as true, and null or any other value gives
     * false. A new MultipleFileImportSource is always created and attached.
     */
    public void readSelfFromDatasource(DataSource src, int rowIndex) {
        Object fileName = src.getValueAt(rowIndex, "P070_UMISTENI");
        boolean moveAfter = "A".equals(src.getValueAt(rowIndex,
                "P070_MOVE_AFTER_IMPORT"));
        String moveDirStr = (String) src.getValueAt(rowIndex, "P070_MOVE_DIR");
        File moveDirectory = moveDirStr != null ? new File(moveDirStr) : null;
        boolean deleteAfter = "A".equals(src.getValueAt(rowIndex,
                "P070_DELETE_AFTER_IMPORT"));
        // A null P070_UMISTENI leaves file null, and getFileName then returns an empty string.
        setFile(fileName != null ? new File(fileName.toString()) : null);
        setMoveAfterImport(moveAfter);
        setMoveDir(moveDirectory);
        setDeleteAfterImport(deleteAfter);

        MultipleFileImportSource<XMLImportSource> mSrc = new MultipleFileImportSource();
        mSrc.readSelfFromDatasource(src, rowIndex);
        setMultiSrc(mSrc);

        // Only switches directory mode on. An instance that already has fromDirectory true keeps
        // it when the column is not "A".
        if ("A".equals(src.getValueAt(rowIndex, "P070_MULTIPLE"))) {
            setFromDirectory(true);
        }
    }

    /**
     * @return Returns the reader.
     */
    public Reader getReader() {
        return reader;
    }

    /**
     * @param reader The reader to set.
     */
    public void setReader(Reader reader) {
        this.reader = reader;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns a new list holding a new file-chooser panel on every call.
     */
    public List<ImportSettings> getSettingsPanels() {
        ChooseXMLFilePanel choosePanel = new ChooseXMLFilePanel();
        List<ImportSettings> res = new ArrayList<>();
        res.add(choosePanel);
        return res;
    }

    /**
     * @return Returns the multiSrc.
     */
    public MultipleFileImportSource<XMLImportSource> getMultiSrc() {
        return multiSrc;
    }

    /**
     * @param multiSrc The multiSrc to set.
     */
    public void setMultiSrc(
            MultipleFileImportSource<XMLImportSource> multiSrc) {
        // setBaseSource is called on the argument, so it must not be null; this links the
        // multi-file source back to this instance.
        this.multiSrc = multiSrc;
        multiSrc.setBaseSource(this);
    }

    /**
     * Switches almost every public method to delegate to multiSrc.
     */
    public boolean fromDirectory = false;

    static {
        // Runs once when the class loads and fills both maps. The keys must match the element
        // names passed from next() exactly, including case.
        adresarTargetColMap.put("nazev", "A001_NAZEV");
        adresarTargetColMap.put("prijmeni", "A001_PRIJMENI");
        adresarTargetColMap.put("jmeno", "A001_JMENO");
        adresarTargetColMap.put("orgJednotka", "A001_ORGJEDNOTKA");
        adresarTargetColMap.put("ulice", "A001_ULICE");
        adresarTargetColMap.put("ciso", "A001_CISO");
        adresarTargetColMap.put("cisp", "A001_CISP");
        adresarTargetColMap.put("obec", "A001_OBEC");
        adresarTargetColMap.put("psc", "A001_PSC");
        adresarTargetColMap.put("stat", "A900_ID_STAT");
        adresarTargetColMap.put("ico", "A001_ICO");
        adresarTargetColMap.put("dic", "A001_DIC");
        adresarTargetColMap.put("posta", "A001_POSTA");
        adresarTargetColMap.put("email", "A001_EMAIL");
        adresarTargetColMap.put("tel", "A001_TELEFON");
        adresarTargetColMap.put("rep", "A001_REP");
        adresarTargetColMap.put("fax", "A001_FAX");
        adresarTargetColMap.put("ucet", "A001_UCET");
        adresarTargetColMap.put("ucetAbo", "A001_UCET_ABO");
        adresarTargetColMap.put("ucetIban", "A001_UCET_IBAN");
        adresarTargetColMap.put("ucetNazev", "A001_UCET_NAZEV");
        adresarTargetColMap.put("datumNarozeni", "A001_DATUMNAROZENI");
        adresarTargetColMap.put("cisKod", "A001_KODCISLO");
        adresarTargetColMap.put("kodAdresata", "A001_KODZNAK");
        adresarTargetColMap.put("rodneCislo", "A001_RODNECISLO");
        adresarTargetColMap.put("titulPred", "A001_TITULPRED");
        adresarTargetColMap.put("titulZa", "A001_TITULZA");
        adresarTargetColMap.put("osloveni", "A001_OSLOVENI");
        adresarTargetColMap.put("castObce", "A001_CASTOBCE");
        adresarTargetColMap.put("kraj", "A001_KRAJ");
        adresarTargetColMap.put("okres", "A001_OKRES");
        adresarTargetColMap.put("mobil", "A001_MOBIL");
        adresarTargetColMap.put("www", "A001_WWW");
        adresarTargetColMap.put("kodBanky", "A903_ID");
        adresarTargetColMap.put("konOsoba", "A001_OSOBA");

        // The "P000_AD_" entries here are not used for the recipient fields in next(), which
        // derive their columns through setValueForRecipientField.
        zasilkyTargetColMap = new HashMap<>();
        zasilkyTargetColMap.put("datum", "P000_DATUM");
        zasilkyTargetColMap.put("nazev", "P000_AD_A001_NAZEV");
        zasilkyTargetColMap.put("jmeno", "P000_AD_A001_JMENO");
        zasilkyTargetColMap.put("prijmeni", "P000_AD_A001_PRIJMENI");
        zasilkyTargetColMap.put("titulPred", "P000_AD_A001_TITULPRED");
        zasilkyTargetColMap.put("titulZa", "P000_AD_A001_TITULZA");
        zasilkyTargetColMap.put("ciso", "P000_AD_A001_CISO");
        zasilkyTargetColMap.put("cisp", "P000_AD_A001_CISP");
        zasilkyTargetColMap.put("ulice", "P000_AD_A001_ULICE");
        zasilkyTargetColMap.put("obec", "P000_AD_A001_OBEC");
        zasilkyTargetColMap.put("psc", "P000_AD_A001_PSC");
        zasilkyTargetColMap.put("stat", "P000_AD_A900_ID_STAT");
        zasilkyTargetColMap.put("udanaCena", "P000_UDANA");
        zasilkyTargetColMap.put("hmotnost", "P000_HMOTNOST");
        zasilkyTargetColMap.put("dobirka", "P000_DOBIRKA");
        zasilkyTargetColMap.put("dobirkaSlovy", "P000_SLOVY");
        zasilkyTargetColMap.put("dobirkaCM", "P000_CASTKACM");
        zasilkyTargetColMap.put("dobirkaSlovyCM", "P000_SLOVYCM");
        zasilkyTargetColMap.put("mena", "P000_MENA");
        zasilkyTargetColMap.put("typZasilky", "P911_ID_TYP_ZASILKY");
        zasilkyTargetColMap.put("dobirkovaPoukazka", "P910_ID_DOBIRKA");
        zasilkyTargetColMap.put("vs", "P000_VS");
        zasilkyTargetColMap.put("ks", "P000_KS");
        zasilkyTargetColMap.put("ss", "P000_SS");
        zasilkyTargetColMap.put("poznamka", "P000_POZNAMKA");
        zasilkyTargetColMap.put("podaciCislo", "P000_PODACI_CISLO");
        zasilkyTargetColMap.put("prideleneCislo", "P000_PRIDELENE_CISLO");

        // hodnoty doplnkovych sluzeb
        zasilkyTargetColMap.put("prevzetiOd", "P\u0159evzet\u00ed u odes\u00edlatele");
        // The service entries, like the one above, are resolved through target.getColumnIndex in
        // the same way as the coded column names.
        zasilkyTargetColMap.put("neukladat", "Neukl\u00e1dat");
        zasilkyTargetColMap.put("doVlRukouZmocnence", "Do vl. rukou zmocn\u011bnci");
        zasilkyTargetColMap.put("plombovano", "\u00da\u0159edn\u011b plombov\u00e1no");
        zasilkyTargetColMap.put("ulozitDesetDnu", "Ulo\u017eit jen 10 dn\u00ed");
        zasilkyTargetColMap.put("sDobirkou", "Dob\u00edrka");
        zasilkyTargetColMap.put("pilne", "Piln\u011b");
        zasilkyTargetColMap.put("dolVlastnichRukou", "Do vlastn\u00edch rukou");
        zasilkyTargetColMap.put("viceBalikuBO", "V\u00edce bal\u00edku BO");
        zasilkyTargetColMap.put("prodlouzeneUlozeni", "Prodlou\u017een\u00ed \u00falo\u017en\u00ed lh\u016fty");
        zasilkyTargetColMap.put("terminovanaVyplata",
                "Term\u00ednovan\u00e1 v\u00fdplata po\u0161tovn\u00ed pouk\u00e1zky");
        zasilkyTargetColMap.put("ulozitTriDny", "Ulo\u017eit jen 3 dny");
        zasilkyTargetColMap.put("sDodejkou", "Dodejka");
        zasilkyTargetColMap.put("krehceNeskladne", "K\u0159ehce a Neskladn\u011b");
        zasilkyTargetColMap.put("doVlRukouAdresata", "Do vl. rukou adres\u00e1ta");
        zasilkyTargetColMap.put("viceBalikuPB", "V\u00edce bal\u00edku PB");
        zasilkyTargetColMap.put("datovySoubor", "Datov\u00fd soubor");
        zasilkyTargetColMap.put("krehce", "K\u0159ehce");
        zasilkyTargetColMap.put("doVlRukouAdresataZastupce",
                "Do vl. rukou adres\u00e1ta, jeho zmocn\u011bnce nebo z\u00e1konn\u00e9ho z\u00e1stupce");
        zasilkyTargetColMap.put("neskladne", "Neskladn\u011b");
        zasilkyTargetColMap.put("neskladneNizsiCena",
                "Neskladn\u011b za sn\u00ed\u017eenou cenu");
        zasilkyTargetColMap.put("nedosilat", "Nedos\u00edlat");
    }

    public boolean isFromDirectory() {
        return fromDirectory;
    }

    public void setFromDirectory(boolean fromDirectory) {
        this.fromDirectory = fromDirectory;
    }

    /**
     * Reads the localised text stored under "XMLImportSource.importSource.description".
     */
    public String getImportSourceDescription() {
        return getMessage("importSource.description");
    }

}
