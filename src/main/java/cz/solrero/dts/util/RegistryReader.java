/*
 * Lists the value names under a Windows registry key through RegUtil's native calls. A path string
 * is split into a root name and a subkey. The root name is mapped to a root handle, and the subkey
 * is opened and queried. Each value name is then read by index and decoded, and the key is closed
 * afterwards.
 */
package cz.solrero.dts.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.snipecode.reg.RegUtil;

public class RegistryReader {
  
  /**Vraci jmena prvku patrnych v zadanem klici
   * @param topLevelKey horni klic
   * @param subKey vnoreny klic
   * @param charset znakova sada u hodnot klicu
   */
  public static List<String> getChildrenNames(String topLevelKey, String subKey, Charset charset) throws Exception {
    List<String> result = nativeReadValueNames(topLevelKey, subKey, charset);
    return result;
  }
  
  /**Metoda vraci pole jmen vnorenych v nasledujicich klicich.
   * @param key klic ktery ma byt konzultovan
   */
  public static List<String> getChildrenNames(String key, Charset charset) throws Exception {
    String topLevelKey = "";
    String subKey = "";
    // Only the first backslash splits the key: "HKLM\Software\App" gives root "HKLM" and subkey
    // "Software\App", and a key with no backslash gives an empty subkey.
    if (key.indexOf("\\") >= 0) {
      topLevelKey = key.substring(0, key.indexOf("\\"));
      subKey = key.substring(key.indexOf("\\") + 1, key.length());
    }
    else topLevelKey = key;
    return getChildrenNames(topLevelKey, subKey, charset);
  }
  
  
  private static  List<String> nativeReadValueNames(String topLevelKey, String subKey, Charset charset) {
    List<String> result = new ArrayList<String>();
    Map<String, Integer> roots = new HashMap<String, Integer>();
    roots.put("HKEY_LOCAL_MACHINE", new Integer(0x80000002));
    roots.put("HKLM", new Integer(0x80000002));
    roots.put("HKEY_CURRENT_USER", new Integer(0x80000001));
    roots.put("HKCU", new Integer(0x80000001));
    
    int[] ret = RegUtil.RegOpenKey(roots.get(topLevelKey).intValue(), subKey, 131097);
    int handle = ret[0];
    int[] info = RegUtil.RegQueryInfoKey(handle);
    // Element 2 of the query result is used as the number of values to enumerate, and element 4
    // plus one as the name buffer length.
    int count = info[2];
    int maxlen = info[4];
    
    for (int index = 0; index < count; index++) {
      byte[] name = RegUtil.RegEnumValue(handle, index, maxlen+1);
      if (name != null) result.add(new String(name, charset).trim());
    }
    RegUtil.RegCloseKey(handle);
    return result;
  }

}
