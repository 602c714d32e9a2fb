package cz.solrero.importy.target;

import cz.solrero.importy.ColumnMapping;
import cz.solrero.importy.ImportSource;

/**
 * Saves imported rows one at a time; init is called before rows are passed and listeners are told
 * about rows that were saved.
 */
public interface RowSaver {
  /**
   * Ulozi radek importu.
   * @param src
   * @param mapping
   * @param row
   * @return vraci true, kdyz bylo provedeno ulozeni, false pokud ne
   */
  public boolean proceedRow(ImportSource src, ColumnMapping mapping[],int row);
  
  public void addRowSavedListener(RowSavedListener rsl);
  
  public void init();
  
}
