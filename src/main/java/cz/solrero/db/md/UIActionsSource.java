/*
 * The contract for an object that supplies user-interface actions both as toolbar buttons and as
 * menu items, and that accepts buttons, menu items or plain actions being added or removed.
 */
package cz.solrero.db.md;

import cz.solrero.ui.SPToolBarButton;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Implementuje objekt pro snadné vkládání a manipulaci s akcemi
 * (tlačítka a menu podobně)
 */
public interface UIActionsSource {
    /**
     * Returns a raw list; the implementation in this package may return null and mixes buttons
     * with separator actions.
     */
    public ArrayList getToolBarButtons();
    public void addToolBarButton(SPToolBarButton button);
    public void addToolBarButton(Action action);
    public void removeToolBarButton(SPToolBarButton button);
    public void removeToolBarButton(Action action);

    public ArrayList getJMenuItems();
    public void addJMenuItem(JMenuItem jMenuItem);
    public void addJMenuItem(Action action);
    public void removeJMenuItem(JMenuItem jMenuItem);
    public void removeJMenuItem(Action action);

    public void addAction(Action action);
    public void removeAction(Action action);
}
