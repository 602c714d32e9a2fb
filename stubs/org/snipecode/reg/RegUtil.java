// Stand-in for snipecode's RegUtil, a JNI bridge to the Windows registry (served by no registry).
// There is no Windows registry on this system: it answers as an empty one, where no key opens,
// no key has values, and the Windows error codes say so.
package org.snipecode.reg;

public class RegUtil {

    private static final int ERROR_FILE_NOT_FOUND = 2;
    private static final int ERROR_INVALID_HANDLE = 6;

    private RegUtil() {
    }

    /** Returns {handle, error code}: no key exists, so no handle (0) and ERROR_FILE_NOT_FOUND. */
    public static int[] RegOpenKey(int hKey, String subKey, int securityMask) {
        return new int[] {0, ERROR_FILE_NOT_FOUND};
    }

    /** Returns the key's counts; callers read the number of values at 2 and the longest value
     *  name at 4. Every count of an empty registry is 0. */
    public static int[] RegQueryInfoKey(int hKey) {
        return new int[5];
    }

    /** Returns the name of value number index; an empty registry has none (null). */
    public static byte[] RegEnumValue(int hKey, int index, int maxValueNameLength) {
        return null;
    }

    /** No handle is ever opened, so closing one fails with ERROR_INVALID_HANDLE. */
    public static int RegCloseKey(int hKey) {
        return ERROR_INVALID_HANDLE;
    }
}
