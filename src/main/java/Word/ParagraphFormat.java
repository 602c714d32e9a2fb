/*
 * Holds class and program identifier constants for a paragraph format.
 */
package Word;

import com.develop.jawin.GUID;

public interface ParagraphFormat {
    public static final GUID clsID= new GUID("{000209F4-0000-0000-C000-000000000046}");
    public static final String progID= new String("");
}
