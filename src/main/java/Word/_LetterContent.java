/*
 * Wraps a late-bound COM dispatch interface as a typed Java proxy on the jawin bridge. Each getter
 * reads a property by name through the inherited get and casts the result to String, Integer,
 * Boolean, Float or DispatchPtr. Each setter boxes its argument where needed and writes it back
 * under the same name with put. Object-valued properties come back wrapped in new proxies around
 * the returned pointer. At class load the static block registers this class against proxyIID with
 * IdentityManager, and getGuidToken returns the resulting token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

// Referenced classes of package Word:
//            _Application

public class _LetterContent extends DispatchPtr
{

    /**
     * Declared above the static block; static initializers run in text order, so this is already
     * set when registerProxy reads it.
     */
    public static final GUID proxyIID = new GUID("{000209A1-0000-0000-C000-000000000046}");
    /**
     * Token returned by IdentityManager for proxyIID; being final, it is assigned once, in the
     * static block.
     */
    public static final int iidToken;
    /**
     * Class cache read only by the static block; as a static field it is still null when that
     * block first runs, so the class is then looked up through classForName.
     */
    static Class letterContentClass;

    /**
     * Returns the token from the static registration, the same value for every instance.
     */
    public int getGuidToken()
    {
        return iidToken;
    }

    /**
     * Creates a proxy bound to no COM object; only the DispatchPtr no-argument constructor runs.
     */
    public _LetterContent()
        throws COMException
    {
    }

    /**
     * Delegates to the DispatchPtr constructor with a program id; any COMException from that
     * binding propagates to the caller.
     */
    public _LetterContent(String progid)
        throws COMException
    {
        super(progid);
    }

    /**
     * Wraps an existing interface pointer; getDuplicate uses this constructor, which accepts the
     * DispatchPtr it passes because a DispatchPtr is an IUnknown.
     */
    public _LetterContent(IUnknown unknown)
        throws COMException
    {
        super(unknown);
    }

    /**
     * Same as the program-id form, but names the COM class by class id.
     */
    public _LetterContent(GUID clsid)
        throws COMException
    {
        super(clsid);
    }

    /**
     * Reads the Application property and wraps the returned pointer in an _Application proxy; a
     * result that is not a DispatchPtr fails with ClassCastException before any wrapping.
     */
    public _Application getApplication()
        throws COMException
    {
        return new _Application((DispatchPtr)get("Application"));
    }

    public int getCreator()
        throws COMException
    {
        // The result is cast to Integer and unboxed, so a null result throws NullPointerException
        // and another boxed type throws ClassCastException; every int, boolean and float getter
        // here works the same way.
        return ((Integer)get("Creator")).intValue();
    }

    public DispatchPtr getParent()
        throws COMException
    {
        // Handed back as an untyped DispatchPtr, not a specific proxy, so callers wrap it
        // themselves.
        return (DispatchPtr)get("Parent");
    }

    public _LetterContent getDuplicate()
        throws COMException
    {
        // Wraps the Duplicate result in a new _LetterContent, so the copy carries the same
        // registration token as this object.
        return new _LetterContent((DispatchPtr)get("Duplicate"));
    }

    public String getDateFormat()
        throws COMException
    {
        return (String)get("DateFormat");
    }

    public void setDateFormat(String value)
        throws COMException
    {
        // Strings go to put as they are, with no check, so a null value reaches the bridge
        // unchanged.
        put("DateFormat", value);
    }

    public boolean getIncludeHeaderFooter()
        throws COMException
    {
        return ((Boolean)get("IncludeHeaderFooter")).booleanValue();
    }

    public void setIncludeHeaderFooter(boolean value)
        throws COMException
    {
        // The boolean is boxed with new Boolean before put because put takes an object; the int
        // and float setters box with Integer and Float the same way.
        put("IncludeHeaderFooter", new Boolean(value));
    }

    public String getPageDesign()
        throws COMException
    {
        return (String)get("PageDesign");
    }

    public void setPageDesign(String value)
        throws COMException
    {
        put("PageDesign", value);
    }

    public int getLetterStyle()
        throws COMException
    {
        return ((Integer)get("LetterStyle")).intValue();
    }

    public void setLetterStyle(int value)
        throws COMException
    {
        put("LetterStyle", new Integer(value));
    }

    public boolean getLetterhead()
        throws COMException
    {
        return ((Boolean)get("Letterhead")).booleanValue();
    }

    public void setLetterhead(boolean value)
        throws COMException
    {
        put("Letterhead", new Boolean(value));
    }

    public int getLetterheadLocation()
        throws COMException
    {
        return ((Integer)get("LetterheadLocation")).intValue();
    }

    public void setLetterheadLocation(int value)
        throws COMException
    {
        put("LetterheadLocation", new Integer(value));
    }

    public float getLetterheadSize()
        throws COMException
    {
        // LetterheadSize is the only Float property in this class; if the bridge returned another
        // numeric type such as Double, the cast would throw ClassCastException.
        return ((Float)get("LetterheadSize")).floatValue();
    }

    public void setLetterheadSize(float value)
        throws COMException
    {
        put("LetterheadSize", new Float(value));
    }

    public String getRecipientName()
        throws COMException
    {
        return (String)get("RecipientName");
    }

    public void setRecipientName(String value)
        throws COMException
    {
        put("RecipientName", value);
    }

    public String getRecipientAddress()
        throws COMException
    {
        return (String)get("RecipientAddress");
    }

    public void setRecipientAddress(String value)
        throws COMException
    {
        put("RecipientAddress", value);
    }

    public String getSalutation()
        throws COMException
    {
        return (String)get("Salutation");
    }

    public void setSalutation(String value)
        throws COMException
    {
        put("Salutation", value);
    }

    public int getSalutationType()
        throws COMException
    {
        return ((Integer)get("SalutationType")).intValue();
    }

    public void setSalutationType(int value)
        throws COMException
    {
        put("SalutationType", new Integer(value));
    }

    public String getRecipientReference()
        throws COMException
    {
        return (String)get("RecipientReference");
    }

    public void setRecipientReference(String value)
        throws COMException
    {
        put("RecipientReference", value);
    }

    public String getMailingInstructions()
        throws COMException
    {
        return (String)get("MailingInstructions");
    }

    public void setMailingInstructions(String value)
        throws COMException
    {
        put("MailingInstructions", value);
    }

    public String getAttentionLine()
        throws COMException
    {
        return (String)get("AttentionLine");
    }

    public void setAttentionLine(String value)
        throws COMException
    {
        put("AttentionLine", value);
    }

    public String getSubject()
        throws COMException
    {
        return (String)get("Subject");
    }

    public void setSubject(String value)
        throws COMException
    {
        put("Subject", value);
    }

    public int getEnclosureNumber()
        throws COMException
    {
        return ((Integer)get("EnclosureNumber")).intValue();
    }

    public void setEnclosureNumber(int value)
        throws COMException
    {
        put("EnclosureNumber", new Integer(value));
    }

    public String getCCList()
        throws COMException
    {
        return (String)get("CCList");
    }

    public void setCCList(String value)
        throws COMException
    {
        put("CCList", value);
    }

    public String getReturnAddress()
        throws COMException
    {
        return (String)get("ReturnAddress");
    }

    public void setReturnAddress(String value)
        throws COMException
    {
        put("ReturnAddress", value);
    }

    public String getSenderName()
        throws COMException
    {
        return (String)get("SenderName");
    }

    public void setSenderName(String value)
        throws COMException
    {
        put("SenderName", value);
    }

    public String getClosing()
        throws COMException
    {
        return (String)get("Closing");
    }

    public void setClosing(String value)
        throws COMException
    {
        put("Closing", value);
    }

    public String getSenderCompany()
        throws COMException
    {
        return (String)get("SenderCompany");
    }

    public void setSenderCompany(String value)
        throws COMException
    {
        put("SenderCompany", value);
    }

    public String getSenderJobTitle()
        throws COMException
    {
        return (String)get("SenderJobTitle");
    }

    public void setSenderJobTitle(String value)
        throws COMException
    {
        put("SenderJobTitle", value);
    }

    public String getSenderInitials()
        throws COMException
    {
        return (String)get("SenderInitials");
    }

    public void setSenderInitials(String value)
        throws COMException
    {
        put("SenderInitials", value);
    }

    public boolean getInfoBlock()
        throws COMException
    {
        return ((Boolean)get("InfoBlock")).booleanValue();
    }

    public void setInfoBlock(boolean value)
        throws COMException
    {
        put("InfoBlock", new Boolean(value));
    }

    public String getRecipientCode()
        throws COMException
    {
        return (String)get("RecipientCode");
    }

    public void setRecipientCode(String value)
        throws COMException
    {
        put("RecipientCode", value);
    }

    public int getRecipientGender()
        throws COMException
    {
        // RecipientGender and SenderGender travel as plain ints, and this class applies no range
        // check in either direction.
        return ((Integer)get("RecipientGender")).intValue();
    }

    public void setRecipientGender(int value)
        throws COMException
    {
        put("RecipientGender", new Integer(value));
    }

    public String getReturnAddressShortForm()
        throws COMException
    {
        return (String)get("ReturnAddressShortForm");
    }

    public void setReturnAddressShortForm(String value)
        throws COMException
    {
        put("ReturnAddressShortForm", value);
    }

    public String getSenderCity()
        throws COMException
    {
        return (String)get("SenderCity");
    }

    public void setSenderCity(String value)
        throws COMException
    {
        put("SenderCity", value);
    }

    public String getSenderCode()
        throws COMException
    {
        return (String)get("SenderCode");
    }

    public void setSenderCode(String value)
        throws COMException
    {
        put("SenderCode", value);
    }

    public int getSenderGender()
        throws COMException
    {
        return ((Integer)get("SenderGender")).intValue();
    }

    public void setSenderGender(int value)
        throws COMException
    {
        put("SenderGender", new Integer(value));
    }

    public String getSenderReference()
        throws COMException
    {
        return (String)get("SenderReference");
    }

    public void setSenderReference(String value)
        throws COMException
    {
        put("SenderReference", value);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error, so
     * the static block can call this without a try.
     */
    static Class classForName(String className)
    {
        Class clazz;
        try
        {
            clazz = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * If the lookup or registerProxy throws here, class initialization fails, and later uses of
     * this class raise errors instead of running.
     */
    static
    {
        // Register this proxy class with jawin under its interface id.
        iidToken = IdentityManager.registerProxy(proxyIID, letterContentClass != null ? letterContentClass : (letterContentClass = classForName("Word._LetterContent")));
    }
}
