package cz.solrero.dts.datatype;

import cz.solrero.db.PickList;

public class PickListExportDataType extends DataType {

  PickList pickList = null;
  
  public PickListExportDataType(PickList pl) {
    setType(String.class);
    pickList = pl;
  }
  
  /*
   * Vraci zobrazovanou hodnotu z pickListu. 
   * Pokud neni pickList nastaven, pouzije se DataType#merge
   * 
   * (non-Javadoc)
   * @see cz.solrero.dts.datatype.DataType#merge(java.lang.Object[])
   */
  public Object merge(Object[] values) {
    if (values == null || values.length == 0) {
      return null;
    }
    Object obj = values[0];
    // Without a picklist this falls back to the base merge. Only the first value is looked up.
    if (pickList == null) {
      return super.merge(values);
    } else {
      return pickList.getShowValueFor(obj);
    }
  }
}
