/*
 * Proxies a collection of table cells. It exposes the collection's count, a raw enumerator,
 * indexed access, and bulk formatting and restructuring actions through the DispatchPtr get, put,
 * invoke and invokeN calls. Item and Add turn returned dispatch pointers into Cell proxies, so
 * code moves from this collection to single cells; Column.getCells is one way to obtain a
 * collection in the first place. Static initialization registers the class against its interface
 * id before any instance is used.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Cells extends DispatchPtr
{
   public static final GUID proxyIID
      = new GUID("{0002094A-0000-0000-C000-000000000046}");

   // Registers this proxy class with jawin for the interface IID
   public static final int iidToken
      = IdentityManager.registerProxy(
      proxyIID, (Cells.cellsClass != null) ? Cells.cellsClass
                                           : (Cells.cellsClass = loadClass("Word.Cells")));

   /**
    * Filled in while iidToken is initialized, since that initializer runs first and sees this
    * field still null. The field has no initializer of its own that could reset it afterwards.
    */
   static Class cellsClass;

   /**
    * Returns the token obtained once at class load, shared by all Cells instances.
    */
   public int getGuidToken(){return iidToken;}

   public Cells () throws COMException{super();}
   public Cells (String progid) throws COMException{super(progid);}
   public Cells (IUnknown punk) throws COMException{super(punk);}
   public Cells (GUID guid) throws COMException{super(guid);}

   public IUnknown get_NewEnum()
      throws COMException{
      // Hands back the enumerator as a bare IUnknown, only cast and not wrapped in any proxy;
      // callers must query or wrap it themselves.
      return (IUnknown)get("_NewEnum");}

   public int getCount()
      throws COMException{
      // Cast to Integer and unboxed: a null result throws NullPointerException, and a different
      // wrapper type throws ClassCastException.
      return ((Integer)get("Count")).intValue();}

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

   public float getHeight()
      throws COMException{
      return ((Float)get("Height")).floatValue();}

   public void setHeight(float newHeight)
      throws COMException{
      put("Height", new Float(newHeight));}

   public int getHeightRule()
      throws COMException{
      return ((Integer)get("HeightRule")).intValue();}

   public void setHeightRule(int newHeightRule)
      throws COMException{
      put("HeightRule", new Integer(newHeightRule));}

   public int getVerticalAlignment()
      throws COMException{
      return ((Integer)get("VerticalAlignment")).intValue();}

   public void setVerticalAlignment(int newVerticalAlignment)
      throws COMException{
      put("VerticalAlignment", new Integer(newVerticalAlignment));}

   public Borders getBorders()
      throws COMException{
      // Each call wraps the returned pointer in a fresh Borders proxy.
      return new Borders((DispatchPtr)get("Borders"));}

   public void setBorders(Borders newBorders)
      throws COMException{
      put("Borders", newBorders);}

   public Shading getShading()
      throws COMException{
      return new Shading((DispatchPtr)get("Shading"));}

   public Cell Item(int Index)
      throws COMException{
      // Boxes Index into an Integer for the one-element argument array and wraps the result in a
      // new Cell. No range check is made here; that is left to the COM call.
      return new Cell(
         (DispatchPtr)invokeN("Item", new Object[] { new Integer(Index) }, 1));
   }

   public Cell Add()
      throws COMException{
      // Calls Add with no arguments and wraps the returned pointer as a Cell.
      return new Cell(
         (DispatchPtr)invoke("Add"));
   }

   public void Delete()
      throws COMException{
      invoke("Delete");
   }

   public void Delete(Object ShiftCells)
      throws COMException{
      invokeN("Delete", new Object[] { ShiftCells }, 1);
   }

   public void SetWidth(float ColumnWidth, int RulerStyle)
      throws COMException{
      invokeN("SetWidth", new Object[] { new Float(ColumnWidth), new Integer(RulerStyle) }, 2);
   }

   public void SetHeight(Object RowHeight, int HeightRule)
      throws COMException{
      invokeN("SetHeight", new Object[] { RowHeight, new Integer(HeightRule) }, 2);
   }

   public void Merge()
      throws COMException{
      // Unlike Cell.Merge, this takes no target argument and calls invoke with the name alone.
      invoke("Merge");
   }

   public void Split()
      throws COMException{
      invoke("Split");
   }

   public void Split(Object NumRows)
      throws COMException{
      invokeN("Split", new Object[] { NumRows }, 1);
   }

   public void Split(Object NumRows, Object NumColumns)
      throws COMException{
      invokeN("Split", new Object[] { NumRows, NumColumns }, 2);
   }

   public void Split(Object NumRows, Object NumColumns, Object MergeBeforeSplit)
      throws COMException{
      // The three-argument form adds MergeBeforeSplit after NumRows and NumColumns; as with the
      // shorter overloads, the count passed is 3, the array's length.
      invokeN("Split", new Object[] { NumRows, NumColumns, MergeBeforeSplit }, 3);
   }

   public void DistributeHeight()
      throws COMException{
      // Argument-free actions go through invoke rather than through invokeN with an empty array.
      invoke("DistributeHeight");
   }

   public void DistributeWidth()
      throws COMException{
      invoke("DistributeWidth");
   }

   public void AutoFit()
      throws COMException{
      invoke("AutoFit");
   }

   public int getNestingLevel()
      throws COMException{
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
      put("PreferredWidthType", new Integer(newPreferredWidthType));}

   static Class loadClass(java.lang.String className) {
      // Wraps ClassNotFoundException in NoClassDefFoundError so it can be called from the iidToken
      // static initializer.
      try {return Class.forName(className);}
      catch (ClassNotFoundException cnf) {throw new NoClassDefFoundError(cnf.getMessage());}}

}   // End Cells
