/*
 * Holds the application's COM class id and ProgID. The ProgID is built with new String, so compare
 * it with equals rather than ==.
 */
package Word;

public interface Application {
   public static final com.develop.jawin.GUID clsID =
      new com.develop.jawin.GUID("{000209FF-0000-0000-C000-000000000046}");
   public static final String progID = new java.lang.String("Word.Application.9");
}
