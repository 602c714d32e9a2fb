/*
 * Loads and saves the application's key-value settings through FileParser, whose records are lists
 * holding the value at index 2. init() reads config.properties to find the main, default, system
 * and update file locations plus any number of custom files; the parsed data is held in static
 * fields shared by all instances, with getConfig() returning a lazily made main instance. Getters
 * yield null or a caller-given default when a file or key is absent, and setters change the
 * in-memory repository and then rewrite the whole target file with database keys grouped first. At
 * load time system settings override main ones, and a default copy can replace a main file that
 * cannot be read.
 */
package cz.solrero.tools;

import cz.solrero.ui.SPDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/** Manages application configuration files. Main instance is available through getConfig().
 */
public class SPConfigure {
  /**
   * Filled by init() after placeholder expansion; each stays null when its key is missing from
   * config.properties.
   */
  public static String configFileLocation = null;
  public static String defaultConfigFileLocation = null;
  public static String systemConfigFileLocation = null;
  public static String updaterConfigFileLocation = null;
  /** Contains all relevant locations of all other config files; could be modified dynamically
   */
  public static HashMap<String,String> customConfigLocations = new HashMap<>();
  /**
   * Base name for ResourceBundle.getBundle, so dots separate package-style path segments on the
   * classpath.
   */
  private static String commonLocation = "resource.config.Common";

  private static ResourceBundle common = null;
  /**
   * Main, system and update data; systemData is also merged into configData at load time.
   */
  private static FileParser configData = null, systemData = null, updateData = null;

  /**
   * Keyed by the same ids as customConfigLocations, but an id whose file could not be opened has a
   * location and no parser.
   */
  public static HashMap<String,FileParser> customConfigData = new HashMap<>();

  private static SPConfigure mainConfig = null;

  /** Gets main configuration instance
   * @return main configuration object
   */
  public static SPConfigure getConfig() {
    // Only the first call runs the full init(); later calls return the same instance.
    if (mainConfig == null) {
      mainConfig = new SPConfigure();
    }
    return mainConfig;
  }

  /** Constructs configuration object directly from config file.
   * @param configFileName config file name
   */
  public SPConfigure(String configFileName) {
    // Replaces only the main data; locations, system, update and custom data are left as they
    // were.
    init(configFileName);
  }

	/** Constructs configuration from the locations listed in config.properties.
	 */
  public SPConfigure() {
    Properties props = System.getProperties();
    // Changes the property value that later readers of file.encoding see.
    props.put("file.encoding", "UTF-8");
    System.setProperties(props);
    init();
  }

  /**
   * Expands any references to system dynamic resources (like user home directory) to text
   * representation.
   * @param location String which contains system dynamic constants, so called configuration location.
   * @return Expanded location where all system dynamic constants are replaced by their actual values.
   */
  public static String expandSystemConstants(String location) {
    if (location == null) {
      return location;
    }
    // Backslashes in the property become forward slashes before substitution; for example
    // user.home C:\Users\x turns "%USER_HOME%/app.cfg" into "C:/Users/x/app.cfg".
    if (location.indexOf("%USER_HOME%") >= 0) {
      String prop = System.getProperty("user.home", "");
      location = location.replaceAll("%USER_HOME%", prop.replaceAll("\\\\", "/"));
    }
    if (location.indexOf("%CURRENT_DIR%") >= 0) {
      String prop = System.getProperty("user.dir", "");
      location = location.replaceAll("%CURRENT_DIR%", prop.replaceAll("\\\\", "/"));
    }
    if (location.indexOf("%TMP_DIR%") >= 0) {
      String prop = System.getProperty("java.io.tmpdir", "");
      location = location.replaceAll("%TMP_DIR%", prop.replaceAll("\\\\", "/"));
    }
    return location;
  }

