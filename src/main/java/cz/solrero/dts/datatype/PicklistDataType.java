/*
 * Maps a value through a PLSettingsTableModel convertor and, when a result type is set, passes the
 * mapped value through that type's merge. During merge this type's strict mode is applied to the
 * convertor for one conversion. Settings are stored in the convertor itself. The settings form is
 * a WindowFormProxy that opens a PLSettingsForm in a dialog with a single OK button.
 */
package cz.solrero.dts.datatype;

import cz.solrero.db.DataSource;
import cz.solrero.dts.PLSettingsForm;
import cz.solrero.dts.PLSettingsTableModel;
import cz.solrero.tools.Settings;

public class PicklistDataType extends DataType {

  private PLSettingsTableModel picklistConvertor;
  
  /**
   * This is remembered so that a convertor set later through setPicklistConvertor gets the same
   * flag.
   */
  private boolean useDefaultValue = true;
  
  public PicklistDataType() {
    setType(String.class);
  }
  
  //Destination data type
  public DataType resultDataType = null;
  
  private boolean strictMode = false; 
  
  
  public PicklistDataType(PLSettingsTableModel picklistConvertor) {
    this();
    setPicklistConvertor(picklistConvertor);
  }
  
  public PicklistDataType(Object[][] data, boolean editable) {
    this(new PLSettingsTableModel(data, editable));
  }
  
  public PicklistDataType(DataSource ds, String valueColumn, String keyColumn, boolean editable) {
    this(new PLSettingsTableModel(ds, valueColumn, keyColumn, editable));
  }
  
  /*
   * (non-Javadoc)
   * @see cz.solrero.dts.datatype.DataType#merge(java.lang.Object[])
   */
  public Object merge(Object[] values) {
    // Only the first value is converted; null or empty input is converted as null.
    Object ret = values != null && values.length > 0 ? values[0] : null;
    try {
      boolean strictModeChanged = false;
      // If the convertor's strict mode differs, it is switched for this call; after the
      // conversion, !isStrictMode() restores the convertor's earlier value because the two
      // differed.
      if (getPicklistConvertor().isStrictMode() != isStrictMode()) {
        getPicklistConvertor().setStrictMode(isStrictMode());
        strictModeChanged = true; 
      }
      Object result = getPicklistConvertor().convert(ret);
      if (strictModeChanged) {
        getPicklistConvertor().setStrictMode(!isStrictMode());
      }
      if (getResultDataType() != null) {
        result = getResultDataType().merge(new Object[] {result});
      }
      return result;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * @param picklistConvertor The picklistConvertor to set.
   */
  public void setPicklistConvertor(PLSettingsTableModel picklistConvertor) {
    this.picklistConvertor = picklistConvertor;
    if (picklistConvertor != null) {
      picklistConvertor.setUseDefaultValue(useDefaultValue);
    }
  }
  
  /**
   * @return Returns the picklistConvertor.
   */
  public PLSettingsTableModel getPicklistConvertor() {
    // A convertor created here on first access receives no useDefaultValue call.
    if (picklistConvertor == null) {
      picklistConvertor = new PLSettingsTableModel();
    }
  
    return picklistConvertor;
  }

  /* (non-Javadoc)
   * @see cz.solrero.dts.datatype.DataType#getSettings()
   */
  public Settings getSettings() {
    return getPicklistConvertor().getSettings();
  }

  /* (non-Javadoc)
   * @see cz.solrero.dts.datatype.DataType#setup(cz.solrero.tools.Settings)
   */
  public void setup(Settings settings) {
    getPicklistConvertor().setSettings(settings);
  }

  public DataTypeSettingsForm getForm() {
    // The superclass form is used if one is set; otherwise a proxy is created and stored. Its
    // single "OK" button becomes the close button at index 0 through setButtons.
    DataTypeSettingsForm form = super.getForm();
    if (form == null) {
      WindowFormProxy wform = new WindowFormProxy(new PLSettingsForm(), null, "Nastavení konverzních hodnot", null);
      wform.setButtons(new String[] {"OK"});
      wform.setDataType(this);
      super.setForm(wform);
      form = wform;
    }
    return form;
  }
  
  public DataType getResultDataType() {
    return resultDataType;
  }
  
  public void setResultDataType(DataType resultTypeDataType) {
    resultDataType = resultTypeDataType;
  }

  public boolean isStrictMode() {
    return strictMode;
  }
  
  public void setStrictMode(boolean strictMode) {
    this.strictMode = strictMode;    
  }
  
  /**
   * Vraci index na kterem se nachazi key v poli, jinak -1
   */
  public static int indexOf(Object[] array, Object key) {
    // Null keys match null entries; a null array throws NullPointerException.
    for (int i = 0; i < array.length; i++) {
      if (key == null ? array[i] == null : key.equals(array[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * If this flag is true then wrapped convertor 
   * supports default value if target value is not found
   */
  public void setUseDefaultValue(boolean useDefaultValue) {
    this.useDefaultValue = useDefaultValue;
    getPicklistConvertor().setUseDefaultValue(useDefaultValue);
  }
}
