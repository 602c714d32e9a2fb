package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Trida na import adres ze souboru
 */
public class FileImporter {
    /**
     * Popis souboru, podle ktereho se data importuji
     */
    private ImportFileDescriptor importFileDescriptor = null;
    
    /**
     * Datovy server do ktereho budou adresy naimportovany
     */
    private AdresaDataServer adresyDataServer = null;
    
    /**
     * Nastavi obsahu popisu importovaneho souboru
     *
     * @param importFileDescriptor Ukazatele na instanci tridy ImportFileDescriptor
     */
    public void setImportFileDescriptor(ImportFileDescriptor importFileDescriptor) {
        this.importFileDescriptor = importFileDescriptor;
    }
    
    /**
     * Nastavi ukazatel na datovy server pro ukladani importovanych dat v podobe Adresa
     *
     * @param adresyDataServer Ukazatel na instanci tridy AdresyDataServer
     */
    public void setAdresyDataServer(AdresaDataServer adresyDataServer) {
        this.adresyDataServer = adresyDataServer;
    }
    
    /**
     * Vrati popis importovaneho souboru
     *
     * @return Instance tridy ImportFileDescriptor
     */
    public ImportFileDescriptor getImportFileDescriptor() {
        return importFileDescriptor;
    }
    
    /**
     * Vrati ukazatel na datovy server ucelem ukladani importovanych adres
     *
     * @return Instance tridy AdresyDataServer
     */
    public AdresaDataServer getAdresyDataServer() {
        return adresyDataServer;
    }
    
    /**
     * Prazdny konstruktor tridy FileImporter
     */
    public FileImporter() {
    }
    
    /**
     * Konstruktor tridy FileImporter
     *
     * @param ifd Popis importovaneho souboru
     */
    public FileImporter(ImportFileDescriptor ifd) {
        setImportFileDescriptor(ifd);
    }
    
    /**
     * Konstruktor tridy FileImporter s moznosti i nastavit datovy server
     *
     * @param ifd Popis importovaneho souboru
     * @param adresyDataServer Datovy server
     */
    public FileImporter(ImportFileDescriptor ifd, AdresaDataServer adresyDataServer) {
        setImportFileDescriptor(ifd);
        setAdresyDataServer(adresyDataServer);
    }
    
    /**
     * Metoda jejim ukolem je vytvor z radky importovaneho souboru instanci tridy
     * Adresa.
     *
     * @param text Radka z importovaneho souboru
     * @return Instance tridy Adresa
     */
    protected Adresa getAdresa(String text) {
        Adresa a = new Adresa();
        String[] members = text.split(importFileDescriptor.getOddelovac());
        if (members == null) return null;
        
        for (int i=0;i<importFileDescriptor.columnIndex.length;i++) {
            // ulice az PSC jsou pole adresy 1 az 6, okres a stat pole 8 a 9 (posta se neimportuje)
            int pole = (i < 6) ? i+1 : i+2;
            if ((importFileDescriptor.columnIndex[i]>=0) && (members.length>importFileDescriptor.columnIndex[i]))
                a.setField(pole,members[importFileDescriptor.columnIndex[i]]);
            
        }
        return a;
    }
    
    /**
     * Implementacni metoda ze ktere se provede samotny import
     *
     * @return Pocet prectenych radek
     */
    public int importujAdresy() {
        // The wait cursor must be reset on every return path. Both the open-failure branch and the
        // normal end do this.
        AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BufferedReader reader = null;
        try {
            // The file is always decoded as windows-1250, whatever the system default encoding is.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(getImportFileDescriptor().getFile()),"windows-1250"));
            // Default in windows-1250
        }
        catch (Exception ex) {
            SPDialog.messageStr("Chyba p\u0159i otev\u00edr\u00e1n\u00ed souboru");
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return 0;
        }
        
        // The path is remembered only after the file has opened successfully.
        SPConfigure.getConfig().set("LastImportFile",getImportFileDescriptor().getFile().getAbsolutePath());
        
        if (reader==null) return -1;
        
        String line = "";
        int counter = 0;
        
        try {
            while ((line=reader.readLine())!=null) {
                // The skipped header line still counts toward the returned number of lines.
                if ((importFileDescriptor.isSkipFirstLine())&&(counter == 0)) {
                    counter++;
                    continue;
                }
                // If a column is assigned to more than one address part, lines are counted but no
                // addresses are added. The check is repeated for every line.
                if (importFileDescriptor.isEachFieldAlone()) {
                    Adresa a = getAdresa(line);
                    
                    if (a != null) {
                        adresyDataServer.add(a);
                    }
                }
                
                counter++;
            }
        }
        catch (IOException ex1) {
            System.out.println("Exception pri cteni radku");
        }
        finally {
            try {
                reader.close();
            }
            catch (IOException ex2) {
                // soubor je jiz precten, chyba pri zavreni se ignoruje
            }
        }
        AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return counter;
    }
    
}
