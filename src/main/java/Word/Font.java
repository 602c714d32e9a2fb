package Word;

import com.develop.jawin.GUID;

/**
 * <p>Title: Word Server Java Object Model</p>
 * <p>Description: Java Server Object Model generated for Microsoft Word Type
 * library. Jawin is used as a bridge to connect Java and COM. </p>
 */
public interface Font {
	/**
	 * Class identifier only; this interface holds constants and has no methods to call.
	 */
	GUID clsID = new GUID ("{000209F5-0000-0000-C000-000000000046}");
	/**
	 * Empty program identifier; creation by this class goes through clsID.
	 */
	String progID = new String ("");
}
