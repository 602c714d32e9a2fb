package Word;

/**
 * The Shading class corresponds to the Shading COM interface.
 */
public class Shading extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the Shading COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{0002093A-0000-0000-C000-000000000046}");
		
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
		static Class	shadingClass;

		/**
		 * Token returned when registering this class as the proxy for the Shading COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,shadingClass==null?(shadingClass=loadClass("Word.Shading")):shadingClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public Shading() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public Shading(String progid) throws com.develop.jawin.COMException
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
		public Shading(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the Shading interface happens in the
				// superclass.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public Shading(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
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
					// Class.forName initialises the named class, here Word.Shading itself.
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
		 * Corresponds to the interface's ForegroundPatternColorIndex field.
		 */
		public int getForegroundPatternColorIndex() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("ForegroundPatternColorIndex")).intValue();
			}

		/**
		 * Corresponds to the interface's ForegroundPatternColorIndex field.
		 */
		public void setForegroundPatternColorIndex(int newval) throws com.develop.jawin.COMException
			{
				put("ForegroundPatternColorIndex",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's BackgroundPatternColorIndex field.
		 */
		public int getBackgroundPatternColorIndex() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("BackgroundPatternColorIndex")).intValue();
			}

		/**
		 * Corresponds to the interface's BackgroundPatternColorIndex field.
		 */
		public void setBackgroundPatternColorIndex(int newval) throws com.develop.jawin.COMException
			{
				put("BackgroundPatternColorIndex",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's Texture field.
		 */
		public int getTexture() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Texture")).intValue();
			}

		/**
		 * Corresponds to the interface's Texture field.
		 */
		public void setTexture(int newval) throws com.develop.jawin.COMException
			{
				put("Texture",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's ForegroundPatternColor field, read as an Integer.
		 */
		public int getForegroundPatternColor() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("ForegroundPatternColor")).intValue();
			}

		/**
		 * Corresponds to the interface's ForegroundPatternColor field, boxed as an Integer.
		 */
		public void setForegroundPatternColor(int newval) throws com.develop.jawin.COMException
			{
				put("ForegroundPatternColor",new java.lang.Integer(newval));
			}

		/**
		 * Corresponds to the interface's BackgroundPatternColor field, read as an Integer.
		 */
		public int getBackgroundPatternColor() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("BackgroundPatternColor")).intValue();
			}

		/**
		 * Corresponds to the interface's BackgroundPatternColor field.
		 */
		public void setBackgroundPatternColor(int newval) throws com.develop.jawin.COMException
			{
				put("BackgroundPatternColor",new java.lang.Integer(newval));
			}

	}
