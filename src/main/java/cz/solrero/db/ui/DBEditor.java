/*
 * Declares one method that switches an editor into or out of edit mode.
 */
package cz.solrero.db.ui;

public interface DBEditor {
	public void toggleEditMode(boolean value);
	
}
