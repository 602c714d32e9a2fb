/*
 * Wraps a single table-cell COM object behind typed Java methods. Each property read becomes a
 * named get on the DispatchPtr base, each write a named put, and each action an invoke or invokeN.
 * Results that are themselves COM objects come back as DispatchPtr and are rewrapped in the
 * matching proxy class, so callers can walk from a cell to its range, row, column, neighbouring
 * cells, shading, borders and nested tables. Loading the class registers it once with jawin's
 * IdentityManager through the static iidToken field.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Cell extends DispatchPtr
{
   /**
    * Interface id passed to registerProxy below; instances report the resulting token through
    * getGuidToken, not this GUID.
    */
   public static final GUID proxyIID
      = new GUID("{0002094E-0000-0000-C000-000000000046}");

   // Registers this proxy class with jawin for the interface IID
   public static final int iidToken
      = IdentityManager.registerProxy(
      proxyIID, (Cell.cellClass != null) ? Cell.cellClass
                                         : (Cell.cellClass = loadClass("Word.Cell")));

   /**
    * Has no initializer, and that matters: static initializers run in text order, so iidToken's
    * runs first, finds this field still null, and fills it through loadClass. An explicit "= null"
    * here would run afterwards and wipe that value.
    */
   static Class cellClass;

   /**
    * Returns the class-wide token that registerProxy gave back for proxyIID, so every Cell
    * instance reports the same value.
    */
   public int getGuidToken(){return iidToken;}

   public Cell () throws COMException{super();}
   public Cell (String progid) throws COMException{super(progid);}
   /**
    * The getters below reach this constructor when they wrap a returned DispatchPtr, as getNext
    * and getPrevious do for Cell itself.
    */
   public Cell (IUnknown punk) throws COMException{super(punk);}
   public Cell (GUID guid) throws COMException{super(guid);}

   public Range getRange()
      throws COMException{return new Range((DispatchPtr)get("Range"));}

   public _Application getApplication()
      throws COMException{
      return new _Application((DispatchPtr)get("Application"));}

   public int getCreator()
      throws COMException{
      // Casts the raw result to Integer. A result of another wrapper type throws
      // ClassCastException, and a null one throws NullPointerException on intValue; every typed
      // getter in this class follows that pattern.
      return ((Integer)get("Creator")).intValue();}

   public DispatchPtr getParent()
      throws COMException{
      // Returned unwrapped as a plain DispatchPtr, because this proxy does not fix which type the
      // parent is.
      return (DispatchPtr)get("Parent");}

   public int getRowIndex()
      throws COMException{
      return ((Integer)get("RowIndex")).intValue();}

   public int getColumnIndex()
      throws COMException{
      return ((Integer)get("ColumnIndex")).intValue();}

   public float getWidth()
      throws COMException{
      return ((Float)get("Width")).floatValue();}

   public void setWidth(float newWidth)
      throws COMException{
      // Writes the Width property directly. SetWidth further down instead invokes a method that
      // also takes a ruler style.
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

   public Column getColumn()
      throws COMException{
      return new Column((DispatchPtr)get("Column"));}

   public Row getRow()
      throws COMException{
      return new Row((DispatchPtr)get("Row"));}

   public Cell getNext()
      throws COMException{
      // Builds a new Cell proxy around whatever Next yields, so two calls give two distinct Java
      // objects.
      return new Cell((DispatchPtr)get("Next"));}

   public Cell getPrevious()
      throws COMException{
      return new Cell((DispatchPtr)get("Previous"));}

   public Shading getShading()
      throws COMException{
      return new Shading((DispatchPtr)get("Shading"));}

   public Borders getBorders()
      throws COMException{
      return new Borders((DispatchPtr)get("Borders"));}

   public void setBorders(Borders newBorders)
      throws COMException{
      // Hands the Borders proxy object itself to put as the new property value.
      put("Borders", newBorders);}

   public void Select()
      throws COMException{
      invoke("Select");
   }

   public void Delete()
      throws COMException{
      invoke("Delete");
   }

   public void Delete(Object ShiftCells)
      throws COMException{
      // The no-argument Delete uses invoke; this form uses invokeN with a one-element array and
      // count 1. In every overload here the count equals the array length.
      invokeN("Delete", new Object[] { ShiftCells }, 1);
   }

   public void Formula()
      throws COMException{
      invoke("Formula");
   }

   public void Formula(Object Formula)
      throws COMException{
      invokeN("Formula", new Object[] { Formula }, 1);
   }

   public void Formula(Object Formula, Object NumFormat)
      throws COMException{
      // Each wider Formula overload adds the next positional argument, so NumFormat can only be
      // sent together with Formula.
      invokeN("Formula", new Object[] { Formula, NumFormat }, 2);
   }

   public void SetWidth(float ColumnWidth, int RulerStyle)
      throws COMException{
      // Boxes the float and int into Float and Integer because invokeN takes an Object array.
      invokeN("SetWidth", new Object[] { new Float(ColumnWidth), new Integer(RulerStyle) }, 2);
   }

   public void SetHeight(Object RowHeight, int HeightRule)
      throws COMException{
      // RowHeight is already an Object and goes into the array as given; only HeightRule is boxed.
      invokeN("SetHeight", new Object[] { RowHeight, new Integer(HeightRule) }, 2);
   }

   public void Merge(Cell MergeTo)
      throws COMException{
      // Sends the target Cell proxy as the sole argument of Merge.
      invokeN("Merge", new Object[] { MergeTo }, 1);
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
      // Arguments are positional, so NumColumns can only be supplied together with NumRows.
      invokeN("Split", new Object[] { NumRows, NumColumns }, 2);
   }

   public void AutoSum()
      throws COMException{
      invoke("AutoSum");
   }

   public Tables getTables()
      throws COMException{
      return new Tables((DispatchPtr)get("Tables"));}

   public int getNestingLevel()
      throws COMException{
      return ((Integer)get("NestingLevel")).intValue();}

   public boolean getWordWrap()
      throws COMException{
      // Booleans come back as Boolean wrappers and go out through new Boolean, mirroring the Float
      // and Integer handling elsewhere.
      return ((Boolean)get("WordWrap")).booleanValue();}

   public void setWordWrap(boolean newWordWrap)
      throws COMException{
      put("WordWrap", new Boolean(newWordWrap));}

   public float getPreferredWidth()
      throws COMException{
      return ((Float)get("PreferredWidth")).floatValue();}

   public void setPreferredWidth(float newPreferredWidth)
      throws COMException{
      put("PreferredWidth", new Float(newPreferredWidth));}

   public boolean getFitText()
      throws COMException{
      return ((Boolean)get("FitText")).booleanValue();}

   public void setFitText(boolean newFitText)
      throws COMException{
      put("FitText", new Boolean(newFitText));}

   public float getTopPadding()
      throws COMException{
      return ((Float)get("TopPadding")).floatValue();}

   public void setTopPadding(float newTopPadding)
      throws COMException{
      put("TopPadding", new Float(newTopPadding));}

   public float getBottomPadding()
      throws COMException{
      return ((Float)get("BottomPadding")).floatValue();}

   public void setBottomPadding(float newBottomPadding)
      throws COMException{
      put("BottomPadding", new Float(newBottomPadding));}

   public float getLeftPadding()
      throws COMException{
      return ((Float)get("LeftPadding")).floatValue();}

   public void setLeftPadding(float newLeftPadding)
      throws COMException{
      put("LeftPadding", new Float(newLeftPadding));}

   public float getRightPadding()
      throws COMException{
      return ((Float)get("RightPadding")).floatValue();}

   public void setRightPadding(float newRightPadding)
      throws COMException{
      put("RightPadding", new Float(newRightPadding));}

   public String getID()
      throws COMException{
      // Casts straight to String; a null result passes through as null rather than failing.
      return (String)get("ID");}

   public void setID(String newID)
      throws COMException{
      put("ID", newID);}

   public int getPreferredWidthType()
      throws COMException{
      return ((Integer)get("PreferredWidthType")).intValue();}

   public void setPreferredWidthType(int newPreferredWidthType)
      throws COMException{
      put("PreferredWidthType", new Integer(newPreferredWidthType));}

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error. That
    * is what allows it to be called from iidToken's static initializer, and it means a missing
    * class makes the loading of Cell itself fail.
    */
   static Class loadClass(java.lang.String className) {
      try {return Class.forName(className);}
      catch (ClassNotFoundException cnf) {throw new NoClassDefFoundError(cnf.getMessage());}}

}   // End Cell
