package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Jawin proxy for a Word shape range, a collection of shapes that can be formatted and arranged
 * together. Property reads on a range whose members differ are answered by Word, not here.
 */
public class ShapeRange extends DispatchPtr
{

    /**
     * Interface ID for the range interface. It is a different ID from the single-shape proxy and
     * must not be shared with it.
     */
    public static final GUID proxyIID = new GUID("{000209B5-0000-0000-C000-000000000046}");

    /**
     * Cache for the resolved Class object. The iidToken initializer fills it in, so it must stay
     * declared first.
     */
    static Class shapeRangeClass;

    /**
     * Registration runs during class initialization, so a failure here prevents this class from
     * loading at all.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, shapeRangeClass == null ? (shapeRangeClass = classForName("Word.ShapeRange")) : shapeRangeClass);

    /**
     * Identifies this proxy's registered interface to the Jawin base class.
     */
    public int getGuidToken()
    {
        return iidToken;
    }

    /**
     * Unbound proxy with nothing to dispatch to until it is bound to a COM object.
     */
    public ShapeRange() throws COMException
    {
    }

    public ShapeRange(String progid) throws COMException
    {
        super(progid);
    }

    /**
     * Wraps a COM pointer from another call. Group, Ungroup and Duplicate all return their results
     * through it.
     */
    public ShapeRange(IUnknown other) throws COMException
    {
        super(other);
    }

    public ShapeRange(GUID ClsID) throws COMException
    {
        super(ClsID);
    }

