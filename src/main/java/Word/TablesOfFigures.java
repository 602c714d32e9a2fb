/*
 * Lets Java code read and change a collection of tables of figures held by a COM object, through
 * late-bound calls. Each property accessor passes a property name to the DispatchPtr get or put
 * call. Each method passes a method name, an array of positional arguments and an argument count
 * to invoke or invokeN. Results come back as plain Java objects, which are either unboxed or
 * wrapped in the matching proxy class, such as TableOfFigures or Field. The static fields run
 * once, when the class loads, to register the class as the proxy for its interface identifier, and
 * the class declares no instance fields of its own.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class TablesOfFigures extends DispatchPtr {
	/**
	 * This interface identifier is paired with this class when the class registers; it must name
	 * the interface the server object really exposes.
	 */
	public final static GUID proxyIID = new GUID("{00020922-0000-0000-C000-000000000046}");
	/**
	 * This runs during static initialization. At that point tablesOfFiguresClass is still null,
	 * because it is declared below with no initializer. The conditional therefore loads the class
	 * by name, caches it in that field, and passes it with proxyIID to registerProxy; the token
	 * that call returns is kept here. If loading fails, classForName throws NoClassDefFoundError,
	 * and class initialization fails with that same error.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, TablesOfFigures.tablesOfFiguresClass == null ? TablesOfFigures.tablesOfFiguresClass = TablesOfFigures.classForName("Word.TablesOfFigures") : TablesOfFigures.tablesOfFiguresClass);
	/**
	 * Returns the token obtained at registration, so every instance reports the same value.
	 */
	public int getGuidToken() { return iidToken; }
	/**
	 * Holds the Class object used by the iidToken initializer; it stays null until that
	 * initializer fills it.
	 */
	static Class tablesOfFiguresClass;

    public TablesOfFigures() throws COMException {}

    public TablesOfFigures(String progid) throws COMException {
        super(progid);
    }

    /**
     * Takes an interface pointer obtained elsewhere, for example a DispatchPtr returned by another
     * proxy's property.
     */
    public TablesOfFigures(IUnknown other) throws COMException  {
        super(other);
    }

    public TablesOfFigures(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public _Application getApplication() throws COMException  {
        // The Application property arrives as a raw DispatchPtr and is wrapped in the _Application
        // proxy so that its typed members can be used.
        return new _Application( (DispatchPtr)this.get("Application"));
    }

    public int getCreator() throws COMException  {
        // Property values arrive boxed. The cast throws ClassCastException if the server returns
        // any type other than Integer, and a null value would throw NullPointerException at
        // intValue.
        return ((Integer)this.get("Creator")).intValue();
    }

    public DispatchPtr getParent() throws COMException  {
        // Returned as a bare DispatchPtr with no typed wrapper, so callers must wrap it in the
        // proxy that fits the parent's actual type.
        return (DispatchPtr)this.get("Parent");
    }

    public IUnknown get_NewEnum() throws COMException  {
        // The enumerator comes back as a plain IUnknown; this class builds no Java iteration on
        // top of it.
        return (IUnknown)this.get("_NewEnum");
    }

    public int getCount() throws COMException  {
        // Read from the server on every call; nothing is cached here.
        return ((Integer)this.get("Count")).intValue();
    }

    public int getFormat() throws COMException  {
        // Format is handled as a raw int code, and neither this getter nor setFormat checks its
        // range on the Java side.
        return ((Integer)this.get("Format")).intValue();
    }

    public void setFormat(int newFormat) throws COMException  {
        this.put("Format", new Integer(newFormat));
    }

    public TableOfFigures Item(int Index) throws COMException  {
        // The int index is boxed and sent as the only argument, with count 1; no bounds check is
        // done here.
        return new TableOfFigures( (DispatchPtr)this.invokeN("Item", new Object[] {
                    new Integer(Index)}
                    , 1));
    }

    /**
     * AddOld and Add each come as a ladder of overloads. Each step down the ladder appends one
     * more positional argument and passes the array length as the count, so later parameters are
     * not sent at all. For example, AddOld(range, caption) sends the two-element array {range,
     * caption} with count 2.
     */
    public TableOfFigures AddOld(Range Range) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range}
                    , 1));
    }

    public TableOfFigures AddOld(Range Range, Object Caption) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption}
                    , 2));
    }

    /**
     * Sends three arguments with count 3. IncludeLabel is typed as Object, so the caller must
     * supply it already boxed, for example Boolean.TRUE.
     */
    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel}
                    , 3));
    }

    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles}
                    , 4));
    }

    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel}
                    , 5));
    }

    /**
     * Sends six arguments with count 6. Both heading-level bounds are forwarded as Objects, so any
     * boxing of numbers is the caller's job.
     */
    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel}
                    , 6));
    }

    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields}
                    , 7));
    }

    /**
     * Sends eight arguments with count 8; TableID is sent only from this overload upward.
     */
    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID}
                    , 8));
    }

    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers}
                    , 9));
    }

    /**
     * The longest AddOld form sends ten arguments with count 10. Add accepts these same ten
     * parameters in the same order and adds two more.
     */
    public TableOfFigures AddOld(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("AddOld", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers}
                    , 10));
    }

    /**
     * Returns the marked entry wrapped as a Field, not a TableOfFigures. Range appears in every
     * overload, while Entry, EntryAutoText and TableID are sent only by the longer ones.
     */
    public Field MarkEntry(Range Range) throws COMException  {
        return new Field( (DispatchPtr)this.invokeN("MarkEntry", new Object[] {
                    Range}
                    , 1));
    }

    public Field MarkEntry(Range Range, Object Entry) throws COMException  {
        return new Field( (DispatchPtr)this.invokeN("MarkEntry", new Object[] {
                    Range, Entry}
                    , 2));
    }

    public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText) throws COMException  {
        return new Field( (DispatchPtr)this.invokeN("MarkEntry", new Object[] {
                    Range, Entry, EntryAutoText}
                    , 3));
    }

    /**
     * The full MarkEntry form sends four arguments with count 4.
     */
    public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object TableID) throws COMException  {
        return new Field( (DispatchPtr)this.invokeN("MarkEntry", new Object[] {
                    Range, Entry, EntryAutoText, TableID}
                    , 4));
    }

    /**
     * Add takes AddOld's parameters in the same order. For up to ten arguments, the only
     * difference between calling one or the other is the method name that is invoked.
     */
    public TableOfFigures Add(Range Range) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range}
                    , 1));
    }

    public TableOfFigures Add(Range Range, Object Caption) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption}
                    , 2));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel}
                    , 3));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles}
                    , 4));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel}
                    , 5));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel}
                    , 6));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields}
                    , 7));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID}
                    , 8));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers}
                    , 9));
    }

    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers}
                    , 10));
    }

    /**
     * Sends eleven arguments with count 11; AddedStyles is sent only from this overload upward.
     */
    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers, Object AddedStyles) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers, AddedStyles}
                    , 11));
    }

    /**
     * The longest Add form sends twelve arguments with count 12. Every overload keeps the count
     * equal to the array length, so a new parameter needs both changed together.
     */
    public TableOfFigures Add(Range Range, Object Caption, Object IncludeLabel, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers, Object AddedStyles, Object UseHyperlinks) throws COMException  {
        return new TableOfFigures( (DispatchPtr)this.invokeN("Add", new Object[] {
                    Range, Caption, IncludeLabel, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers, AddedStyles, UseHyperlinks}
                    , 12));
    }

    /**
     * Loads a class by name for the static initializer. It turns the checked
     * ClassNotFoundException into NoClassDefFoundError, which a field initializer can throw
     * without a throws clause.
     */
    static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
