package dorroRa.PdfLib;

import com.develop.jawin.COMException;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//=====================================================================
/**
 * <pre>
 * Implementace rozhraní programového přístupu k ovládacímu prvku PDF
 * pro starší verze Acrobat Readeru.
 * </pre>
 * @see com.develop.jawin.DispatchPtr
 * @see _DPdf7
 * @see _DPdf
 * @see _DPdfEvents
 */
//=====================================================================
public class _DPdf6 extends _DPdf {
    
    /**
     * This IID differs from _DPdf.proxyIID and is the one used for the older Reader interface.
     */
    public static final GUID proxyIID = new GUID("{CA8A9781-280D-11CF-A24D-444553540000}");
    
    /**
     * Hides _DPdf.dpdfClass, so this class keeps its own cache.
     */
    static Class dpdfClass;
    
    // přepíše sdílený token zděděný z _DPdf
    static {
        // Registers this IID against the _DPdf class, not _DPdf6. It then assigns the shared
        // static iidToken.
        iidToken = IdentityManager.registerProxy(proxyIID, (dpdfClass == null) ? (dpdfClass = loadClass("dorroRa.PdfLib._DPdf")) : dpdfClass);
    }
    
    public _DPdf6() throws COMException {
        super();
    }
    public _DPdf6(String progid) throws COMException {
        super(progid);
    }
    public _DPdf6(GUID classIId) throws COMException {
        super(classIId);
    }
    public _DPdf6(IUnknown punk) throws COMException {
        super(punk);
    }
    
    //static methods to cache Class objects.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
