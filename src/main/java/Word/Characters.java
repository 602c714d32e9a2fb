/*
 * Proxies a character collection whose elements come back as Range objects: Item, First and Last
 * each wrap the returned pointer in a new Range. Count and the raw enumerator describe the
 * collection as a whole. Static initialization registers the class with jawin against its
 * interface id.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Characters extends DispatchPtr
{
   public static final GUID proxyIID
      = new GUID("{0002095D-0000-0000-C000-000000000046}");

   // Registers this proxy class with jawin for the interface IID
   public static final int iidToken
      = IdentityManager.registerProxy(
      proxyIID, (Characters.charactersClass != null) ? Characters.charactersClass
                                                     : (Characters.charactersClass = loadClass("Word.Characters")));

   /**
    * Set by the iidToken initializer, which runs earlier and finds this field still null.
    */
   static Class charactersClass;

   public int getGuidToken(){return iidToken;}

   public Characters () throws COMException{super();}
   public Characters (String progid) throws COMException{super(progid);}
   public Characters (IUnknown punk) throws COMException{super(punk);}
   public Characters (GUID guid) throws COMException{super(guid);}

   public IUnknown get_NewEnum()
      throws COMException{
      // Only cast to IUnknown, not wrapped in a proxy.
      return (IUnknown)get("_NewEnum");}

   public int getCount()
      throws COMException{
      return ((Integer)get("Count")).intValue();}

   public Range getFirst()
      throws COMException{
      return new Range((DispatchPtr)get("First"));}

   public Range getLast()
      throws COMException{
      return new Range((DispatchPtr)get("Last"));}

   public _Application getApplication()
      throws COMException{
      return new _Application((DispatchPtr)get("Application"));}

   public int getCreator()
      throws COMException{
      return ((Integer)get("Creator")).intValue();}

   public DispatchPtr getParent()
      throws COMException{
      return (DispatchPtr)get("Parent");}

   /**
    * Returns a Range rather than a dedicated character type. The index is boxed into a one-element
    * array sent with count 1.
    */
   public Range Item(int Index)
      throws COMException{
      return new Range(
         (DispatchPtr)invokeN("Item", new Object[] { new Integer(Index) }, 1));
   }

   static Class loadClass(java.lang.String className) {
      // Wraps ClassNotFoundException in NoClassDefFoundError so the static initializer can call
      // it.
      try {return Class.forName(className);}
      catch (ClassNotFoundException cnf) {throw new NoClassDefFoundError(cnf.getMessage());}}

}   // End Characters
