/*
 * Stores picklist conversion rows and converts values with them. Each row array holds the
 * "|"-separated source values, the target value, an editable flag and the originally loaded source
 * values, in that order. The table shows one extra blank row at the end, and writing a non-blank
 * value there appends a real row. convert looks values up in a map from each source alternative to
 * its target. The map is built lazily and reset to null by every mutation. put and setup save the
 * table to Settings and merge it back, keyed by target value, together with an optional default
 * value that is matched against column 1.
 */
package cz.solrero.dts;

import cz.solrero.db.DataSource;
import cz.solrero.dts.convertor.IDTSConvertor;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

public class PLSettingsTableModel extends AbstractTableModel implements IDTSConvertor {
  /**
   * Settings key for the default value; setup excludes it when collecting target keys.
   */
  public static final String KEY_DEFAULT_VALUE = "defaultValue";

  private Object defaultValue = null;
  private boolean useDefaultValue;
  private final int defaultValueColumn = 1;
  /**
   * The default value is read from settings only on the first setup call; later calls keep the
   * current default.
   */
  private boolean settingsLoaded = false;

  private static String[] columnNames = {"Zdrojové hodnoty", "Cílová hodnota"};
  private ArrayList<Object[]> modelData = new ArrayList<Object[]>();

  public PLSettingsTableModel() {
  }

  public PLSettingsTableModel(Object[][] data, boolean editable) {
    this();
    setData(data, editable);
  }

  public PLSettingsTableModel(DataSource ds, String valueColumn, String keyColumn, boolean editable) {
    this();
    setData(ds, valueColumn, keyColumn, editable);
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int col) {
    return columnNames[col];
  }

  public String getKeyAt(int row) {
    Object keyPom = getValueAt(row, 1);
    return keyPom == null ? null : keyPom.toString();
  }
  public String getSynonymsAt(int row) {
    Object pom = getValueAt(row, 0);
    return pom == null ? null : pom.toString();
  }

    /**
     * Indices past the stored rows, meaning the trailing blank row, count as editable.
     */
    public boolean canEditRowAt(int row) {
        if(row >= modelData.size()) return true;
        return (Boolean) modelData.get(row)[2];
    }

  /**
   * Appends an empty row: source values, target value, editable flag, original source values.
   */
  public int addRow() {
    getModelData().add(new Object[]{null, null, Boolean.TRUE, null});
    searchStruct = null;
    return modelData.size()-1;
  }

  /**
   * A write to the trailing row appends a row only when the value is non-blank. For example, with
   * 5 stored rows, typing "x" into row 5 creates row 5 holding "x", while typing "" or "  " leaves
   * the model unchanged.
   */
  public void setValueAt(Object value, int row, int column) {
    if (row >= modelData.size()) {
      if(value != null && value.toString().trim().length() > 0) {
        int rowIndex = addRow();
        modelData.get(rowIndex)[column] = value;
        searchStruct = null;
        fireTableCellUpdated(row, column);
      }
    } else {
      searchStruct = null;
      modelData.get(row)[column] = value;
      fireTableCellUpdated(row, column);
    }
  }

  public ArrayList<Object[]> getModelData() {
    if (modelData == null) modelData = new ArrayList<Object[]>();
    return modelData;
  }

  /**
   * One more than the stored rows, to show the blank entry row.
   */
  public int getRowCount() {
    return modelData.size() + 1;
  }

  public Object getValueAt(int row, int column) {
    if (row >= modelData.size()) return null;
    return modelData.get(row)[column];
  }

  /**
   * Column 0 is always editable; column 1 is editable only on editable rows or the trailing row.
   */
  public boolean isCellEditable(int row, int column) {
    return (row>=modelData.size() || column != 1 || canEditRowAt(row));
  }

  /**
   * Replaces all rows with one locked row per source row. Source and original take the valueColumn
   * value, and the target takes the keyColumn value. A null argument leaves the model empty.
   */
  public void setData(DataSource dataSource, String valueColumn, String keyColumn, boolean editable) {
    final int srcFakeCountCol = 3;
    modelData.removeAll(modelData);
    if (dataSource == null || valueColumn == null || keyColumn == null) return;
    for (int i=0; i< dataSource.getRowCount(); i++) {
      int rowIndex = addRow();
      setValueAt(dataSource.getValueAt(i, valueColumn), rowIndex, 0);
      setValueAt(dataSource.getValueAt(i, valueColumn), rowIndex, srcFakeCountCol);
      setValueAt(dataSource.getValueAt(i, keyColumn), rowIndex, 1);
      setValueAt(Boolean.FALSE, rowIndex, 2);
    }
  }

