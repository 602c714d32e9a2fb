package Word;

import com.develop.jawin.IUnknown;

/**
 * The Sentences class corresponds to the Sentences COM interface.
 */
public class Sentences extends com.develop.jawin.DispatchPtr
	{
		/**
		 * IID of the Sentences COM interface.
		 */
		public static final com.develop.jawin.GUID proxyIID= new com.develop.jawin.GUID("{0002095B-0000-0000-C000-000000000046}");
		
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
		static Class	sentencesClass;

		/**
		 * Token returned when registering this class as the proxy for the Sentences COM interface
		 */
		public static final int iidToken= com.develop.jawin.IdentityManager.registerProxy(proxyIID,sentencesClass==null?(sentencesClass=loadClass("Word.Sentences")):sentencesClass);

		/**
		 * Creates a new instance, without binding an underlying pointer.
		 */
		public Sentences() throws com.develop.jawin.COMException
			{
			}

		/**
		 * Creates a new instance from the string representation of the CLSID or PROGID.
		 *
		 * @param progid String representation of the CLSID or PROGID.
		 */
		public Sentences(String progid) throws com.develop.jawin.COMException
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
		public Sentences(com.develop.jawin.IUnknown unk) throws com.develop.jawin.COMException
			{
				// Any QueryInterface needed to reach the Sentences interface happens in the
				// superclass.
				super(unk);
			}

		/**
		 * Creates a new instance using the CoCreateInstance method, or by looking up the
		 * class object for a running instance of the object.
		 *
		 * @param ClsID the CLSID of the object (class).
		 */
		public Sentences(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException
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
					// Class.forName initialises the named class, here Word.Sentences itself.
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
		public Range getFirst() throws com.develop.jawin.COMException
			{
				// Sentence items are wrapped as Range, not as a separate sentence type.
				return new Range((com.develop.jawin.DispatchPtr)get("First"));
			}

		/**
		 * Corresponds to the interface's Last field.
		 *
		 * The field is read only.
		 */
		public Range getLast() throws com.develop.jawin.COMException
			{
				return new Range((com.develop.jawin.DispatchPtr)get("Last"));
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
		 * Corresponds to the interface's Item method.
		 */
		public Range Item(int Index) throws com.develop.jawin.COMException
			{
				// Each item is wrapped as a new Range; an index the object rejects fails as a
				// COMException.
				return new Range((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[]{new java.lang.Integer(Index)},1));
			}

	}
