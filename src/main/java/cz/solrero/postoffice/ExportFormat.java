package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.ui.SPDialog;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Configuration class for export file format.
 */

public class ExportFormat {

    public static String TYP_EXPORTU_XML = "XML";
    public static String TYP_EXPORTU_CSV = "CSV";
    public static String DRUH_NAZVU_UZIVATEL = "UZIV";
    public static String DRUH_NAZVU_GENEROVANY = "GENER";
    public static String DRUH_NAZVU_PEVNY = "PEVNY";
    
    private static CislovaniDosla cislovani = new CislovaniDosla();
    
    /** Returns the file name according to export type. */
    public static String getExportFileName() {
        String nazev = null;
        if (isGenerujNazev()) {
            // A generated name is recorded as used only when it is non-blank, so a failed
            // generation does not consume a number.
            nazev = cislovani.getNextCislo(new Integer(0), null, null, "EXPORTXML");
            if (nazev == null || nazev.trim().length() == 0) {
                SPDialog.messageStr("Chyba při generování názvu exportovaného souboru. Zadejte prosím název ručně.", JOptionPane.ERROR_MESSAGE);
                nazev = null;
            } else {
                String directory = getDirectory();
                if (directory == null) {
                    // Falls back to drive c: when no target folder is configured, giving a name
                    // such as c:\00015.
                    directory = "c:";
                }
                cislovani.setLastUsedCislo(nazev, new Integer(0), null, null, "EXPORTXML");
                nazev = directory + "\\" + nazev;
            }
        }
        // A fixed name overrides any generated one; a blank fixed name still falls through to the
        // file chooser.
        if (isPevnyNazev()) {
            nazev = getPevnyFileName();
        }                    
        // When no name is known yet, the user picks one; cancelling the chooser returns null.
        if (nazev == null || nazev.trim().length() == 0) {
            JFileChooser fileChooser = new JFileChooser();                         
            int navrat = fileChooser.showSaveDialog(AppManager.getAppManager().getAppFrame());
            if (navrat == JFileChooser.APPROVE_OPTION) {
                if (fileChooser.getSelectedFile() != null) {
                    nazev = fileChooser.getSelectedFile().getAbsolutePath();
                }                    
            }
        }        
        return nazev;
    }
       
    
    /** Returs the type of export.*/
    public static String getTypeExportu() {
        return (String)getExportDataSource().getValueAt(0, "P080_TYPEXPORTU");
    }

    /** Returns true if use generated name of export file. */
    public static boolean isGenerujNazev() {
        return DRUH_NAZVU_GENEROVANY.equals(getNameTypString());
    }

    /** Returns true if use user-entered name of export file. */
    public static boolean isUzivNazev() {
        return DRUH_NAZVU_UZIVATEL.equals(getNameTypString());
    }

    /** Returns true if use fixed name of export file. */
    public static boolean isPevnyNazev() {
        return DRUH_NAZVU_PEVNY.equals(getNameTypString());
    }
        
    
    protected static DataSource exportDataSource = null;
    
    /** Returns the data source with export type parameters.*/
    public static DataSource getExportDataSource() {
        if (exportDataSource == null) {
            exportDataSource = DataSource.createTableDataSource("P080EXPORT");
        } 
        if (exportDataSource.getRowCount() == 0) { // novy zaznam
            // P080_ID is marked required before the new row gets its id value.
            exportDataSource.getColumn("P080_ID").setRequired(true);
            exportDataSource.addRowMoveLast();
            exportDataSource.setActualValue("Export", "P080_NAZEV");
            exportDataSource.setActualValue(TYP_EXPORTU_XML, "P080_TYPEXPORTU");
            exportDataSource.setActualValue("c:\\", "P080_CILOVASLOZKA");
            exportDataSource.setActualValue(DRUH_NAZVU_UZIVATEL, "P080_DRUHNAZVU");
            exportDataSource.setActualValue("c:\\export.xml", "P080_NAZEVSOUBORU");
            exportDataSource.setActualValue(new Integer(0), "P080_ID");
        }
        return exportDataSource;
    }
        
    /** Returns the directory where to store export file. */
    public static String getDirectory() {
        return (String)getExportDataSource().getValueAt(0, "P080_CILOVASLOZKA");
    }
    
    /** Returns the fixed name of export file. */
    public static String getPevnyFileName() {
        return (String)getExportDataSource().getValueAt(0, "P080_NAZEVSOUBORU");
    }
    
    /** Returns the NameTypeString according to the druh nazvu typeString column in table.*/
    public static String getNameTypString() {
        return (String)getExportDataSource().getValueAt(0, "P080_DRUHNAZVU");
    }
            
    /** Save export type. */
    public static void setTypExportu(String typExportu) {
        getExportDataSource().setValueAt(typExportu, 0, "P080_TYPEXPORTU");
    }
    
    /** Save name type . */
    public static void setNameTypString(String nameType) {
        getExportDataSource().setValueAt(nameType, 0, "P080_DRUHNAZVU");
    }
        
    /** Save name . */
    public static void setPevnyFileName(String fileName) {
        getExportDataSource().setValueAt(fileName, 0, "P080_NAZEVSOUBORU");
    }
        
    /** Save directory . */
    public static void setDirectory(String dirName) {
        getExportDataSource().setValueAt(dirName, 0, "P080_CILOVASLOZKA");
    }

}
