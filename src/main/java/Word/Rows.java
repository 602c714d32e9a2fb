package Word;

import com.develop.jawin.IUnknown;

/**
 * The Rows class corresponds to the Rows COM interface.
 */
public class Rows extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the Rows COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{0002094C-0000-0000-C000-000000000046}");
		
		/**
		 * Returns the token from registering this class as the proxy for proxyIID, so each
		 * instance reports the same value.
		 */
		public int getGuidToken()
			{
				return iidToken;
			}
		/**
		 * Caches the Class object used in the registration below; it is filled in on first use
		 * during static initialisation.
		 */
		static Class	rowsClass;

		/**
		 * Token returned when registering this class as the proxy for the Rows COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,rowsClass==null?(rowsClass=loadClass("Word.Rows")):rowsClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public Rows() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public Rows(String progid) throws com.develop.jawin.COMException
			{
				// The pointer is bound from the CLSID or PROGID string; a failure surfaces as a
				// COMException from this constructor.
				super(progid);
			}

		/**
		 * Creates a new instance from another IUnknown object. The QueryInterface method
		 * will be called if necessary to obtain an interface of the correct type.
		 *
		 * @param unk an instance of a class which implements IUnknown.
		 */
		public Rows(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the Rows interface happens in the superclass,
				// so a wrong object type fails here rather than on a later call.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public Rows(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
			{
				// The superclass either creates the object or finds a running instance for this
				// CLSID.
				super(ClsID);
			}

		/**
		 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
		 */
		static Class	loadClass(String className)
			{
				// Class.forName also initialises the named class, so loading "Word.Rows" here runs
				// on this class's own static setup.
				try {
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					// The checked ClassNotFoundException becomes an Error so it can be thrown from
					// a static field initialiser, which cannot throw checked exceptions.
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

		/**
		 * Corresponds to the interface's _NewEnum method.
		 *
		 * Возвращает переходник (Punk) экуметратора зависимого от типа класса.
		 */
		public IUnknown get_NewEnum() throws com.develop.jawin.COMException
			{
				// The result is returned as a raw IUnknown; callers must query it for an
				// enumerator interface themselves.
				return (com.develop.jawin.IUnknown)get("_NewEnum");
			}

		/**
		 * Corresponds to the interface's Count field.
		 *
		 * The field is read only.
		 */
		public int getCount() throws com.develop.jawin.COMException
			{
				// The cast assumes the property comes back as an Integer; any other type throws
				// ClassCastException, and a null result throws NullPointerException on unboxing.
				return ((java.lang.Integer)get("Count")).intValue();
			}

		/**
		 * Corresponds to the interface's AllowBreakAcrossPages field.
		 */
		public int getAllowBreakAcrossPages() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("AllowBreakAcrossPages")).intValue();
			}

		/**
		 * Corresponds to the interface's AllowBreakAcrossPages field.
		 */
		public void setAllowBreakAcrossPages(int newval) throws com.develop.jawin.COMException
			{
				// The int is boxed as an Integer so the property is sent as a 32-bit integer
				// value.
				put("AllowBreakAcrossPages",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's Alignment field.
		 */
		public int getAlignment() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Alignment")).intValue();
			}

		/**
		 * Corresponds to the interface's Alignment field.
		 */
		public void setAlignment(int newval) throws com.develop.jawin.COMException
			{
				put("Alignment",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's HeadingFormat field.
		 */
		public int getHeadingFormat() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("HeadingFormat")).intValue();
			}

		/**
		 * Corresponds to the interface's HeadingFormat field.
		 */
		public void setHeadingFormat(int newval) throws com.develop.jawin.COMException
			{
				put("HeadingFormat",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's SpaceBetweenColumns field.
		 */
		public float getSpaceBetweenColumns() throws com.develop.jawin.COMException
			{
				// Float-valued properties are read as Float; a Double or other boxed type would
				// fail the cast.
				return ((java.lang.Float)get("SpaceBetweenColumns")).floatValue();
			}

		/**
		 * Corresponds to the interface's SpaceBetweenColumns field.
		 */
		public void setSpaceBetweenColumns(float newval) throws com.develop.jawin.COMException
			{
				// The value is boxed as Float, not Double, so the property receives a
				// single-precision value.
				put("SpaceBetweenColumns",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's Height field.
		 */
		public float getHeight() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("Height")).floatValue();
			}

		/**
		 * Corresponds to the interface's Height field.
		 */
		public void setHeight(float newval) throws com.develop.jawin.COMException
			{
				put("Height",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's HeightRule field.
		 */
		public int getHeightRule() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("HeightRule")).intValue();
			}

		/**
		 * Corresponds to the interface's HeightRule field.
		 */
		public void setHeightRule(int newval) throws com.develop.jawin.COMException
			{
				put("HeightRule",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's LeftIndent field.
		 */
		public float getLeftIndent() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("LeftIndent")).floatValue();
			}

		/**
		 * Corresponds to the interface's LeftIndent field.
		 */
		public void setLeftIndent(float newval) throws com.develop.jawin.COMException
			{
				put("LeftIndent",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's First field.
		 *
		 * The field is read only.
		 */
		public Row getFirst() throws com.develop.jawin.COMException
			{
				// The returned dispatch pointer is wrapped in a new Row proxy on every call, so
				// two calls give two separate Java objects.
				return new Row((com.develop.jawin.DispatchPtr)get("First"));
			}

		/**
		 * Corresponds to the interface's Last field.
		 *
		 * The field is read only.
		 */
		public Row getLast() throws com.develop.jawin.COMException
			{
				return new Row((com.develop.jawin.DispatchPtr)get("Last"));
			}

		/**
		 * Corresponds to the interface's Application field.
		 *
		 * The field is read only.
		 */
		public _Application getApplication() throws com.develop.jawin.COMException
			{
				return new _Application((com.develop.jawin.DispatchPtr)get("Application"));
			}

		/**
		 * Corresponds to the interface's Creator field.
		 *
		 * The field is read only.
		 */
		public int getCreator() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Creator")).intValue();
			}

		/**
		 * Corresponds to the interface's Parent field.
		 *
		 * The field is read only.
		 */
		public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException
			{
				// Parent is returned unwrapped, since its concrete interface is not fixed by this
				// class.
				return (com.develop.jawin.DispatchPtr)get("Parent");
			}

		/**
		 * Corresponds to the interface's Borders field.
		 */
		public Borders getBorders() throws com.develop.jawin.COMException
			{
				return new Borders((com.develop.jawin.DispatchPtr)get("Borders"));
			}

		/**
		 * Corresponds to the interface's Borders field.
		 */
		public void setBorders(Borders newval) throws com.develop.jawin.COMException
			{
				// The Borders proxy itself is passed as the property value.
				put("Borders",newval);
			}

		/**
		 * Corresponds to the interface's Shading field.
		 *
		 * The field is read only.
		 */
		public Shading getShading() throws com.develop.jawin.COMException
			{
				return new Shading((com.develop.jawin.DispatchPtr)get("Shading"));
			}

		/**
		 * Corresponds to the interface's Item method.
		 */
		public Row Item(int Index) throws com.develop.jawin.COMException
			{
				// Index is sent as the single argument; its range and base are decided by the COM
				// object, and an invalid index fails as a COMException.
				return new Row((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[]{new java.lang.Integer(Index)},1));
			}

		/**
		 * Corresponds to the interface's Add method.
		 */
		public Row Add() throws com.develop.jawin.COMException
			{
				// Add takes no arguments here and returns the new row wrapped as a Row.
				return new Row((com.develop.jawin.DispatchPtr)invoke("Add"));
			}

		/**
		 * Corresponds to the interface's Select method.
		 */
		public void Select() throws com.develop.jawin.COMException
			{
				invoke("Select");
			}

		/**
		 * Corresponds to the interface's Delete method.
		 */
		public void Delete() throws com.develop.jawin.COMException
			{
				invoke("Delete");
			}

		/**
		 * Corresponds to the interface's SetLeftIndent method.
		 */
		public void SetLeftIndent(float LeftIndent,int RulerStyle) throws com.develop.jawin.COMException
			{
				// Both arguments are positional: the float indent first, then the int ruler style,
				// and the count 2 must match the array length.
				invokeN("SetLeftIndent",new Object[]{new java.lang.Float(LeftIndent),new java.lang.Integer(RulerStyle)},2);
			}

		/**
		 * Corresponds to the interface's SetHeight method.
		 */
		public void SetHeight(float RowHeight,int HeightRule) throws com.develop.jawin.COMException
			{
				// Argument order is height then rule; swapping them would send a float where an
				// int is expected.
				invokeN("SetHeight",new Object[]{new java.lang.Float(RowHeight),new java.lang.Integer(HeightRule)},2);
			}

		/**
		 * Corresponds to the interface's ConvertToTextOld method.
		 */
		public Range ConvertToTextOld() throws com.develop.jawin.COMException
			{
				return new Range((com.develop.jawin.DispatchPtr)invoke("ConvertToTextOld"));
			}

		/**
		 * Corresponds to the interface's DistributeHeight method.
		 */
		public void DistributeHeight() throws com.develop.jawin.COMException
			{
				invoke("DistributeHeight");
			}

		/**
		 * Corresponds to the interface's ConvertToText method.
		 */
		public Range ConvertToText() throws com.develop.jawin.COMException
			{
				// This overload sends no separator, leaving the COM object to use its default.
				return new Range((com.develop.jawin.DispatchPtr)invoke("ConvertToText"));
			}

		/**
		 * Corresponds to the interface's ConvertToText method.
		 */
		public Range ConvertToText(java.lang.Object/*Optional*/ Separator) throws com.develop.jawin.COMException
			{
				// Separator is passed as given, so its type is up to the caller; the count 1 must
				// match the single array element.
				return new Range((com.develop.jawin.DispatchPtr)invokeN("ConvertToText",new Object[]{Separator},1));
			}

		/**
		 * Corresponds to the interface's WrapAroundText field.
		 */
		public int getWrapAroundText() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("WrapAroundText")).intValue();
			}

		/**
		 * Corresponds to the interface's WrapAroundText field.
		 */
		public void setWrapAroundText(int newval) throws com.develop.jawin.COMException
			{
				put("WrapAroundText",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's DistanceTop field.
		 */
		public float getDistanceTop() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("DistanceTop")).floatValue();
			}

		/**
		 * Corresponds to the interface's DistanceTop field.
		 */
		public void setDistanceTop(float newval) throws com.develop.jawin.COMException
			{
				put("DistanceTop",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's DistanceBottom field.
		 */
		public float getDistanceBottom() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("DistanceBottom")).floatValue();
			}

		/**
		 * Corresponds to the interface's DistanceBottom field.
		 */
		public void setDistanceBottom(float newval) throws com.develop.jawin.COMException
			{
				put("DistanceBottom",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's DistanceLeft field.
		 */
		public float getDistanceLeft() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("DistanceLeft")).floatValue();
			}

		/**
		 * Corresponds to the interface's DistanceLeft field.
		 */
		public void setDistanceLeft(float newval) throws com.develop.jawin.COMException
			{
				put("DistanceLeft",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's DistanceRight field.
		 */
		public float getDistanceRight() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("DistanceRight")).floatValue();
			}

		/**
		 * Corresponds to the interface's DistanceRight field.
		 */
		public void setDistanceRight(float newval) throws com.develop.jawin.COMException
			{
				put("DistanceRight",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's HorizontalPosition field.
		 */
		public float getHorizontalPosition() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("HorizontalPosition")).floatValue();
			}

		/**
		 * Corresponds to the interface's HorizontalPosition field.
		 */
		public void setHorizontalPosition(float newval) throws com.develop.jawin.COMException
			{
				put("HorizontalPosition",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's VerticalPosition field.
		 */
		public float getVerticalPosition() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("VerticalPosition")).floatValue();
			}

		/**
		 * Corresponds to the interface's VerticalPosition field.
		 */
		public void setVerticalPosition(float newval) throws com.develop.jawin.COMException
			{
				put("VerticalPosition",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's RelativeHorizontalPosition field.
		 */
		public int getRelativeHorizontalPosition() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("RelativeHorizontalPosition")).intValue();
			}

		/**
		 * Corresponds to the interface's RelativeHorizontalPosition field.
		 */
		public void setRelativeHorizontalPosition(int newval) throws com.develop.jawin.COMException
			{
				put("RelativeHorizontalPosition",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's RelativeVerticalPosition field.
		 */
		public int getRelativeVerticalPosition() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("RelativeVerticalPosition")).intValue();
			}

		/**
		 * Corresponds to the interface's RelativeVerticalPosition field.
		 */
		public void setRelativeVerticalPosition(int newval) throws com.develop.jawin.COMException
			{
				put("RelativeVerticalPosition",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's AllowOverlap field.
		 */
		public int getAllowOverlap() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("AllowOverlap")).intValue();
			}

		/**
		 * Corresponds to the interface's AllowOverlap field.
		 */
		public void setAllowOverlap(int newval) throws com.develop.jawin.COMException
			{
				put("AllowOverlap",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's NestingLevel field.
		 *
		 * The field is read only.
		 */
		public int getNestingLevel() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("NestingLevel")).intValue();
			}

		/**
		 * Corresponds to the interface's TableDirection field.
		 */
		public int getTableDirection() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("TableDirection")).intValue();
			}

		/**
		 * Corresponds to the interface's TableDirection field.
		 */
		public void setTableDirection(int newval) throws com.develop.jawin.COMException
			{
				put("TableDirection",new java.lang.Integer(newval));
			}

	}
