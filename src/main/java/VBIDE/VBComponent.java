package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.VBComponent" */
public interface VBComponent {
	/**
	 * Class id only; the prog id is empty, so use the GUID to create it.
	 */
	public static final com.develop.jawin.GUID clsID = new com.develop.jawin.GUID("{BE39F3DA-1B13-11D0-887F-00A0C90F2744}");
	public static final String progID = new String("");
}
