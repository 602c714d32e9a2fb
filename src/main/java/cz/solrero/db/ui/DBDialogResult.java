/*
 * Gives callers of a selection dialog one value of the chosen row by column index.
 */
package cz.solrero.db.ui;

public interface DBDialogResult {
	
  public Object getResult(int columnIndex);
  
}