    /**
   * Returns the application object.
   */
    public _Application getApplication() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Application");
        return new _Application(ret);
    }

    /**
   * Returns a 32 bit integer whose value indicates the creator of the specified
   * object.
   */
    public int getCreator() throws COMException
    {
        // The raw VARIANT comes back as a boxed Integer. A null or non-Integer result throws a
        // runtime exception rather than a COMException.
        return ((Integer) get("Creator")).intValue();
    }

    /**
   * Returns the parent object for the specified object.
   */
    public DispatchPtr getParent() throws COMException
    {
        // Left untyped because what the parent is depends on where the range came from.
        DispatchPtr ret = (DispatchPtr) get("Parent");
        return ret;
    }

    /**
   * Returns the number of shapes in the collection.
   */
    public int getCount() throws COMException
    {
        // Number of shapes in the range. Use it as the upper bound when indexing with Item.
        return ((Integer) get("Count")).intValue();
    }

    /**
   * Returns an enumerator object that supports enumerating a collection.
   */
    public IUnknown get_NewEnum() throws COMException
    {
        // Returns the raw enumerator interface. It is cast directly to IUnknown, with no typed
        // wrapper around it.
        IUnknown ret = (IUnknown) get("_NewEnum");
        return ret;
    }

    /**
   * Returns the adjustment values of the shape range. Read-only.
   */
    public Adjustments getAdjustments() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Adjustments");
        return new Adjustments(ret);
    }

    /**
   * Returns or sets a value that represents the type of AutoShape.
   */
    public int getAutoShapeType() throws COMException
    {
        // Integer-valued properties are enumeration codes passed through unchanged, with no range
        // check.
        return ((Integer) get("AutoShapeType")).intValue();
    }

    public void setAutoShapeType(int newAutoShapeType) throws COMException
    {
        // Applies to every shape in the range at once. Word validates the value, and an invalid
        // one raises a COMException.
        put("AutoShapeType", new Integer(newAutoShapeType));
    }

    /**
   * Returns the callout formatting properties of the shape range. Read-only.
   */
    public CalloutFormat getCallout() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Callout");
        return new CalloutFormat(ret);
    }

    /**
   * Returns the number of connection sites on a shape.  Read-only.
   */
    public int getConnectionSiteCount() throws COMException
    {
        return ((Integer) get("ConnectionSiteCount")).intValue();
    }

    /**
   * Returns a value that indicates whether the shape is a connector.  Read-only.
   */
    public int getConnector() throws COMException
    {
        return ((Integer) get("Connector")).intValue();
    }

    /**
   * Returns the connector formatting properties of the shape range.  Read-only.
   */
    public ConnectorFormat getConnectorFormat() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("ConnectorFormat");
        return new ConnectorFormat(ret);
    }

    /**
   * Returns a value that represents the fill formatting properties for the
   * appropriate shape.  Read-only.
   */
    public FillFormat getFill() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Fill");
        return new FillFormat(ret);
    }

    /**
   * Returns a value that represents a collection of shapes within a grouped shape
   * in the document.
   */
    public GroupShapes getGroupItems() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("GroupItems");
        return new GroupShapes(ret);
    }

    /**
   * Returns or sets the height, in points, of the appropriate shape.
   */
    public float getHeight() throws COMException
    {
        // Size and position properties are single-precision floats. A Double in the variant would
        // break the cast.
        return ((Float) get("Height")).floatValue();
    }

    public void setHeight(float newHeight) throws COMException
    {
        // Boxed as Float to match the property type. Like the other setters on a range, it acts on
        // all members.
        put("Height", new Float(newHeight));
    }

    /**
   * Returns a value indicating whether the specified shape is flipped
   * horizontally.
   */
    public int getHorizontalFlip() throws COMException
    {
        return ((Integer) get("HorizontalFlip")).intValue();
    }

    /**
   * Returns or sets the distance, in points, of the appropriate shape from the
   * left edge of the page.
   */
    public float getLeft() throws COMException
    {
        return ((Float) get("Left")).floatValue();
    }

    public void setLeft(float newLeft) throws COMException
    {
        put("Left", new Float(newLeft));
    }

    /**
   * Returns a value that represents the line formatting properties for the
   * appropriate shape. Read-only.
   */
    public LineFormat getLine() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Line");
        return new LineFormat(ret);
    }

    /**
   * Returns or sets a value that indicates whether the specified shape keeps
   * its proportions when it is resized.
   */
    public int getLockAspectRatio() throws COMException
    {
        return ((Integer) get("LockAspectRatio")).intValue();
    }

    public void setLockAspectRatio(int newLockAspectRatio) throws COMException
    {
        put("LockAspectRatio", new Integer(newLockAspectRatio));
    }

    /**
   * Returns or sets the name of the appropriate shape.
   */
    public String getName() throws COMException
    {
        // Returned as given, so a null variant yields null rather than an exception.
        return (String) get("Name");
    }

    public void setName(String newName) throws COMException
    {
        put("Name", newName);
    }

    /**
   * Returns the nodes of the shape range. Read-only.
   */
    public ShapeNodes getNodes() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Nodes");
        return new ShapeNodes(ret);
    }

    /**
   * Returns or sets the rotation of the shape specified, in degrees. Positive
   * values indicate clockwise rotation. Negative values indicate counterclockwise
   * rotation.
   */
    public float getRotation() throws COMException
    {
        return ((Float) get("Rotation")).floatValue();
    }

    public void setRotation(float newRotation) throws COMException
    {
        put("Rotation", new Float(newRotation));
    }

    /**
   * Returns the picture formatting properties of the shape range. Read-only.
   */
    public PictureFormat getPictureFormat() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("PictureFormat");
        return new PictureFormat(ret);
    }

    /**
   * Returns a value that represents the shadow formatting properties for the
   * specified shape. Read-only.
   */
    public ShadowFormat getShadow() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Shadow");
        return new ShadowFormat(ret);
    }

    /**
   * Returns a value that represents the WordArt formatting properties for the
   * specified shape range. Read-only.
   */
    public TextEffectFormat getTextEffect() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("TextEffect");
        return new TextEffectFormat(ret);
    }

    /**
   * Returns a value that represents the text frame formatting properties for the
   * specified shape. Read-only.
   */
    public TextFrame getTextFrame() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("TextFrame");
        return new TextFrame(ret);
    }

    /**
   * Returns a value that represents the 3-D formatting properties for the
   * specified shape. Read-only.
   */
    public ThreeDFormat getThreeD() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("ThreeD");
        return new ThreeDFormat(ret);
    }

    /**
   * Returns or sets the distance, in points, of the shape range from the top of
   * the page.
   */
    public float getTop() throws COMException
    {
        return ((Float) get("Top")).floatValue();
    }

    public void setTop(float newTop) throws COMException
    {
        put("Top", new Float(newTop));
    }

    /**
   * Returns the type of the shape range.  Read-only.
   */
    public int getType() throws COMException
    {
        return ((Integer) get("Type")).intValue();
    }

    /**
   * Returns a value indicating whether the specified shape is flipped vertically.
   * Read-only.
   */
    public int getVerticalFlip() throws COMException
    {
        return ((Integer) get("VerticalFlip")).intValue();
    }

    /**
   * Returns a variant in which each element of the array represents a vertex
   * (node). Read-only.
   */
    public Object getVertices() throws COMException
    {
        // Returned as an opaque variant, and its array shape is left to the caller.
        Object ret = (Object) get("Vertices");
        return ret;
    }

    /**
   * Returns or sets a value that indicates whether the shape range is
   * visible.
   */
    public int getVisible() throws COMException
    {
        return ((Integer) get("Visible")).intValue();
    }

    public void setVisible(int newVisible) throws COMException
    {
        put("Visible", new Integer(newVisible));
    }

    /**
   * Returns or sets the width, in points, of the shape range.
   */
    public float getWidth() throws COMException
    {
        return ((Float) get("Width")).floatValue();
    }

    public void setWidth(float newWidth) throws COMException
    {
        put("Width", new Float(newWidth));
    }

    /**
   * Returns a value indicating the order position of the specified shape in the
   * z-order (that is, the stack of all shapes).  Read-only.
   */
    public int getZOrderPosition() throws COMException
    {
        return ((Integer) get("ZOrderPosition")).intValue();
    }

    /**
   * Returns a value that represents the hyperlink associated with the specified
   * shape range. Read-only.
   */
    public Hyperlink getHyperlink() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Hyperlink");
        return new Hyperlink(ret);
    }

    /**
   * Returns or sets the horizontal position of the specified shape relative to a
   * position on the document.
   */
    public int getRelativeHorizontalPosition() throws COMException
    {
        return ((Integer) get("RelativeHorizontalPosition")).intValue();
    }

    public void setRelativeHorizontalPosition(int newRelativeHorizontalPosition) throws COMException
    {
        put("RelativeHorizontalPosition", new Integer(newRelativeHorizontalPosition));
    }

    /**
   * Returns or sets the vertical position of the specified shape relative to a
   * position on the document.
   */
    public int getRelativeVerticalPosition() throws COMException
    {
        return ((Integer) get("RelativeVerticalPosition")).intValue();
    }

    public void setRelativeVerticalPosition(int newRelativeVerticalPosition) throws COMException
    {
        put("RelativeVerticalPosition", new Integer(newRelativeVerticalPosition));
    }

    /**
   * Returns or sets a value that indicates whether to lock the anchor of the
   * specified shape range.
   */
    public int getLockAnchor() throws COMException
    {
        return ((Integer) get("LockAnchor")).intValue();
    }

    public void setLockAnchor(int newLockAnchor) throws COMException
    {
        put("LockAnchor", new Integer(newLockAnchor));
    }

    /**
   * Returns a value that represents the wrap formatting properties for the
   * appropriate shape. Read-only.
   */
    public WrapFormat getWrapFormat() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("WrapFormat");
        return new WrapFormat(ret);
    }

    /**
   * Returns the anchor range for the shape. Read-only.
   */
    public Range getAnchor() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Anchor");
        return new Range(ret);
    }

    /**
   * Returns an individual Shape object from the collection.
   */
    public Shape Item(Object Index) throws COMException
    {
        // Index is passed as an Object so either a 1-based position or a shape name can be sent.
        // Word rejects a value that is out of range with a COMException.
        DispatchPtr ret = (DispatchPtr) invokeN("Item", new Object[] { Index }, 1);
        return new Shape(ret);
    }

    /**
   * Aligns the shapes in the range.
   */
    public void Align(int Align, int RelativeTo) throws COMException
    {
        // Both arguments are enumeration codes in a fixed order: first the alignment mode, then
        // what it is relative to. The explicit count of 2 must stay in step with the array.
        invokeN("Align", new Object[] { new Integer(Align), new Integer(RelativeTo) }, 2);
    }

    /**
   * Applies the formatting picked up with PickUp to the shape range.
   */
    public void Apply() throws COMException
    {
        // Only has an effect after PickUp has copied formatting that can be applied.
        invoke("Apply");
    }

    /**
   * Deletes the shapes in the shape range.
   */
    public void Delete() throws COMException
    {
        invoke("Delete");
    }

    /**
   * Distributes the shapes in the range.
   */
    public void Distribute(int Distribute, int RelativeTo) throws COMException
    {
        // The argument order mirrors Align: first the distribute mode, then the reference flag.
        invokeN("Distribute", new Object[] { new Integer(Distribute), new Integer(RelativeTo) }, 2);
    }

    /**
   * Returns a duplicate of the specified shape range.
   */
    public ShapeRange Duplicate() throws COMException
    {
        // Returns the copies as a new range. The receiver still refers to the originals.
        DispatchPtr ret = (DispatchPtr) invoke("Duplicate");
        return new ShapeRange(ret);
    }

    /**
   * Flips the specified shape range around its horizontal or vertical axis.
   */
    public void Flip(int FlipCmd) throws COMException
    {
        // The single enumeration argument is passed through to Word unchecked.
        invokeN("Flip", new Object[] { new Integer(FlipCmd) }, 1);
    }

    /**
   * Moves the specified shape horizontally by the specified number of points.
   */
    public void IncrementLeft(float Increment) throws COMException
    {
        invokeN("IncrementLeft", new Object[] { new Float(Increment) }, 1);
    }

    /**
   * Rotates the specified shape by the specified number of degrees.
   */
    public void IncrementRotation(float Increment) throws COMException
    {
        invokeN("IncrementRotation", new Object[] { new Float(Increment) }, 1);
    }

    /**
   * Moves the specified shape vertically by the specified number of points.
   */
    public void IncrementTop(float Increment) throws COMException
    {
        invokeN("IncrementTop", new Object[] { new Float(Increment) }, 1);
    }

    /**
   * Groups the shapes in the range.
   */
    public Shape Group() throws COMException
    {
        // Combines the members into one grouped Shape. The range's member shapes are then reached
        // through that group.
        DispatchPtr ret = (DispatchPtr) invoke("Group");
        return new Shape(ret);
    }

    /**
   * Copies the formatting of the specified shape range.
   */
    public void PickUp() throws COMException
    {
        invoke("PickUp");
    }

    /**
   * Regroups shapes that were previously grouped.
   */
    public Shape Regroup() throws COMException
    {
        // Rebuilds the group that the members most recently belonged to and returns it as a single
        // Shape.
        DispatchPtr ret = (DispatchPtr) invoke("Regroup");
        return new Shape(ret);
    }

    /**
   * Fixes disconnected or overlapping connectors associated with the specified
   * shape.
   */
    public void RerouteConnections() throws COMException
    {
        invoke("RerouteConnections");
    }

    /**
   * Scales the height of the specified shape range.
   */
    public void ScaleHeight(float Factor, int RelativeToOriginalSize, int Scale) throws COMException
    {
        // The argument order is fixed by the COM signature: the factor, then the
        // RelativeToOriginalSize flag, then the Scale anchor code.
        invokeN("ScaleHeight", new Object[] { new Float(Factor), new Integer(RelativeToOriginalSize), new Integer(Scale) }, 3);
    }

    /**
   * Scales the width of the specified shape range.
   */
    public void ScaleWidth(float Factor, int RelativeToOriginalSize, int Scale) throws COMException
    {
        invokeN("ScaleWidth", new Object[] { new Float(Factor), new Integer(RelativeToOriginalSize), new Integer(Scale) }, 3);
    }

    /**
   * Selects the specified shape range.
   */
    public void Select() throws COMException
    {
        // This no-argument overload leaves the Replace parameter to Word's default.
        invoke("Select");
    }

    /**
   * Selects the specified shape range.
   */
    public void Select(Object Replace) throws COMException
    {
        // Replace is passed as an Object so the caller controls the variant type.
        invokeN("Select", new Object[] { Replace }, 1);
    }

    /**
   * Applies the formatting of the specified shape range to the default shape.
   */
    public void SetShapesDefaultProperties() throws COMException
    {
        invoke("SetShapesDefaultProperties");
    }

    /**
   * Ungroups the grouped shapes in the range.
   */
    public ShapeRange Ungroup() throws COMException
    {
        // Returns the former members of the ungrouped shapes as a new range.
        DispatchPtr ret = (DispatchPtr) invoke("Ungroup");
        return new ShapeRange(ret);
    }

    /**
   * Moves the specified shape range in front of or behind other shapes.
   */
    public void ZOrder(int ZOrderCmd) throws COMException
    {
        invokeN("ZOrder", new Object[] { new Integer(ZOrderCmd) }, 1);
    }

    /**
   * Converts a shape range to a frame.
   */
    public Frame ConvertToFrame() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) invoke("ConvertToFrame");
        return new Frame(ret);
    }

    /**
   * Converts a shape range to an inline shape.
   */
    public InlineShape ConvertToInlineShape() throws COMException
    {
        // This range proxy refers to the converted shapes, which may no longer be usable through
        // it afterward.
        DispatchPtr ret = (DispatchPtr) invoke("ConvertToInlineShape");
        return new InlineShape(ret);
    }

    /**
   * Activates the shape range.
   */
    public void Activate() throws COMException
    {
        invoke("Activate");
    }

    /**
   * Returns or sets a string value that represents the text description of the
   * specified shape range. Can be used to provide alternative text for display
   * readers.
   */
    public String getAlternativeText() throws COMException
    {
        return (String) get("AlternativeText");
    }

    public void setAlternativeText(String newAlternativeText) throws COMException
    {
        put("AlternativeText", newAlternativeText);
    }

    /**
     * Wraps the checked ClassNotFoundException as an error so it can be thrown from a static
     * initializer.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message survives, and the original stack trace is dropped.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
