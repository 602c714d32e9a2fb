package dorroRa.PdfLib;

import com.develop.jawin.GUID;

//=====================================================================
/**
 * <pre>
 * Deklarace interface programového přístupu k ovládacímu prvku "AcroPDF.PDF".
 * </pre>
 */
//=====================================================================
public interface Pdf {
    
    /**
     * Identifikátor třídy pro vytvoření instance volného COM objektu.
     */
    static final GUID clsID = new GUID("{CA8A9780-280D-11CF-A24D-444553540000}");    
    /**
     * Identifikátor třídy ve smyslu DCOM aplikací.
     */
    static final String progID = new String("AcroPDF.PDF.1");
}
