/*
 * Popup menu whose MenuMangler method mangleMenu leaves the given menu and subject untouched.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.tools.MenuMangler;

import javax.swing.JPopupMenu;

public class DokumentMenu
    extends JPopupMenu implements MenuMangler{
    public DokumentMenu() {
        super();
    }

    public void mangleMenu(JPopupMenu menu, Object subject) {

    }

}
