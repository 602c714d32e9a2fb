/*
 * Exposes a checkbox object's properties as typed getters and setters over named get and put
 * calls, with no action methods. Boolean and float values are boxed on the way out and cast back
 * on the way in, and getValid is read-only. Registration with jawin's IdentityManager happens once
 * during class initialization through iidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class CheckBox extends DispatchPtr
{
   public static final GUID proxyIID
      = new GUID("{00020926-0000-0000-C000-000000000046}");

   // Registers this proxy class with jawin for the interface IID
   public static final int iidToken
      = IdentityManager.registerProxy(
      proxyIID, (CheckBox.checkBoxClass != null) ? CheckBox.checkBoxClass
                                                 : (CheckBox.checkBoxClass = loadClass("Word.CheckBox")));

   /**
    * Receives its value from loadClass during iidToken's initializer, which runs first; having no
    * initializer, it keeps that value.
    */
   static Class checkBoxClass;

   /**
    * Returns the token registered for proxyIID, the same for every instance.
    */
   public int getGuidToken(){return iidToken;}

   public CheckBox () throws COMException{super();}
   public CheckBox (String progid) throws COMException{super(progid);}
   public CheckBox (IUnknown punk) throws COMException{super(punk);}
   public CheckBox (GUID guid) throws COMException{super(guid);}

   public _Application getApplication()
      throws COMException{
      return new _Application((DispatchPtr)get("Application"));}

   public int getCreator()
      throws COMException{
      return ((Integer)get("Creator")).intValue();}

   public DispatchPtr getParent()
      throws COMException{
      return (DispatchPtr)get("Parent");}

   public boolean getValid()
      throws COMException{
      // Has no setter. The cast to Boolean throws ClassCastException if the property comes back as
      // another type.
      return ((Boolean)get("Valid")).booleanValue();}

   public boolean getAutoSize()
      throws COMException{
      return ((Boolean)get("AutoSize")).booleanValue();}

   public void setAutoSize(boolean newAutoSize)
      throws COMException{
      put("AutoSize", new Boolean(newAutoSize));}

   public float getSize()
      throws COMException{
      // Size travels as Float: setSize(12.5f) sends new Float(12.5f), and reading it back unboxes
      // through floatValue.
      return ((Float)get("Size")).floatValue();}

   public void setSize(float newSize)
      throws COMException{
      put("Size", new Float(newSize));}

   public boolean getDefault()
      throws COMException{
      return ((Boolean)get("Default")).booleanValue();}

   public void setDefault(boolean newDefault)
      throws COMException{
      put("Default", new Boolean(newDefault));}

   public boolean getValue()
      throws COMException{
      // Reads the checked state through the same Boolean cast and unboxing; a null result throws
      // NullPointerException.
      return ((Boolean)get("Value")).booleanValue();}

   public void setValue(boolean newValue)
      throws COMException{
      put("Value", new Boolean(newValue));}

   static Class loadClass(java.lang.String className) {
      // Converts ClassNotFoundException to NoClassDefFoundError, an Error that may propagate out
      // of the static initializer.
      try {return Class.forName(className);}
      catch (ClassNotFoundException cnf) {throw new NoClassDefFoundError(cnf.getMessage());}}

}   // End CheckBox