  /**
   * Order matters: custom files, then the four reserved locations, update data, main data with
   * default fallback, system overlay and finally the common bundle.
   */
  @SuppressWarnings( { "unchecked", "unchecked" })
  public void init() {
    try {
      FileParser locationFile = null;
      try {
        // A backslash-separated path relative to the working directory is tried first, and the
        // plain name only when that parser fails.
        locationFile = new FileParser("config\\config.properties");
      }
      catch (Exception ex) {
        locationFile = new FileParser("config.properties");
      }

      HashMap rep = locationFile.getRepository();
      Set repKeys = rep.keySet();
      Iterator iter = repKeys.iterator();
      while (iter.hasNext()) {
        String key = (String) iter.next();
        // Every key other than the four reserved location keys names a custom configuration file.
        if (key != null && !key.equals("location") && !key.equals("defaultLocation") &&
            !key.equals("systemLocation") && !key.equals("updateLocation")) {
          // Outside the inner try, so a malformed entry here jumps to the outermost catch and ends
          // init before any other file is loaded.
          String fileName = expandSystemConstants((String) locationFile.getRecord(key).get(2)); // Fetches actual custom config file location from main config
          System.out.println("SPConfigure.init() Key:" + key + " " + fileName);
          // The location is recorded before the file is opened, so it stays registered even when
          // parsing fails.
          customConfigLocations.put(key, fileName);
          File file = new File(fileName);
          try {
            // A missing custom file is created empty so that FileParser has something to open.
            if (file != null && !file.exists()) {
              System.out.println("SPConfigure.init() Creating config file " + fileName);
              file.createNewFile();
            }
            FileParser customParser = new FileParser(fileName);
            customConfigData.put(key, customParser);
          }
          catch (Exception customEx) {
            System.err.println("SPConfigure.init() Cannot use config file " + fileName);
          }
        }
      }

      // Each reserved key is read on its own; a missing key or short record only nulls that one
      // location.
      try {
        configFileLocation = (String) locationFile.getRecord("location").get(2);
        configFileLocation = expandSystemConstants(configFileLocation);
      }
      catch (Exception locationEx) {
        configFileLocation = null;
      }
      try {
        defaultConfigFileLocation = (String) locationFile.getRecord("defaultLocation").get(2);
        defaultConfigFileLocation = expandSystemConstants(defaultConfigFileLocation);
      }
      catch (Exception defaultLocationEx) {
        defaultConfigFileLocation = null;
      }
      try {
        systemConfigFileLocation = (String) locationFile.getRecord("systemLocation").get(2);
        systemConfigFileLocation = expandSystemConstants(systemConfigFileLocation);
      }
      catch (Exception systemLocationEx) {
        systemConfigFileLocation = null;
      }
      try {
        updaterConfigFileLocation = (String) locationFile.getRecord("updateLocation").get(2);
        updaterConfigFileLocation = expandSystemConstants(updaterConfigFileLocation);
      }
      catch (Exception updateLocationEx) {
        updaterConfigFileLocation = null;
      }

      // Failures here are ignored and leave updateData null, which makes setUpdate refuse to
      // write.
      if (updaterConfigFileLocation != null) {
        try {
          updateData = new FileParser(updaterConfigFileLocation);
          updateData.getRepository().putAll(updateData.getRepository());
        }
        catch (Exception ex) {}
      }

      // If the main file fails, the default is copied over it and read again; if that also fails,
      // init returns and system data and the common bundle are never loaded.
      try {
        configData = new FileParser(configFileLocation);
      }
      catch (Exception ex) {
        // When the main file cannot be read but the default copy succeeds, the copied main file
        // is read once more.
        configData = null;
        if (useDefaultConfigFileLocation()) {
          try {
            configData = new FileParser(configFileLocation);
          }
          catch (Exception defaultEx) {}
        }
        if (configData == null) {
          System.err.println("Nelze použít konfigurační soubor. Prosím, kontaktujte správce");
          return;
        }
      }

      // putAll replaces main values with system ones for equal keys, so get() returns the system
      // value wherever both files define a key.
      if (systemConfigFileLocation != null) {
        try {
          systemData = new FileParser(systemConfigFileLocation);
          configData.getRepository().putAll(systemData.getRepository());
          HashMap map = systemData.getRepository();
          Set keys = map.keySet();
          System.out.println("************************* App System properties **************** START");
          for (Object key : keys) {
            if (key instanceof String) {
              String keyStr = (String)key;
              try {
                System.out.println("                 System: " + keyStr + " = " +
                                   systemData.getRecord(keyStr).get(2));
              }
              catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
          System.out.println("************************* App System properties **************** END");
        }
        catch (Exception ex) {}
      }


      try { //Není tak důležité, tak chytne výjimku a pokračuje dál...
        // On failure common stays null, and getCommon(key) then returns null.
        common = ResourceBundle.getBundle(commonLocation);
      }
      catch (Exception ex) {
        System.err.println("Error opening main configuration. Application corrupted.");
      }
    }
    catch (Exception ex) {
      System.err.println("Nelze otevrit konfiguracni soubor config.properties.");
    }
  }

	/** Loads configuration data from the given file; exits the application when it cannot be read.
	 * @param configFileName
	 */
  public void init(String configFileName) {
    // Unlike init(), a failure here shows a dialog and ends the JVM with status 1.
    try {
      configData = new FileParser(configFileName);
    }
    catch (Exception ex) {
      SPDialog.messageStr("Error opening configFile");
      System.exit(1);
    }
  }

  /** Prepare clean config file for use.
   * If default config file is set, readable and differs from the main config file,
   * it is copied over the main config file.
   * @return true if the default file was copied in place of the main config file
   */
  public boolean useDefaultConfigFileLocation() {
    // Both locations are needed; File.equals compares path names, so two spellings of one file are
    // treated as different files.
    if ((defaultConfigFileLocation != null) && (configFileLocation != null)) {
      File def = new File(defaultConfigFileLocation);
      File conf = new File(configFileLocation);
      if (!def.exists() || !def.canRead()) return false;
      if (def.equals(conf)) return false;
      try {
        // Any exception from the copy is turned into a false result.
        SafeCopy.copyForced(def, conf);
        return true;
      }
      catch (Exception ex) {
        return false;
      }
    }
    else return false;
  }

  public String get(String key) {
    try {
      // A missing key gives null; if init never loaded the main data, the resulting
      // NullPointerException is caught and also gives null.
      if (configData.getRecord(key) == null) {
        return null;
      }
      String result = (String) configData.getRecord(key).get(2);
      return result;
    }
    catch (Exception ex) {
      return null;
    }
  }

  /** Returns boolean value specified for config parameter ("1" and "0" are accepted too).
   * @param key
   * @param value
   * @return param value if there is no value set
   */
  public Boolean getBoolean(String key, Boolean value) {
    Boolean val = null;
    try {
      Object result = get(key);
      if (result != null) {
        val = Boolean.valueOf(get(key));
      }
    }
    catch (Exception ex) {
    }
    // "1" and "0" are checked first; other text goes through Boolean.valueOf, so "yes" gives FALSE
    // and the default is used only when the key is absent.
    if ((get(key) != null) && get(key).equals("1")) return Boolean.TRUE;
    if ((get(key) != null) && get(key).equals("0")) return Boolean.FALSE;
    if (val == null) return value;
    return val;
  }

  public Boolean getBoolean(String key) {
    return getBoolean(key, null);
  }

  public String getCustomConfig(String configId, String key) {
    // A null id reads the main configuration; an unknown id or a record shorter than three entries
    // gives null.
    if (configId == null) {
      return get(key);
    }
    if (customConfigData.containsKey(configId)) {
      FileParser cc = customConfigData.get(configId);
      if (cc != null) {
        ArrayList record = cc.getRecord(key);
        if (record == null || record.size() < 3) {
          return null;
        }
        return (String) record.get(2);
      }
    }
    return null;
  }

  public String get(String key, String defaultValue) {
    String val = get(key);
    return val != null ? val : defaultValue;
  }

  public String getCustomConfig(String configId, String key, String defaultValue) {
    String val = getCustomConfig(configId, key);
    return val != null ? val : defaultValue;
  }

  public String getSystem(String key) {
    try {
      // Reads only the system file's own data, and gives null when that file was not loaded.
      String result = (String) systemData.getRecord(key).get(2);
      return result;
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String getSystem(String key, String defaultValue) {
    String val = getSystem(key);
    return val != null ? val : defaultValue;
  }

  /** Reads values stored in "update" configuration file
   * @param key configuration key - name
   * @return configuration value or null if such key is not used
   */
  public String getUpdate(String key) {
    try {
      String result = (String) updateData.getRecord(key).get(2);
      return result;
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String getUpdate(String key, String defaultValue) {
    String val = getUpdate(key);
    return val != null ? val : defaultValue;
  }

  /** Returns integer value from configuration (hopefully).
   * @param key parm identifier
   * @return number value or null
   */
  public Integer getInteger(String key) {
    Integer val = null;
    try {
      // A missing key passes null to Integer.valueOf, which throws, so absent and non-numeric
      // values both give null; " 12" with a space also gives null.
      val = Integer.valueOf(get(key));
    }
    catch (Exception ex) {}
    return val;
  }

  public Integer getCustomConfigInteger(String configId, String key) {
    Integer val = null;
    try {
      val = Integer.valueOf(getCustomConfig(configId, key));
    }
    catch (Exception ex) {}
    return val;
  }

  public int getInt(String key, int valueWhenNull) {
    Integer val = getInteger(key);
    return val == null ? valueWhenNull : val.intValue();
  }

  public int getCustomConfigInt(String configId, String key, int valueWhenNull) {
    Integer val = getCustomConfigInteger(configId, key);
    return val == null ? valueWhenNull : val.intValue();
  }

  /** Returns integer value from configuration (hopefully).
   * @param key parm identifier
   * @return number value or Integer.MIN_VALUE
   */
  public int getInt(String key) {
    // Integer.MIN_VALUE marks an absent value, so a stored MIN_VALUE cannot be told apart from a
    // missing one.
    return getInt(key, Integer.MIN_VALUE);
  }

  public int getCustomConfigInt(String configId, String key) {
    return getCustomConfigInt(configId, key, Integer.MIN_VALUE);
  }

  @SuppressWarnings( { "unchecked", "unchecked" })
  protected static void setCustomConfig(String configId, HashMap pairs) {
    // The parser and the file path are both looked up by the same custom id.
    FileParser parser = customConfigData.get(configId);
    String fileName = customConfigLocations.get(configId);
    set(pairs, parser, fileName);
  }

  /** Sets generic key-value pairs into designated config file
   * @param pairs
   */
  @SuppressWarnings( { "unchecked", "unchecked" })
  protected static void set(HashMap pairs, FileParser config, String fileLocation) {
    // Changes go into the repository before the target file is checked, so with a null location
    // they stay in memory only.
    HashMap fileContent = config.getRepository();
    if ((pairs == null) || (fileContent == null)) {
      return;
    }

    Iterator pairIter = pairs.keySet().iterator();
    while (pairIter.hasNext()) {
      Object key = pairIter.next();
      if (pairs.get(key) != null) {
        // Built as a placeholder, the key and the value so that the value sits at index 2 like a
        // parsed record; a null value removes the key instead.
        ArrayList tmp = new ArrayList();
        tmp.add(new Object());
        tmp.add(key);
        tmp.add(pairs.get(key));
        fileContent.put(key, tmp);
      }
      else {
        fileContent.remove(key);
      }
    }

    BufferedWriter cf = null;
    try {
      if (fileLocation == null) return;
      // FileWriter truncates the file, which is then written only from the repository contents.
      cf = new BufferedWriter(new FileWriter(fileLocation));
    }
    catch (IOException writerEx) {
      System.err.println("Chyba ukládání SPConfigure - configFileLocation:" + fileLocation);
      writerEx.printStackTrace();
      return;
    }

    // Errors are counted and reported at the end; the writing goes on past them.
    int noOfErrors = 0;

    Set<String> keys = fileContent.keySet();
    // Sorting fixes the key order inside each database group and in the rest of the file.
    ArrayList<String> al = new ArrayList<String>(keys);
    HashMap<String,ArrayList<String>> databaseMap = new HashMap<String,ArrayList<String>>();
    Collections.sort(al);
    ArrayList<String> alDatabase = new ArrayList<String>();

    // "database" keys are grouped by their suffix after the last dot
    for (int index = 0; index < al.size(); index++) {
      if (al.get(index) != null && al.get(index).startsWith("database")) {
        String key = al.get(index);
        // The group key keeps its leading dot: "database.main.url" and "database.backup.url" both
        // fall under ".url", and a key without a dot is its own group.
        key = (key.lastIndexOf('.') >= 0) ? key.substring(key.lastIndexOf('.')) : key;
        ArrayList<String> mapList = databaseMap.get(key);
        if (mapList == null) {
          mapList = new ArrayList<String>();
        }
        mapList.add(al.get(index));
        databaseMap.put(key, mapList);
      }
    }

    // Groups come out in HashMap order, each followed by a blank line; keys listed here are
    // skipped later.
    Set<String> mapKeys = databaseMap.keySet();
    Iterator<String> iter = mapKeys.iterator();
    while (iter.hasNext()) {
      String element = iter.next();
      ArrayList<String> mapList = databaseMap.get(element);
      if (mapList != null) {
        for (int index = 0; index < mapList.size(); index++) {
          String key = mapList.get(index);
          alDatabase.add(key);
          try {
            // Database keys with a null value are left out without counting an error.
            if (((ArrayList) fileContent.get(key)).get(2) != null) {
              String toWrite = key + "=" + ((ArrayList) fileContent.get(key)).
                  get(2).
                  toString();
              cf.write(toWrite, 0, toWrite.length());
              cf.newLine();
            }
          }
          catch (Exception writeEx) {
            noOfErrors++;
            writeEx.printStackTrace();
          }
        }
        try {
          cf.newLine();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    try {
      // Blank line between the database section and the remaining keys.
      cf.newLine();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    for (int index = 0; index < al.size(); index++) {
      Object key = al.get(index);
      if (!alDatabase.contains(key)) {
        try {
          // A record without a value at index 2 throws here and is counted as an error.
          String toWrite = (String)key + "=" + ((ArrayList) fileContent.get(key)).
              get(2).
              toString();
          cf.write(toWrite, 0, toWrite.length());
          cf.newLine();
        }
        catch (Exception writeEx) {
          noOfErrors++;
          writeEx.printStackTrace();
        }
      }
    }

    try {
      cf.flush();
      cf.close();
    }
    catch (IOException closeEx) {
      noOfErrors++;
    }

    // Only reported; the file already holds whatever was written before each failure.
    if (noOfErrors > 0) {
      System.err.println("Při ukládání nastavení došlo k chybě (2)");
      return;
    }
  }

  /** Stores generic key-value pairs into the config file belonging to the given data.
   * @param pairs
   */
  protected static void set(HashMap pairs, FileParser config) {
    String fileLocation = null;

    // Picks the file by identity of the parser; any parser other than the system or update one is
    // written to the main file.
    if (config == systemData) {
      fileLocation = systemConfigFileLocation;
    }
    else if (config == updateData) {
      fileLocation = updaterConfigFileLocation;
    }
    else {
      fileLocation = configFileLocation;
    }

    // With no target location, neither the file nor the repository is changed.
    if (fileLocation == null) return;

    set(pairs, config, fileLocation);
  }

  public void set(HashMap pairs) {
    set(pairs, configData);
  }

  public void set(String key, String value) {
    HashMap<String,String> tmp = new HashMap<String,String>();
    tmp.put(key, value);
    set(tmp);
  }

  public void set(String key, Object value) {
    // A null value is ignored here, while set(key, null) through the String overload removes the
    // key.
    if (value == null) {
      return;
    }
    set(key, value.toString());
  }

  public void setCustomConfig(String configId, String key, String value) {
    HashMap<String,String> tmp = new HashMap<String,String>();
    tmp.put(key, value);
    setCustomConfig(configId, tmp);
  }

  public void setUpdate(String key, String value) {
    HashMap<String,String> tmp = new HashMap<String,String>();
    tmp.put(key, value);
    setUpdate(tmp);
  }

  public void setUpdate(HashMap pairs) {
    // Update settings can be written only when the update file was loaded by init().
    if (updateData == null) {
      System.err.println("V main konfiguracnim souboru neni zadana cesta k update konfiguraci.");
      return;
    }
    set(pairs, updateData);
  }

  /**
   * Written to the main file first and then to the system file, so both hold the same value and
   * the load-time overlay agrees with it.
   */
  public void setSystem(HashMap pairs) {
    set(pairs, configData); // Tady se snažíme přenést všechny SYSTEM klíče do klasické configured
    if (systemData != null) {
      set(pairs, systemData);
    }
  }

  public void setSystem(String key, String value) {
    HashMap<String,String> tmp = new HashMap<String,String>();
    tmp.put(key, value);
    setSystem(tmp);
  }
  
  public String getCommon(String key) {
    // ResourceBundle.getString throws for an unknown key and this overload does not catch it; the
    // two-argument overload returns the default instead.
    if (common!=null)
      return common.getString(key);
    return null;
  }
  
  public String getCommon(String key,String defaultValue) {
    try {
      return common.getString(key);
    }catch(Exception ex) {
      return defaultValue;
    }
  }
  
  public Integer getCommonInteger(String key) {
    Integer val=null;
    try {
      // Both a missing bundle and an unknown or non-numeric key end in the catch and give null.
      val=Integer.valueOf(getCommon(key));
    }catch(Exception ex) {}
    return val;
  }
  
  public int getCommonInt(String key,int valueWhenNull) {
    Integer inte=getCommonInteger(key);
    return inte==null ? valueWhenNull : inte.intValue();
  }

  /**
   * Stores "true" or "false", which getBoolean reads back; a null value throws
   * NullPointerException.
   */
  public void setBoolean(String configKey,Boolean value) {
    set(configKey,value.booleanValue() ? "true" : "false");
  }
}
