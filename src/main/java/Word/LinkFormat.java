/*
 * Exposes the settings of a link through a dispatch pointer: boolean and string properties are
 * read and written by name, and two actions are sent through invoke. The boolean getters cast and
 * unbox, so a non-Boolean reply throws ClassCastException. SourceName and SourcePath are read-only
 * here, while SourceFullName can also be set.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class LinkFormat extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020931-0000-0000-C000-000000000046}");
/**
 * This must come after proxyIID, because static fields initialize in order. The token is shared by
 * all instances.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, LinkFormat.class);
public int getGuidToken() { return iidToken; }
public LinkFormat() throws com.develop.jawin.COMException { } public LinkFormat(String progid) throws com.develop.jawin.COMException { super(progid); } public LinkFormat(IUnknown other) throws com.develop.jawin.COMException { super(other); } public LinkFormat(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
public boolean getAutoUpdate() throws com.develop.jawin.COMException { return ((Boolean)get("AutoUpdate")).booleanValue(); }
public void setAutoUpdate(boolean rhs) throws com.develop.jawin.COMException { put("AutoUpdate", new Boolean(rhs));}
/**
 * String results are cast without unboxing, so a null reply is returned as null instead of
 * throwing.
 */
public String getSourceName() throws com.develop.jawin.COMException { return (String)get("SourceName"); }
public String getSourcePath() throws com.develop.jawin.COMException { return (String)get("SourcePath"); }
public boolean getLocked() throws com.develop.jawin.COMException { return ((Boolean)get("Locked")).booleanValue(); }
public void setLocked(boolean rhs) throws com.develop.jawin.COMException { put("Locked", new Boolean(rhs));}
public int getType() throws com.develop.jawin.COMException { return ((Integer)get("Type")).intValue(); }
public String getSourceFullName() throws com.develop.jawin.COMException { return (String)get("SourceFullName"); }
/**
 * The String goes to put as is, with no boxing step.
 */
public void setSourceFullName(String rhs) throws com.develop.jawin.COMException { put("SourceFullName", rhs);}
public boolean getSavePictureWithDocument() throws com.develop.jawin.COMException { return ((Boolean)get("SavePictureWithDocument")).booleanValue(); }
public void setSavePictureWithDocument(boolean rhs) throws com.develop.jawin.COMException { put("SavePictureWithDocument", new Boolean(rhs));}
/**
 * Sends the action with no arguments and discards any result. BreakLink and Update differ only in
 * the name they send.
 */
public void BreakLink() throws com.develop.jawin.COMException { invoke("BreakLink"); }
public void Update() throws com.develop.jawin.COMException { invoke("Update"); }
}
