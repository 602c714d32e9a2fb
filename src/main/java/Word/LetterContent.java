/*
 * Holds the class identifier and program identifier constants for one COM class.
 */
package Word;

import com.develop.jawin.GUID;

public interface LetterContent
{
   public static final GUID clsID = new GUID("{000209F1-0000-0000-C000-000000000046}");
   public static final String progID = new String("");
}
