/*
 * Popup menu with two shared colours and a static factory that builds a menu item from a text and
 * an icon, painted with the header background.
 */
package cz.solrero.postoffice.ui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DefaultPopupMenu extends JPopupMenu {

    public static final Color HEADER = Color.WHITE;
    public static final Color DEFAULT_ITEM = Color.LIGHT_GRAY;

    public DefaultPopupMenu() {
        super();
    }

    /**
     * Any icon, null included, is passed straight to JMenuItem.
     */
    public static JMenuItem getHeaderItem(String name, ImageIcon icon) {
        JMenuItem menuItem = new JMenuItem(name, icon);
        menuItem.setBackground(HEADER);
        return menuItem;
    }
}
