/*
 * Hosts the Acrobat ActiveX control as an AWT component and wraps its dispatch interface in a
 * _DPdf proxy, trying the Reader 7 proxy before the older one. Each constructor registers the
 * instance as an exit cleaner, so cleanup() can later run exitInstance(). exitInstance() tears
 * down the base component, then the proxy, then the component itself, in that order. exit() and
 * cleanup() do this only while a proxy exists.
 */
package dorroRa.PdfLib;

import com.develop.jawin.AXComponent;
import com.develop.jawin.COMException;
import com.develop.jawin.GUID;

import cz.solrero.application.DefaultApp;
import cz.solrero.application.ExitCleaner;
import cz.solrero.ui.SPDialog;

//=====================================================================
/**
 * <pre>
 * Komponenta ActiveX s ovládacím prvkem Acrobat Readeru,
 * která se při ukončení aplikace sama uvolní.
 * </pre>
 */
//=====================================================================
public class PdfComponent extends AXComponent implements ExitCleaner {

    /**
     * Stays null until initInstance() succeeds with one of the two proxies; until then
     * getPdfControl() returns null and exit() and cleanup() skip teardown.
     */
    private _DPdf control = null;

    public PdfComponent(GUID iid) throws COMException
    { 
        super(iid);
        DefaultApp.registerExitCleaner(this);
    }
   
    public PdfComponent(String progId) throws COMException
    { 
        super(progId);
        DefaultApp.registerExitCleaner(this);
    }
 
    protected void exitInstance() throws COMException 
    {
        System.out.println("PdfComponent.exitInstance() 2");
        super.exitInstance();
        control.close();
        close();

    }
	protected void initInstance() throws COMException
	{
        // nejprve rozhraní Readeru 7, při neúspěchu starší rozhraní
        try {
            control = new _DPdf7(getControl());
            System.out.println("Using PDF7");
        } catch (Exception e) {
            try {
				control = new _DPdf6(getControl());
                System.out.println("using PDF6-");
			} catch (Exception ex) {
				// Reached only when both proxies fail: the user sees the message and control keeps
				// its earlier value.
				SPDialog.messageStr("Adobe Acrobat Reader 5 nebo vy\u0161\u0161\u00ed\nnen\u00ed k dispozici, nelze zobrazit PDF dokument."); 
			}
        }
	}

    public _DPdf getPdfControl()
    {
        return this.control;
    }
    
    public void exit()
    {
        try {
            if (control != null) {
                this.exitInstance();
            }
        } catch (COMException e) {
        } 
    }
    
    public static PdfComponent createInstance() {
        try {
            // Returns null instead of throwing when the COM object cannot be created, so callers
            // must check the result.
            return new PdfComponent(Pdf.clsID);
        } catch (COMException ex) {
            ex.printStackTrace();
        }
        return null;
    }

	public void cleanup() {
        if (control != null) {
            try {
                exitInstance();
            } catch (COMException ex) {
                ex.printStackTrace();
            }
		}
	}

	public int getCleanerPriority() {
		return 0;
	}
}
