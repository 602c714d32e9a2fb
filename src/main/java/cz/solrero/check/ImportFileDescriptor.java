package cz.solrero.check;

import java.io.File;
import java.util.Arrays;

/**
 * Datova struktura obsahujici popis importovaneho souboru. Tj.
 * jeho cestu, oddelovac poli, informaci zda se prvni radek prenasi
 * nebo ne a priradovaci pole identifikujici ktery sloupec odpovida ktere
 * casti adresy
 */
public class ImportFileDescriptor {
    
    /**
     * Soubor k importu
     */
    private File file = null;
    /**
     * Oddelovac vnitrnich poli radku souboru
     */
    private String oddelovac=";";
    /**
     * Znaky ohranicujici jednotliva pole
     */
    private String ohraniceni="";
    /**
     * Priznak, zda se ma ignorovat prvni radka souboru
     */
    private boolean skipFirstLine=false;
    
     /**
      * Pole obsahujici pro kazdou cast adresy index sloupce souboru
      * (-1 = cast adresy neni prirazena)
      */
    protected int[] columnIndex = {-1,-1,-1,-1,-1,-1,-1,-1};
    
    /**
     * Zjisti, zda zadny sloupec souboru neni prirazen vice castem adresy
     *
     * @return True - pokud je kazdy sloupec prirazen nejvyse jednou
     */
    public boolean isEachFieldAlone() {        
        for (int i=0;i<columnIndex.length * 2;i++) {
            int counter=0;
            
            for (int j=0;j<columnIndex.length;j++) {
                if (columnIndex[j]==i) {
                    counter++;
                    if (counter>1) return false;
                }
            }
        }        
        return true;
    }
    
    /**
     * Nastavi cestu k importovanemu souboru dat
     *
     * @param file Soubor
     */
    public void setFile(File file) {
        this.file = file;
    }
    
    /**
     * Nastavi znak oddelujici jednotliva datova pole adresy
     * v radku souboru
     *
     * @param oddelovac Oddelovac
     */
    public void setOddelovac(String oddelovac) {
        this.oddelovac = oddelovac;
    }
    
    /**
     * Nastavi znaky ohranicujici jednotliva datova pole adresy
     * v radku souboru
     *
     * @param ohraniceni Znaky ohranicujici jednotliva pole
     */
    public void setOhraniceni(String ohraniceni) {
        this.ohraniceni = ohraniceni;
    }
    
    /**
     * Nastavi priznak, ze se ma ignorovat prvni radek souboru
     *
     * @param skipFirstLine True - pokud se ma ignorovat prvni radek souboru
     */
    public void setSkipFirstLine(boolean skipFirstLine) {
        this.skipFirstLine = skipFirstLine;
    }
    
    /**
     * Vrati soubor k importu
     *
     * @return Instance tridy File k importu
     */
    public File getFile() {
        return file;
    }
    
    /**
     * Vrati znak oddelujici jednotliva pole ve
     * zdrojovem souboru
     *
     * @return Oddelovac poli
     */
    public String getOddelovac() {
        return oddelovac;
    }
    
    /**
     * Vrati seznam znaku ohranicujich jednotliva
     * pole ve zdrojovem souboru
     *
     * @return Znaky ohranicujici pole
     */
    public String getOhraniceni() {
        return ohraniceni;
    }
    
    /**
     * Zda se ignoruje prvni radek souboru
     *
     * @return True pokud se ignoruje prvni radek souboru
     */
    public boolean isSkipFirstLine() {
        return skipFirstLine;
    }
    
    /**
     * Vrati parametry importovaneho souboru do
     * podoby textoveho retezce vhodneho pro tisk
     *
     * @return Textovy retezec s parametry souboru
     */
    @Override
    public String toString() {
        String navrat = "";
        if (file!=null) navrat += "ImportFileDescriptor ["+
                                "Soubor:"+file.getName()+
                                " Oddelovac:"+oddelovac+
                                " Ohraniceni:"+ohraniceni+
                                " Sloupce:"+Arrays.toString(columnIndex)+"]";
        else navrat += "ImportFileDescriptor ["+
                                "Soubor: null Oddelovac:"+oddelovac+
                                " Ohraniceni:"+ohraniceni+
                                " Sloupce:"+Arrays.toString(columnIndex)+"]";
        return navrat;
    }
}
