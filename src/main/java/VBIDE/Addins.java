package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Addins" */
public interface Addins {
	/**
	 * Holds only the class id; the prog id is empty, so creation must go by this GUID.
	 */
	public static final com.develop.jawin.GUID clsID = new com.develop.jawin.GUID("{DA936B63-AC8B-11D1-B6E5-00A0C90F2744}");
	public static final String progID = new String("");
}