  /**
   * Each data[i] needs at least two entries. The original is set equal to the source, so put
   * stores nothing for these rows until their source changes.
   */
  public void setData(Object[][] data, boolean editable) {
    final int srcFakeCountCol = 3;
    modelData.clear();
    if (data == null) return;
    for (int i = 0; i < data.length; i++) {
      // modelData was just cleared, so the appended row's index equals i.
      addRow();
      setValueAt(data[i][0], i, 0);
      setValueAt(data[i][1], i, 1);
      setValueAt(editable, i, 2);
      setValueAt(data[i][0], i, srcFakeCountCol);
    }
  }


  /**
   * Reuses the held Settings object and refills it through put, which empties it first.
   */
  public Settings getSettings() {
    if (settings == null) settings = new Settings();
    put(settings);
    return settings;
  }

  public void setSettings(Settings settings) {
    this.settings = settings;
    setup(settings);
  }

  /**
   * For every row whose non-blank target is a settings key, replaces the source with the stored
   * value. Every blank-target row receives the "null" entry. Keys left unmatched become new rows.
   * Example: settings {A:"x|y", B:"z"} with rows targeting A and C gives row A the source "x|y"
   * and appends row B with source "z".
   */
  public void setup(Settings settings) {
    Set keySet = null;
    ArrayList<String> keys = new ArrayList<String>();
    if (settings != null && settings.getProperties() != null && settings.getProperties().keySet() != null) {
      keySet = settings.getProperties().keySet();
      for (Object key : settings.getProperties().keySet()) {
        if(!KEY_DEFAULT_VALUE.equals(key)) {
          keys.add((String) key);
        }
      }
    }
    if (keySet != null) {
      searchStruct = null;
      for (Object[] item : modelData) {
        Object curKey = item[1];

          if(curKey != null && curKey.toString().trim().length() != 0) {
              // The lookup uses the raw target object, while the removal uses its string form.
              if (keySet.contains(item[1])) {
                  String curKeyS = item[1].toString();
                  keys.remove(curKeyS);
                  item[0] = settings.get(curKeyS);
              }

          } else {
              if(keySet.contains("null")) {
                  item[0] = settings.get("null");
                  keys.remove("null");
              }
          }

      }
    }
    // keys not matched by any existing row become new rows
    for (int i = 0; i < keys.size(); i++) {
      // Appended rows have a null original, so put always stores them again.
      int row = addRow();
      setValueAt(settings.get(keys.get(i)), row, 0);
      setValueAt(keys.get(i), row, 1);
    }

    if(settings != null && !settingsLoaded) {
      setDefaultValue(settings.get(KEY_DEFAULT_VALUE));
    }
    settingsLoaded = true;
  }

  /**
   * Rebuilds settings from the rows. A row with a target but a blank source is saved as target →
   * "". Rows with a blank target have their sources joined with "|" under "null". A row with both
   * is saved only if its source differs from the original: source "a|b", original "a", target "T"
   * gives T="a|b".
   */
  public void put(Settings settings) {
    settings.removeAll();
    ArrayList valueWithNullKey = new ArrayList();

    for (Object[] rowData : modelData) {
        if(isEmpty(rowData[1]) || isEmpty(rowData[0])) {
            if(!isEmpty(rowData[1]) && isEmpty(rowData[0])) {
                settings.put(rowData[1].toString(), "");
            } else if(isEmpty(rowData[1])) {
                valueWithNullKey.add(rowData[0]);
            }
            continue;
        }
      // only source values changed from the original ones are stored
      if(!rowData[0].equals(rowData[3])) {
          settings.put(rowData[1].toString(), rowData[0]);
      }
    }
    if(!valueWithNullKey.isEmpty())
      settings.put("null", ArrayUtil.implode(valueWithNullKey, "|"));
    if(getDefaultValue() != null) {
      settings.put(KEY_DEFAULT_VALUE, defaultValue);
    }
  }

