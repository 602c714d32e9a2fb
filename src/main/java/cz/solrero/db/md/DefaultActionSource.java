package cz.solrero.db.md;

import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPToolBarButton;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Default Action Source.
 *
 * @see UIActionsSource
 */
public class DefaultActionSource implements UIActionsSource
{
  ArrayList toolBarButtons = new ArrayList();
  ArrayList jMenuItems = new ArrayList();
  public DefaultActionSource()
  {
  }

  /**
   * getToolBarButtons
   *
   * @return ArrayList
   */
  public ArrayList getToolBarButtons()
  {
    return toolBarButtons;
  }

  /**
   * addToolBarButton
   *
   * @param toolBarButton SPToolBarButton
   */
  public void addToolBarButton(SPToolBarButton toolBarButton)
  {
    toolBarButtons.add(toolBarButton);
  }

  /**
   * addToolBarButton
   *
   * @param action Action
   */
  public void addToolBarButton(Action action)
  {
    if (action == null) return;
    if (action instanceof SPAction)
    {
      // Separators are stored as the Action itself rather than wrapped in a button, so readers of
      // the list must handle both types.
      if (((SPAction)action).getIdAkce() == SPAction.SEPARATOR)
      {
        toolBarButtons.add(action);
        return;
      }
    }
    // Each call creates a new button, so adding the same action twice yields two buttons.
    SPToolBarButton button
      = new SPToolBarButton(action);
    button.setOpaque(false);
    addToolBarButton(button);
  }

  /**
   * removeToolBarButton
   *
   * @param toolBarButton SPToolBarButton
   */
  public void removeToolBarButton(SPToolBarButton toolBarButton)
  {
    toolBarButtons.remove(toolBarButton);
  }

  /**
   * removeToolBarButton
   *
   * @param action Action
   */
  public void removeToolBarButton(Action action)
  {
    // Iterating backwards lets every matching entry be removed without skipping the one after a
    // removal.
    for (int i = toolBarButtons.size() - 1; i >= 0; i--)
    {
      // separatory jsou ulozeny primo jako Action, ne jako tlacitka
      if (!(toolBarButtons.get(i) instanceof SPToolBarButton)) continue;
      // Separators can never be removed through this method, since they are skipped before the
      // comparison.
      if (((SPToolBarButton)toolBarButtons.get(i)).getAction().equals(action))
      {
        toolBarButtons.remove(i);
      }
    }
  }

  /**
   * getJMenuItems
   *
   * @return ArrayList
   */
  public ArrayList getJMenuItems()
  {
    return jMenuItems;
  }

  /**
   * addJMenuItem
   *
   * @param jMenuItem JMenuItem
   */
  public void addJMenuItem(JMenuItem jMenuItem)
  {
    jMenuItems.add(jMenuItem);
  }

  /**
   * addJMenuItem
   *
   * @param action Action
   */
  public void addJMenuItem(Action action)
  {
    if (action == null) return;
    addJMenuItem(new JMenuItem(action));
  }

  /**
   * removeJMenuItem
   *
   * @param jMenuItem JMenuItem
   */
  public void removeJMenuItem(JMenuItem jMenuItem)
  {
    jMenuItems.remove(jMenuItem);
  }

  /**
   * removeJMenuItem
   *
   * @param action Action
   */
  public void removeJMenuItem(Action action)
  {
    for (int i = jMenuItems.size() - 1; i >= 0; i--)
    {
      // Every entry is assumed to be a JMenuItem with an action set; an item added directly
      // without an action causes a NullPointerException here.
      if (((JMenuItem)jMenuItems.get(i)).getAction().equals(action))
      {
        jMenuItems.remove(i);
      }
    }
  }

  /**
   * addAction
   *
   * @param action Action
   */
  public void addAction(Action action)
  {
    // The action is added to both the menu and the toolbar; a separator action still gets a menu
    // item.
    addJMenuItem(action);
    addToolBarButton(action);

  }

  /**
   * removeAction
   *
   * @param action Action
   */
  public void removeAction(Action action)
  {
    removeJMenuItem(action);
    removeToolBarButton(action);
  }

  /**
   * Odstraní všechny akce (menu i toolbar).
   */
  public void clear()
  {
    while (jMenuItems.size() > 0) jMenuItems.remove(0);
    while (toolBarButtons.size() > 0) toolBarButtons.remove(0);
  }
}
