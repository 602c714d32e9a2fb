package dorroRa.PdfLib;

import com.develop.jawin.GUID;

import java.util.HashMap;

//=====================================================================
/**
 * <pre>
 * Implementace rozhraní událostí programového přístupu k ovládacímu prvku PDF.
 * </pre>
 * @see _DPdf7
 * @see _DPdf6
 * @see _DPdf
 */
//=====================================================================
public interface _DPdfEvents  {
    
    /**
     * Shared constant map. Interface fields are static and final, but the map's contents can still
     * change.
     */
    final static HashMap mthsMap = new HashMap();
    
    /**
     * Event interface IID, separate from the dispatch IIDs above.
     */
    public static final GUID proxyIID = new GUID("{CA8A9782-280D-11CF-A24D-444553540000}");
}