  /**
   * Only null and "" count as empty; a whitespace string such as " " does not.
   */
  private boolean isEmpty(Object object) {
      if(object == null) return true;
      if(object instanceof String)
          return object.equals("");
      return false;
  }

  /**
   * Indices at or past the stored rows, including the trailing blank row, are ignored.
   */
  public void removeRow(int index) {
    if (modelData.size() <= index) return;
    searchStruct = null;
    modelData.remove(index);
    // Fires a deletion for the removed index alone.
    fireTableRowsDeleted(index, index);
  }



  private boolean stringwise = true;
  private boolean caseSensitive;
  /**
   * Map from source alternative to target; null means stale, and convert rebuilds it.
   */
  HashMap<String, String> searchStruct;
  private boolean strictMode;
  private Settings settings = null;

  /**
   * A null source returns the default when one is active. Stringwise, the key is lowercased unless
   * case-sensitive: with the row "Yes|Y" → "1", convert("y") returns "1". A miss returns the
   * default if set, otherwise null in strict mode or else the source unchanged. Non-stringwise
   * sources, and a null source without a default, go to a direct map lookup.
   */
  public Object convert(Object source) throws Exception {

    if(source==null && isUseDefaultValue() && getDefaultValue() != null) {
        return getDefaultValue();
    }

    if (searchStruct == null) buildSearchStruct();

    if (source!=null && isStringwise()) {
      final String key = isCaseSensitive() ? source.toString() : source.toString().toLowerCase();
      System.out.println("Use default value: " + isUseDefaultValue());
      if (searchStruct.containsKey(key)) {
          return searchStruct.get(key);
      } else {
          if (isUseDefaultValue() && getDefaultValue() != null) {
              return getDefaultValue();
          } else {
              return isStrictMode() ? null : source;
          }
      }

    }
    else return searchStruct.get(source);
  }

  public void setStringwise(boolean stringwise) {
    this.stringwise = stringwise;
  }
  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }
  public void setStrictMode(boolean strictMode) {
    this.strictMode = strictMode;
  }
  public boolean isStringwise() {
    return stringwise;
  }
  public boolean isCaseSensitive() {
    return caseSensitive;
  }
  public boolean isStrictMode() {
    return strictMode;
  }

  /**
   * Maps every "|"-separated source value to its target value.
   */
  void buildSearchStruct() {
    searchStruct = new HashMap<String, String>();
    for (int i=0; i<getRowCount()-1; i++) {
      Object srcVal=getValueAt(i, 0);
      Object tarVal=getValueAt(i, 1);
      String srcStr= srcVal!=null ? srcVal.toString() : null;
      String tarStr= tarVal!=null ? tarVal.toString() : null;
      if (srcStr==null || srcStr.trim().length()<=0) continue;
      String[] parts = srcStr.split("\\|");
      for (int j=0; j<parts.length; j++)  {
         final String part = parts[j] == null ? null : isCaseSensitive() ? parts[j].toString() : parts[j].toString().toLowerCase();
         searchStruct.put(part, tarStr);
      }
    }

  }

    public void setDefaultValue(Object defaultValue) {
        System.out.println("Toggle default value: " + defaultValue);
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns -1 when the feature is off or no default is set. Otherwise returns the first row
     * whose target's string form equals the default's string form.
     */
    public int getDefaultRowIndex() {
        if(!isUseDefaultValue() || getDefaultValue() == null) return -1;
        for(int i = 0; i < getRowCount(); i++) {
            if(String.valueOf(getDefaultValue()).equals(String.valueOf(getValueAt(i, defaultValueColumn))))
                return i;
        }
        return -1;
    }

    /**
     * Ignored while the default-value feature is off; a negative index clears the default.
     */
    public void setDefaultRowIndex(int rowIndex) {
        if(!isUseDefaultValue())   {
            return;
        }
        if(rowIndex < 0) {
            setDefaultValue(null);
        } else {
            setDefaultValue(getValueAt(rowIndex, defaultValueColumn));
        }

    }

    public void setUseDefaultValue(boolean useDefaultValue) {
        this.useDefaultValue = useDefaultValue;
    }

    public boolean isUseDefaultValue() {
        return useDefaultValue;
    }
}
