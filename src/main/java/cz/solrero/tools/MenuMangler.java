/*
 * A single-method hook that receives a popup menu together with a selected record object.
 */
package cz.solrero.tools;

import javax.swing.JPopupMenu;

public interface MenuMangler {

	public void mangleMenu(JPopupMenu menu, Object selectedRecord);

}
