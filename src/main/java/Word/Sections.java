package Word;

import com.develop.jawin.IUnknown;

/**
 * The Sections class corresponds to the Sections COM interface.
 */
public class Sections extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the Sections COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{0002095A-0000-0000-C000-000000000046}");
		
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
		static Class	sectionsClass;

		/**
		 * Token returned when registering this class as the proxy for the Sections COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,sectionsClass==null?(sectionsClass=loadClass("Word.Sections")):sectionsClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public Sections() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public Sections(String progid) throws com.develop.jawin.COMException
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
		public Sections(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the Sections interface happens in the
				// superclass.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public Sections(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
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
					// Class.forName initialises the named class, here Word.Sections itself.
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					// The checked exception becomes an Error so it can be thrown from a static
					// initialiser.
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
				// The result is returned as a raw IUnknown for the caller to query for an
				// enumerator.
				return (com.develop.jawin.IUnknown)get("_NewEnum");
			}

		/**
		 * Corresponds to the interface's Count field.
		 *
		 * The field is read only.
		 */
		public int getCount() throws com.develop.jawin.COMException
			{
				return ((java.lang.Integer)get("Count")).intValue();
			}

		/**
		 * Corresponds to the interface's First field.
		 *
		 * The field is read only.
		 */
		public Section getFirst() throws com.develop.jawin.COMException
			{
				return new Section((com.develop.jawin.DispatchPtr)get("First"));
			}

		/**
		 * Corresponds to the interface's Last field.
		 *
		 * The field is read only.
		 */
		public Section getLast() throws com.develop.jawin.COMException
			{
				return new Section((com.develop.jawin.DispatchPtr)get("Last"));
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
				put("PageSetup",newval);
			}

		/**
		 * Corresponds to the interface's Item method.
		 */
		public Section Item(int Index) throws com.develop.jawin.COMException
			{
				// Index is sent as the single argument; an index the object rejects fails as a
				// COMException.
				return new Section((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[]{new java.lang.Integer(Index)},1));
			}

		/**
		 * Corresponds to the interface's Add method.
		 */
		public Section Add() throws com.develop.jawin.COMException
			{
				// This overload sends no range argument, leaving the COM object to choose where
				// the section goes.
				return new Section((com.develop.jawin.DispatchPtr)invoke("Add"));
			}

		/**
		 * Corresponds to the interface's Add method.
		 */
		public Section Add(java.lang.Object/*Optional*/ Range) throws com.develop.jawin.COMException
			{
				// Range is passed as given, with an argument count of 1.
				return new Section((com.develop.jawin.DispatchPtr)invokeN("Add",new Object[]{Range},1));
			}

	}
