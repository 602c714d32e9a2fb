package dorroRa.PdfLib;

import com.develop.jawin.COMException;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//=====================================================================
/**
 * <pre>
 * Implementace rozhraní programového přístupu k ovládacímu prvku PDF
 * pro Acrobat Reader 7.
 * </pre>
 * @see com.develop.jawin.DispatchPtr
 * @see _DPdf
 * @see _DPdfEvents
 */
//=====================================================================
public class _DPdf7 extends _DPdf {
    
    /**
     * Same IID as _DPdf.proxyIID, so registering it again maps the same IID to _DPdf.
     */
    public static final GUID proxyIID = new GUID("{3B813CE7-7C10-4F84-AD06-9DF76D97A9AA}");
    
    /**
     * Hides _DPdf.dpdfClass with a separate cache.
     */
    static Class dpdfClass;
    
    // přepíše sdílený token zděděný z _DPdf
    static {
        // Writes the shared _DPdf.iidToken whenever this class is loaded.
        iidToken = IdentityManager.registerProxy(proxyIID, (dpdfClass == null) ? (dpdfClass = loadClass("dorroRa.PdfLib._DPdf")) : dpdfClass);
    }
    
    public _DPdf7() throws COMException {
        super();
    }
    public _DPdf7(String progid) throws COMException {
        super(progid);
    }
    public _DPdf7(GUID classIId) throws COMException {
        super(classIId);
    }
    public _DPdf7(IUnknown punk) throws COMException {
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
