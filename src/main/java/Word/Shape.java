package Word;

import Office.Script;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Jawin proxy for a single Word drawing shape. Every accessor goes through IDispatch by member
 * name, so a misspelled name fails only at run time, as a COMException from the COM call.
 */
public class Shape extends DispatchPtr
{

    /**
     * Interface ID that IdentityManager keys this proxy on. It must match the Word shape
     * interface, or wrapped pointers will not map back to this class.
     */
    public static final GUID proxyIID = new GUID("{000209A0-0000-0000-C000-000000000046}");

    /**
     * Holds the Class object once resolved. It is filled lazily by the iidToken initializer below,
     * so keep it declared before that field.
     */
    static Class shapeClass;

    /**
     * Registers this proxy class with Jawin when the class loads. The ternary resolves Word.Shape
     * by name the first time, and a missing class surfaces as NoClassDefFoundError from
     * classForName.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, shapeClass == null ? (shapeClass = classForName("Word.Shape")) : shapeClass);

    /**
     * Hands back the token from registration so the Jawin base class can tell which interface this
     * pointer was built for.
     */
    public int getGuidToken()
    {
        return iidToken;
    }

    /**
     * Creates an unbound proxy. Calls made before it is bound to a COM object have nothing to
     * dispatch to.
     */
    public Shape() throws COMException
    {
    }

    public Shape(String progid) throws COMException
    {
        super(progid);
    }

    /**
     * Wraps an existing COM pointer. This is the constructor every getter below uses to turn a
     * returned DispatchPtr into a typed proxy.
     */
    public Shape(IUnknown other) throws COMException
    {
        super(other);
    }

    public Shape(GUID ClsID) throws COMException
    {
        super(ClsID);
    }

    /**
   * Returns the application object.
   */
    public _Application getApplication() throws COMException
    {
        // The result is cast to DispatchPtr without a check. If the property comes back as some
        // other type, a ClassCastException is thrown here.
        DispatchPtr ret = (DispatchPtr) get("Application");
        return new _Application(ret);
    }

    /**
   * Returns a 32 bit integer whose value indicates the creator of the specified
   * object.
   */
    public int getCreator() throws COMException
    {
        // The raw VARIANT comes back as a boxed Integer. A null or non-Integer result throws while
        // casting or unboxing, and the error is not a COMException.
        return ((Integer) get("Creator")).intValue();
    }

    /**
   * Returns the parent object for the specified object.
   */
    public DispatchPtr getParent() throws COMException
    {
        // The parent's type depends on where the shape sits, so it is returned untyped for the
        // caller to wrap.
        DispatchPtr ret = (DispatchPtr) get("Parent");
        return ret;
    }

