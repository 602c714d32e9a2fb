/*
 * Reads a delimited text file row by row for import, where rows may hold different numbers of
 * columns split by a one-character divider, and values may be wrapped in a one-character qualifier
 * (textDisting). next() opens the file through the parent class on first use, then fills
 * currentValues from CSV.readRow using the first character of columnDivider and textDisting.
 * splitLine does the same kind of split for a single line already in memory. The divider,
 * qualifier, file and charset are saved to and read back from a data source row, with a tab stored
 * as a marker word. Settings are edited through three linked panels, and the multi-file options
 * give fixed answers.
 */
package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.DataSourceSerializable;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.ui.ChooseFilePanel;
import cz.solrero.importy.ui.ColumnMappingPanel;
import cz.solrero.importy.ui.FileFormatPanel;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Zdroj importu, ktery ze zadaneho textoveho souboru umi nacist
 * data, kde je oddeleno ruzne mnozstvi slopcu tabulkou, strednikem...
 */

public class TextVarColumnImportSource
    extends TextFileImportSource implements DataSourceSerializable {

    /**
     * Stored in the divider column instead of a tab character; readSelfFromDatasource turns it
     * back into a tab.
     */
    private static final String DATABASE_TAB = "TaBuLaToR"; //$NON-NLS-1$

    /**
     * Both fields are kept non-null by their setters, and only their first character takes part in
     * splitting.
     */
    private String columnDivider;
    private String textDisting;

    public TextVarColumnImportSource() {
        this((File)null, null, null, null);
    }

    public TextVarColumnImportSource(
        String sourceFile
        , String sourceCharset
        , String colDivider
        , String textDist) {
        // A null path gives a null File, not a File with an empty name.
        this(sourceFile != null ? new File(sourceFile) : null, sourceCharset, colDivider, textDist);
    }

    public TextVarColumnImportSource(
            File sourceFile
            , String sourceCharset
            , String colDivider
            , String textDist) {
        super(sourceFile, sourceCharset);
        setColumnDivider(colDivider);
        setTextDisting(textDist);
    }

    /**
     * Nastavuje textovy kvalifikator. Pokud je null, je nasteven ".
     */
    public void setTextDisting(String textDist) {
        textDisting = textDist != null ? textDist : "\""; //$NON-NLS-1$
    }

    /**
     * Nastavuje oddelovac sloupcu. Pokud je null, je nasteven strednik.
     */
    public void setColumnDivider(String colDivider) {
        columnDivider = colDivider != null ? colDivider : ";"; //$NON-NLS-1$
    }

    /**
     * Splits one line into column values. lastDistingPos is -1 outside quoting and holds the
     * opening qualifier's position inside it, and a divider inside quoting is kept as text. A
     * qualifier in the middle of a value also opens quoting, and an unclosed quote keeps the rest
     * of the line in one value. With ; and the double quote, the line a;"b;c";; gives a, b;c and
     * an empty string.
     */
    protected String[] splitLine(String line) {

        ArrayList result = new ArrayList();
        StringBuffer currentColumn = new StringBuffer();

        int lastDistingPos = -1;
        for (int i=0; i<line.length(); i++) {
            char character = line.charAt(i);
            // A qualifier opens quoting; the next qualifier closes it. Inside quoting, two
            // qualifiers in a row keep one literal qualifier, so "" inside a quoted
            // value yields ".
            if (character == textDisting.charAt(0)) {
                if (lastDistingPos >= 0) {
                    if (i+1 < line.length() && line.charAt(i+1) == character) { //zdvojený textový kvalifikátor
                        currentColumn.append(character);
                        i++;
                    } else {
                        lastDistingPos = -1;
                    }
                } else {
                    lastDistingPos = i;
                }
            } else if (character == columnDivider.charAt(0)) {
                if (lastDistingPos >= 0) { //uvozovky neukoncene
                    currentColumn.append(character);
                } else {
                    //pridej nacteny sloupec a zacni novy
                    result.add(currentColumn.toString());
                    currentColumn.delete(0, currentColumn.length());
                }
            } else {
                currentColumn.append(character);
            }
        }
        // Only a non-empty last column is added, so a line ending in the divider has no trailing
        // empty value and an empty line gives an empty array.
        if (currentColumn.length() > 0) {
            result.add(currentColumn.toString());
        }
        return (String[])result.toArray(new String[0]);
    }

    public String getColumnDivider() {
        return columnDivider;
    }

    public String getTextDisting() {
        return textDisting;
    }

    public String toString() {
        return getType();
    }

    public String getType() {
        return getMessage("type"); //$NON-NLS-1$
    }

    /**
     * Null fields become empty strings, so the message always gets its four parameters: path,
     * charset, divider and qualifier.
     */
    public String getLongDescription() {
        return getMessageWithParams("description.long" //$NON-NLS-1$
                , file != null ? file.getAbsolutePath() : "" //$NON-NLS-1$
                , charset != null ? charset : "" //$NON-NLS-1$
                , columnDivider != null ? columnDivider : "" //$NON-NLS-1$
                , textDisting != null ? textDisting : ""); //$NON-NLS-1$
    }

    /**
     * Moves to the next row and returns false at end of input or on any error. The first call
     * opens the file through fileInit, and a missing file also shows an error dialog.
     */
    public boolean next() {
        if (reader == null) {
            try {
                fileInit();
            } catch(FileNotFoundException ex) {
                ex.printStackTrace();
                SPDialog.messageStr(getMessage("error.importniSouborNenalezen") //$NON-NLS-1$
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            } catch(IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // While firstLineRead is set, the call only clears it and reports a row without reading
        // from the reader.
        if (firstLineRead) {
            firstLineRead = false;
            return true;
        }

        // Up to 256 values per row and 64 KiB of characters per value are the limits handed to
        // CSV.readRow; both buffers are made anew on each call.
        int maxElements = 256;
        int maxElementSize = 64*1024;
        String[] valuesBuffer = new String[maxElements];
        char[] elementBuffer = new char[maxElementSize];

        try {
            int elementsRead;
            // Zero elements means end of input; a row with one blank value, such as an empty line,
            // is skipped and the next row is read.
            do {
                elementsRead = CSV.readRow(reader, elementBuffer, maxElementSize
                            , valuesBuffer, maxElements, false
                            , columnDivider.charAt(0), textDisting.charAt(0));
                if (elementsRead == 0) {
                    return false;
                }
            } while(elementsRead == 1 && valuesBuffer[0].trim().length() == 0);

            // currentValues is sized to exactly the elements read, so a row of 3 values gives a
            // 3-element array, not 256.
            currentValues = new String[elementsRead];
            System.arraycopy(valuesBuffer, 0, currentValues, 0, elementsRead);
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Writes the file location, divider, qualifier and charset into the P070 columns of the given
     * row; a tab divider is written as DATABASE_TAB.
     */
    public void putSelfIntoDataSource(DataSource src, int row) {
         src.setValueAt(getSource(), row, "P070_UMISTENI"); //$NON-NLS-1$
         String div = getColumnDivider();
         if ("\t".equals(div)) { //$NON-NLS-1$
             div = DATABASE_TAB;
         }
         src.setValueAt(div, row, "P070_ODDELOVAC"); //$NON-NLS-1$
         src.setValueAt(getTextDisting(), row, "P070_TEXT_KVALIF"); //$NON-NLS-1$
         src.setValueAt(getCharset(), row, "P070_CHARSET"); //$NON-NLS-1$
    }

    /**
     * Reverse of putSelfIntoDataSource. A null divider or qualifier falls back to ; or the double
     * quote through the setters, and a null location passes null to setFile.
     */
    public void readSelfFromDatasource(DataSource src, int rowIndex) {
         Object fileLoc = src.getValueAt(rowIndex, "P070_UMISTENI"); //$NON-NLS-1$
         String divider = (String)src.getValueAt(rowIndex, "P070_ODDELOVAC"); //$NON-NLS-1$
         if (DATABASE_TAB.equals(divider)) {
             divider = "\t";
         }
         String textDis = (String)src.getValueAt(rowIndex, "P070_TEXT_KVALIF"); //$NON-NLS-1$
         String chset   = (String)src.getValueAt(rowIndex, "P070_CHARSET"); //$NON-NLS-1$
         setFile(fileLoc != null ? fileLoc.toString() : null);
         setColumnDivider(divider);
         setTextDisting(textDis);
         setCharset(chset);
    }

    /**
     * Builds the three panels in dialog order. The format panel reads the chosen file from the
     * choose panel, and the mapping panel takes its source from the format panel.
     */
    public List<ImportSettings> getSettingsPanels() {
        ChooseFilePanel chooseFilePanel = new ChooseFilePanel(this);
        FileFormatPanel fileFormatPanel = new FileFormatPanel();
        ColumnMappingPanel columnMappingPanel = new ColumnMappingPanel();
        fileFormatPanel.setChoosePanel(chooseFilePanel);
        columnMappingPanel.setSrcProducer(fileFormatPanel);

        List result = new ArrayList();
        result.add(chooseFilePanel);
        result.add(fileFormatPanel);
        result.add(columnMappingPanel);
        return result;
    }

    /**
     * This source reads one named file, so the directory, move and delete options return fixed
     * values and their setters ignore the argument.
     */
    public File getMoveDir() {
        return null;
    }

    public boolean isDeleteAfterImport() {
        return false;
    }

    public boolean isMoveAfterImport() {
        return false;
    }

    public void setDeleteAfterImport(boolean deleteAfterImport) {
        //doesn't matter
    }

    public void setMoveAfterImport(boolean moveAfterImport) {
        //doesn't matter
    }

    public void setMoveDir(File dir) {
        //doesn't matter
    }

    public boolean isFromDirectory() {
        return false;
    }

    public void setFromDirectory(boolean fromDirectory) {
        //doesn't matter
    }

    public MultipleFileImportSource getMultiSrc() {
        return null;
    }

    public String getImportSourceDescription() {
        return getMessage("description"); //$NON-NLS-1$
    }
    
    /**
     * Message keys get the class name as prefix, so "type" is looked up as
     * TextVarColumnImportSource.type.
     */
    private static String getMessage(String code) {
        return ImportyI18nMessage.getInstance().getMessage("TextVarColumnImportSource." + code); //$NON-NLS-1$
    }
    
    private static String getMessageWithParams(String code, Object... params) {
        return ImportyI18nMessage.getInstance().getMessageWithParams("TextVarColumnImportSource." + code, params); //$NON-NLS-1$
    }
}
