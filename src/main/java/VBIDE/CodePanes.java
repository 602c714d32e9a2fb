package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.CodePanes" */
public interface CodePanes {
	/**
	 * Class id only; the prog id is empty, so use the GUID to create it.
	 */
	public static final com.develop.jawin.GUID clsID = new com.develop.jawin.GUID("{0002E174-0000-0000-C000-000000000046}");
	public static final String progID = new String("");
}
