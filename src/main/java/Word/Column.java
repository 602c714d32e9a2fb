/*
 * Proxies one table column. It offers the column's width, position flags, index, its Cells
 * collection, borders, shading and neighbouring columns, plus select, delete, fit and sort
 * actions. Properties map to named get and put calls on DispatchPtr, and actions to invoke or
 * invokeN. Returned objects are rewrapped in their proxy classes, so navigation can continue from
 * a column to its cells and on to single Cell objects. The two sort families are overload ladders
 * that send however many leading arguments the caller supplies.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Column extends DispatchPtr
{
   public static final GUID proxyIID
      = new GUID("{0002094F-0000-0000-C000-000000000046}");

   // Registers this proxy class with jawin for the interface IID
   public static final int iidToken
      = IdentityManager.registerProxy(
      proxyIID, (Column.columnClass != null) ? Column.columnClass
                                             : (Column.columnClass = loadClass("Word.Column")));

   /**
    * Assigned during iidToken's initializer, which runs first and finds this field null. With no
    * initializer of its own, nothing resets it afterwards.
    */
   static Class columnClass;

   /**
    * Exposes the token from registerProxy, shared by all Column instances.
    */
   public int getGuidToken(){return iidToken;}

   public Column () throws COMException{super();}
   public Column (String progid) throws COMException{super(progid);}
   /**
    * getNext and getPrevious reach this constructor when they wrap their DispatchPtr results.
    */
   public Column (IUnknown punk) throws COMException{super(punk);}
   public Column (GUID guid) throws COMException{super(guid);}

   public _Application getApplication()
      throws COMException{
      return new _Application((DispatchPtr)get("Application"));}

   public int getCreator()
      throws COMException{
      return ((Integer)get("Creator")).intValue();}

   public DispatchPtr getParent()
      throws COMException{
      return (DispatchPtr)get("Parent");}

   public float getWidth()
      throws COMException{
      return ((Float)get("Width")).floatValue();}

   public void setWidth(float newWidth)
      throws COMException{
      put("Width", new Float(newWidth));}

   public boolean getIsFirst()
      throws COMException{
      // IsFirst and IsLast are read-only flags; there are no setters for them or for Index.
      return ((Boolean)get("IsFirst")).booleanValue();}

   public boolean getIsLast()
      throws COMException{
      return ((Boolean)get("IsLast")).booleanValue();}

   public int getIndex()
      throws COMException{
      return ((Integer)get("Index")).intValue();}

   public Cells getCells()
      throws COMException{
      // Wraps the column's cells in a Cells proxy, whose Item method yields individual Cell
      // proxies.
      return new Cells((DispatchPtr)get("Cells"));}

   public Borders getBorders()
      throws COMException{
      return new Borders((DispatchPtr)get("Borders"));}

   public void setBorders(Borders newBorders)
      throws COMException{
      put("Borders", newBorders);}

   public Shading getShading()
      throws COMException{
      return new Shading((DispatchPtr)get("Shading"));}

   public Column getNext()
      throws COMException{
      // Each call makes a new Column proxy around whatever Next returns.
      return new Column((DispatchPtr)get("Next"));}

   public Column getPrevious()
      throws COMException{
      return new Column((DispatchPtr)get("Previous"));}

   public void Select()
      throws COMException{
      invoke("Select");
   }

   public void Delete()
      throws COMException{
      invoke("Delete");
   }

   public void SetWidth(float ColumnWidth, int RulerStyle)
      throws COMException{
      // Unlike setWidth, this invokes a method and passes a ruler style with the width, both boxed
      // into the argument array.
      invokeN("SetWidth", new Object[] { new Float(ColumnWidth), new Integer(RulerStyle) }, 2);
   }

   public void AutoFit()
      throws COMException{
      invoke("AutoFit");
   }

   public void SortOld()
      throws COMException{
      // SortOld overloads take up to five positional arguments ending in LanguageID. Sort below
      // goes up to ten, with LanguageID in the tenth slot.
      invoke("SortOld");
   }

   public void SortOld(Object ExcludeHeader)
      throws COMException{
      invokeN("SortOld", new Object[] { ExcludeHeader }, 1);
   }

   public void SortOld(Object ExcludeHeader, Object SortFieldType)
      throws COMException{
      invokeN("SortOld", new Object[] { ExcludeHeader, SortFieldType }, 2);
   }

   public void SortOld(Object ExcludeHeader, Object SortFieldType, Object SortOrder)
      throws COMException{
      invokeN("SortOld", new Object[] { ExcludeHeader, SortFieldType, SortOrder }, 3);
   }

   public void SortOld(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive)
      throws COMException{
      invokeN("SortOld", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive }, 4);
   }

   public void SortOld(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object LanguageID)
      throws COMException{
      // Here the fifth argument is LanguageID, whereas in the Sort ladder the fifth slot holds
      // BidiSort, so the two families cannot be swapped by argument count alone.
      invokeN("SortOld", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, LanguageID }, 5);
   }

   public void Sort()
      throws COMException{
      // The bare form calls invoke. Each longer overload copies its parameters into the array in
      // declared order and passes the array length as the count; for example, three arguments give
      // count 3.
      invoke("Sort");
   }

   public void Sort(Object ExcludeHeader)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader }, 1);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType }, 2);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder }, 3);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive }, 4);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort }, 5);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort, Object IgnoreThe)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort, IgnoreThe }, 6);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida }, 7);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics }, 8);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe)
      throws COMException{
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe }, 9);
   }

   public void Sort(Object ExcludeHeader, Object SortFieldType, Object SortOrder, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe, Object LanguageID)
      throws COMException{
      // Only this ten-argument form sends LanguageID, so all nine earlier arguments must be
      // supplied with it.
      invokeN("Sort", new Object[] { ExcludeHeader, SortFieldType, SortOrder, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe, LanguageID }, 10);
   }

   public int getNestingLevel()
      throws COMException{
      // Cast to Integer and unboxed; a null or differently typed result throws rather than
      // returning a default.
      return ((Integer)get("NestingLevel")).intValue();}

   public float getPreferredWidth()
      throws COMException{
      return ((Float)get("PreferredWidth")).floatValue();}

   public void setPreferredWidth(float newPreferredWidth)
      throws COMException{
      put("PreferredWidth", new Float(newPreferredWidth));}

   public int getPreferredWidthType()
      throws COMException{
      return ((Integer)get("PreferredWidthType")).intValue();}

   public void setPreferredWidthType(int newPreferredWidthType)
      throws COMException{
      // Boxes the int into an Integer before put, as every int setter in these proxies does.
      put("PreferredWidthType", new Integer(newPreferredWidthType));}

   static Class loadClass(java.lang.String className) {
      // Wraps ClassNotFoundException in NoClassDefFoundError so the failure can leave the iidToken
      // static initializer.
      try {return Class.forName(className);}
      catch (ClassNotFoundException cnf) {throw new NoClassDefFoundError(cnf.getMessage());}}

}   // End Column
