/*
 * Declares only an empty method map and an interface GUID; it defines no event callbacks.
 */
package Word;

public interface ApplicationEvents {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{000209F7-0000-0000-C000-000000000046}");
	  
}
