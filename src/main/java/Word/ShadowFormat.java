package Word;

/**
 * The ShadowFormat class corresponds to the ShadowFormat COM interface.
 */
public class ShadowFormat extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the ShadowFormat COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{000209CC-0000-0000-C000-000000000046}");
		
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
		static Class	shadowFormatClass;

		/**
		 * Token returned when registering this class as the proxy for the ShadowFormat COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,shadowFormatClass==null?(shadowFormatClass=loadClass("Word.ShadowFormat")):shadowFormatClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public ShadowFormat() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public ShadowFormat(String progid) throws com.develop.jawin.COMException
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
		public ShadowFormat(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the ShadowFormat interface happens in the
				// superclass.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public ShadowFormat(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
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
				try {
					// Class.forName initialises the named class, here Word.ShadowFormat itself.
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					// The checked exception becomes an Error so it can be thrown from a static
					// initialiser.
					throw new NoClassDefFoundError(e.getMessage());
				}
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
				return (com.develop.jawin.DispatchPtr)get("Parent");
			}

		/**
		 * Corresponds to the interface's ForeColor field.
		 *
		 * The field is read only.
		 */
		public ColorFormat getForeColor() throws com.develop.jawin.COMException
			{
				// ForeColor is read only, so the colour is changed through the returned
				// ColorFormat rather than by setting the property.
				return new ColorFormat((com.develop.jawin.DispatchPtr)get("ForeColor"));
			}

		/**
		 * Corresponds to the interface's Obscured field.
		 */
		public int getObscured() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Obscured")).intValue();
			}

		/**
		 * Corresponds to the interface's Obscured field.
		 */
		public void setObscured(int newval) throws com.develop.jawin.COMException
			{
				put("Obscured",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's OffsetX field, read as a Float.
		 */
		public float getOffsetX() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("OffsetX")).floatValue();
			}

		/**
		 * Corresponds to the interface's OffsetX field, boxed as a Float.
		 */
		public void setOffsetX(float newval) throws com.develop.jawin.COMException
			{
				put("OffsetX",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's OffsetY field, read as a Float.
		 */
		public float getOffsetY() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("OffsetY")).floatValue();
			}

		/**
		 * Corresponds to the interface's OffsetY field.
		 */
		public void setOffsetY(float newval) throws com.develop.jawin.COMException
			{
				put("OffsetY",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's Transparency field.
		 */
		public float getTransparency() throws com.develop.jawin.COMException
			{
				return ((java.lang.Float)get("Transparency")).floatValue();
			}

		/**
		 * Corresponds to the interface's Transparency field.
		 */
		public void setTransparency(float newval) throws com.develop.jawin.COMException
			{
				put("Transparency",new java.lang.Float(newval));
			}

		/**
		 * Corresponds to the interface's Type field, read as an Integer.
		 */
		public int getType() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Type")).intValue();
			}

		/**
		 * Corresponds to the interface's Type field, boxed as an Integer.
		 */
		public void setType(int newval) throws com.develop.jawin.COMException
			{
				put("Type",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's Visible field, read as an int rather than a boolean.
		 */
		public int getVisible() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Visible")).intValue();
			}

		/**
		 * Corresponds to the interface's Visible field.
		 */
		public void setVisible(int newval) throws com.develop.jawin.COMException
			{
				put("Visible",new java.lang.Integer(newval));
			}

		/**
		 * Adds Increment to OffsetX on the COM side, so one call replaces a separate get and set.
		 */
		public void IncrementOffsetX(float Increment) throws com.develop.jawin.COMException
			{
				invokeN("IncrementOffsetX",new Object[]{new java.lang.Float(Increment)},1);
			}

		/**
		 * Adds Increment to OffsetY on the COM side, so one call replaces a separate get and set.
		 */
		public void IncrementOffsetY(float Increment) throws com.develop.jawin.COMException
			{
				invokeN("IncrementOffsetY",new Object[]{new java.lang.Float(Increment)},1);
			}
	}
