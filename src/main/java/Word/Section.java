package Word;

/**
 * The Section class corresponds to the Section COM interface.
 */
public class Section extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the Section COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{00020959-0000-0000-C000-000000000046}");
		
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
		static Class	sectionClass;

		/**
		 * Token returned when registering this class as the proxy for the Section COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,sectionClass==null?(sectionClass=loadClass("Word.Section")):sectionClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public Section() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public Section(String progid) throws com.develop.jawin.COMException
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
		public Section(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the Section interface happens in the
				// superclass.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public Section(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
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
					// Class.forName initialises the named class, here Word.Section itself.
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					// The checked exception becomes an Error so the static initialiser that calls
					// this method can still compile.
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

		/**
		 * Corresponds to the interface's Range field.
		 *
		 * The field is read only.
		 */
		public Range getRange() throws com.develop.jawin.COMException
			{
				return new Range((com.develop.jawin.DispatchPtr)get("Range"));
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
		 * Corresponds to the interface's PageSetup field.
		 */
		public PageSetup getPageSetup() throws com.develop.jawin.COMException
			{
				return new PageSetup((com.develop.jawin.DispatchPtr)get("PageSetup"));
			}

		/**
		 * Corresponds to the interface's PageSetup field.
		 */
		public void setPageSetup(PageSetup newval) throws com.develop.jawin.COMException
			{
				// The PageSetup proxy itself is passed as the property value.
				put("PageSetup",newval);
			}

		/**
		 * Corresponds to the interface's Headers field.
		 *
		 * The field is read only.
		 */
		public HeadersFooters getHeaders() throws com.develop.jawin.COMException
			{
				return new HeadersFooters((com.develop.jawin.DispatchPtr)get("Headers"));
			}

		/**
		 * Corresponds to the interface's Footers field.
		 *
		 * The field is read only.
		 */
		public HeadersFooters getFooters() throws com.develop.jawin.COMException
			{
				return new HeadersFooters((com.develop.jawin.DispatchPtr)get("Footers"));
			}

		/**
		 * Corresponds to the interface's ProtectedForForms field.
		 */
		public boolean getProtectedForForms() throws com.develop.jawin.COMException
			{
				// The cast assumes a Boolean result; a null result throws NullPointerException on
				// unboxing.
				return ((java.lang.Boolean)get("ProtectedForForms")).booleanValue();
			}

		/**
		 * Corresponds to the interface's ProtectedForForms field.
		 */
		public void setProtectedForForms(boolean newval) throws com.develop.jawin.COMException
			{
				put("ProtectedForForms",new java.lang.Boolean(newval));
			}

		/**
		 * Corresponds to the interface's Index field.
		 *
		 * The field is read only.
		 */
		public int getIndex() throws com.develop.jawin.COMException
			{
				// The index value is reported by the COM object as is, with no adjustment here.
				return ((java.lang.Integer)get("Index")).intValue();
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
				put("Borders",newval);
			}

	}
