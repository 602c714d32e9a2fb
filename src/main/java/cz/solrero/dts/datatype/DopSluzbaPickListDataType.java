package cz.solrero.dts.datatype;

class DopSluzbaPickListDataType extends PicklistDataType {

  /**
   * Povoli vice hodnot z pickListu
   * @param data
   * @param editable
   */

  public DopSluzbaPickListDataType(Object[][] data, boolean editable) {
    super(data, editable);
  }

  /**
   * Nakonvertuje vsechny hodnoty a vrati TRUE, pokud je alespon jedna z nich TRUE.
   * 
   * @param values
   * @return Object
   */  
  public Object merge(Object[] values) {
    // Null or empty input yields FALSE, not null.
    if (values == null || values.length <= 0) {
      return Boolean.FALSE;
    }
    
    // The convertor is shared, so its strict mode is switched to this type's mode only for the
    // loop and switched back afterwards. Flipping back to the negation restores the old value
    // because the flag is a boolean that was known to differ.
    boolean strictModeChanged = false;
    if (getPicklistConvertor().isStrictMode() != isStrictMode()) {
      getPicklistConvertor().setStrictMode(isStrictMode());
      strictModeChanged = true; 
    }
    for (int i = 0; i < values.length; i++) {
      try {
        // nejdriv nakonvertovat data pres picklist convertor
        values[i] = getPicklistConvertor().convert(values[i]);
        // pak pres vysledny datovy typ
        if (getResultDataType() != null) {
          values[i] = getResultDataType().merge(new Object[] {values[i]});
        }
        
      } catch (Exception ex) {
        // A value that fails to convert becomes null, which counts as not TRUE, so one bad value
        // never aborts the merge.
        values[i] = null;
      }
    }
    // vratit puvodni strict mode convertoru
    if (strictModeChanged) {
      getPicklistConvertor().setStrictMode(!isStrictMode());
    }

    // TRUE, pokud je alespon jedna hodnota TRUE
    for (int i = 0; i < values.length; i++) {
      if (Boolean.TRUE.equals(values[i])) {
        return Boolean.TRUE;
      }
    }
    return Boolean.FALSE;
  }
}
