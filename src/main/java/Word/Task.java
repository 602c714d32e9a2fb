/*
 * Exposes the object that Tasks.Item returns. Left, Top, Width, Height, WindowState and Visible
 * are read and written as named properties, while Activate, Close, Move, Resize and
 * SendWindowMessage are forwarded as method calls. Ints and booleans are boxed on the way out,
 * then cast and unboxed on the way back. Static registration works as in the package's other
 * proxies.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Task extends DispatchPtr {
	public final static GUID proxyIID = new GUID("{00020982-0000-0000-C000-000000000046}");
	/**
	 * Loads and caches taskClass on first use, then registers it with proxyIID; the token returned
	 * is what getGuidToken reports.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Task.taskClass == null ? Task.taskClass = Task.classForName("Word.Task") : Task.taskClass);
	public int getGuidToken() { return iidToken; }
	static Class taskClass;

    public Task() throws COMException {}

    public Task(String progid) throws COMException {
        super(progid);
    }

    public Task(IUnknown other) throws COMException  {
        super(other);
    }

    public Task(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public _Application getApplication() throws COMException  {
        return new _Application( (DispatchPtr)this.get("Application"));
    }

    public int getCreator() throws COMException  {
        return ((Integer)this.get("Creator")).intValue();
    }

    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr)this.get("Parent");
    }

    public String getName() throws COMException  {
        return (String)this.get("Name");
    }

    public int getLeft() throws COMException  {
        // Left, Top, Width and Height are plain ints with no check on the Java side. Each setter
        // writes one property per call, while Move and Resize each change two values in a single
        // call.
        return ((Integer)this.get("Left")).intValue();
    }

    public void setLeft(int newLeft) throws COMException  {
        this.put("Left", new Integer(newLeft));
    }

    public int getTop() throws COMException  {
        return ((Integer)this.get("Top")).intValue();
    }

    public void setTop(int newTop) throws COMException  {
        this.put("Top", new Integer(newTop));
    }

    public int getWidth() throws COMException  {
        return ((Integer)this.get("Width")).intValue();
    }

    public void setWidth(int newWidth) throws COMException  {
        this.put("Width", new Integer(newWidth));
    }

    public int getHeight() throws COMException  {
        return ((Integer)this.get("Height")).intValue();
    }

    public void setHeight(int newHeight) throws COMException  {
        this.put("Height", new Integer(newHeight));
    }

    public int getWindowState() throws COMException  {
        // WindowState is an int code passed through without validation in either direction.
        return ((Integer)this.get("WindowState")).intValue();
    }

    public void setWindowState(int newWindowState) throws COMException  {
        this.put("WindowState", new Integer(newWindowState));
    }

    public boolean getVisible() throws COMException  {
        // Visible comes back boxed, and the cast throws ClassCastException if the result is not a
        // Boolean.
        return ((Boolean)this.get("Visible")).booleanValue();
    }

    public void setVisible(boolean newVisible) throws COMException  {
        this.put("Visible", new Boolean(newVisible));
    }

    public void Activate() throws COMException  {
        // invoke sends no parameters at all, while the overload below passes Wait through invokeN
        // with count 1.
        this.invoke("Activate");
    }

    public void Activate(Object Wait) throws COMException  {
        this.invokeN("Activate", new Object[] {
                Wait}
                , 1);
    }

    public void Close() throws COMException  {
        this.invoke("Close");
    }

    public void Move(int Left, int Top) throws COMException  {
        // Left and Top are boxed and sent in that order with count 2. The arguments are
        // positional, so their order decides which value goes where.
        this.invokeN("Move", new Object[] {
                new Integer(Left), new Integer(Top)}
                , 2);
    }

    public void Resize(int Width, int Height) throws COMException  {
        this.invokeN("Resize", new Object[] {
                new Integer(Width), new Integer(Height)}
                , 2);
    }

    public void SendWindowMessage(int Message, int wParam, int lParam) throws COMException  {
        // The three ints are boxed in the order Message, wParam, lParam and sent with count 3;
        // they pass through unchanged, so the caller picks every value.
        this.invokeN("SendWindowMessage", new Object[] {
                new Integer(Message), new Integer(wParam), new Integer(lParam)}
                , 3);
    }

    static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