    /**
   * Returns the adjustment values of the shape. Read-only.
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
        // Integer-valued properties like this one are enumeration codes passed through unchanged.
        // No range is checked here.
        return ((Integer) get("AutoShapeType")).intValue();
    }

    public void setAutoShapeType(int newAutoShapeType) throws COMException
    {
        // The setter passes the value unchecked, so Word decides which values it accepts and
        // rejects others with a COMException.
        put("AutoShapeType", new Integer(newAutoShapeType));
    }

    /**
   * Returns the callout formatting properties of the shape. Read-only.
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
        // This flag comes back as an int rather than a boolean. Compare it with the Office
        // tri-state codes, not just with zero.
        return ((Integer) get("Connector")).intValue();
    }

    /**
   * Returns the connector formatting properties of the shape.  Read-only.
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
   * Returns a value that represents a collection of shapes within a grouped
   * shape in the document.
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
        // Word returns dimensions as single-precision floats. A Double in the variant would make
        // this cast fail.
        return ((Float) get("Height")).floatValue();
    }

    public void setHeight(float newHeight) throws COMException
    {
        // Boxed as Float to match the single-precision property type Word expects.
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
   * Returns the nodes of the shape. Read-only.
   */
    public ShapeNodes getNodes() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Nodes");
        return new ShapeNodes(ret);
    }

    /**
   * Returns or sets the rotation of the shape specified, in degrees. Positive
   * values indicate clockwise rotation. Negative values indicate
   * counterclockwise rotation.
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
   * Returns the picture formatting properties of the shape. Read-only.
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
   * specified WordArt shape. Read-only.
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
   * Returns or sets the distance, in points, of the appropriate shape from the
   * top of the page.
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
   * Returns the type of the shape.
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
        // The vertex array comes back as an opaque variant, and its element layout is left to the
        // caller.
        Object ret = (Object) get("Vertices");
        return ret;
    }

    /**
   * Returns or sets a value that indicates whether the appropriate shape is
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
   * Returns or sets the width, in points, of the appropriate shape.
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
   * shape. Read-only.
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
   * specified shape.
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
   * Returns the OLE properties of the shape. Read-only.
   */
    public OLEFormat getOLEFormat() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("OLEFormat");
        return new OLEFormat(ret);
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
   * Returns the link properties of the shape. Read-only.
   */
    public LinkFormat getLinkFormat() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("LinkFormat");
        return new LinkFormat(ret);
    }

    /**
   * Applies the formatting picked up with PickUp to the shape.
   */
    public void Apply() throws COMException
    {
        // Only has an effect after PickUp has copied formatting onto the clipboard-like store Word
        // keeps for it.
        invoke("Apply");
    }

    /**
   * Deletes the specified shape.
   */
    public void Delete() throws COMException
    {
        invoke("Delete");
    }

    /**
   * Returns a duplicate of the specified shape.
   */
    public Shape Duplicate() throws COMException
    {
        // Wraps the new copy in a fresh proxy. The receiver still refers to the original shape.
        DispatchPtr ret = (DispatchPtr) invoke("Duplicate");
        return new Shape(ret);
    }

    /**
   * Flips the specified shape around its horizontal or vertical axis.
   */
    public void Flip(int FlipCmd) throws COMException
    {
        // invokeN takes the argument array and an explicit count. The count must equal the array
        // length so the dispatch call builds the right argument list.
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
   * Copies the formatting of the specified shape.
   */
    public void PickUp() throws COMException
    {
        invoke("PickUp");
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
   * Scales the height of the specified shape.
   */
    public void ScaleHeight(float Factor, int RelativeToOriginalSize, int Scale) throws COMException
    {
        // The argument order is fixed by the COM signature: the factor, then the
        // RelativeToOriginalSize flag, then the Scale anchor code. Reordering them silently
        // changes the meaning.
        invokeN("ScaleHeight", new Object[] { new Float(Factor), new Integer(RelativeToOriginalSize), new Integer(Scale) }, 3);
    }

    /**
   * Scales the width of the specified shape.
   */
    public void ScaleWidth(float Factor, int RelativeToOriginalSize, int Scale) throws COMException
    {
        invokeN("ScaleWidth", new Object[] { new Float(Factor), new Integer(RelativeToOriginalSize), new Integer(Scale) }, 3);
    }

    /**
   * Selects the specified shape.
   */
    public void Select() throws COMException
    {
        // This no-argument overload lets Word apply its default for the Replace parameter.
        invoke("Select");
    }

    /**
   * Selects the specified shape.
   */
    public void Select(Object Replace) throws COMException
    {
        // Replace is passed as an Object so the caller controls the variant type sent to Word.
        invokeN("Select", new Object[] { Replace }, 1);
    }

    /**
   * Applies the formatting of the specified shape to the default shape.
   */
    public void SetShapesDefaultProperties() throws COMException
    {
        invoke("SetShapesDefaultProperties");
    }

    /**
   * Ungroups a grouped shape.
   */
    public ShapeRange Ungroup() throws COMException
    {
        // After ungrouping, the former members come back as a range. This proxy should not be used
        // as a group afterward.
        DispatchPtr ret = (DispatchPtr) invoke("Ungroup");
        return new ShapeRange(ret);
    }

    /**
   * Moves the specified shape in front of or behind other shapes.
   */
    public void ZOrder(int ZOrderCmd) throws COMException
    {
        invokeN("ZOrder", new Object[] { new Integer(ZOrderCmd) }, 1);
    }

    /**
   * Converts the shape to an inline shape.
   */
    public InlineShape ConvertToInlineShape() throws COMException
    {
        // Converting produces a different object type. Continuing to use this Shape proxy
        // afterward may fail in COM.
        DispatchPtr ret = (DispatchPtr) invoke("ConvertToInlineShape");
        return new InlineShape(ret);
    }

    /**
   * Converts a shape to a frame.
   */
    public Frame ConvertToFrame() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) invoke("ConvertToFrame");
        return new Frame(ret);
    }

    /**
   * Activates a drawing object.
   */
    public void Activate() throws COMException
    {
        invoke("Activate");
    }

    /**
   * Returns or sets a string that represents the text description of the
   * specified shape. Can be used to provide alternative text for display readers.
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
   * Returns the script attached to the shape.
   */
    public Script getScript() throws COMException
    {
        DispatchPtr ret = (DispatchPtr) get("Script");
        return new Script(ret);
    }

    /**
     * Turns the checked ClassNotFoundException into an error. Otherwise it could not be thrown
     * from a static field initializer.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message is carried over, so the original exception's stack trace is lost.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
