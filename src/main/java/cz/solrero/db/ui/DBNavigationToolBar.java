/*
 * Builds a toolbar from a DBNavigationActions set: one search button that carries an action for
 * each search form of the actions' data source, then buttons for the refresh, new, edit, delete,
 * commit and rollback actions in that fixed order. setActions links the actions back to this
 * toolbar and rebuilds it. makeToolBar fills an ordered list and a map keyed by action command,
 * then copyButtonsToSelf replaces the toolbar's children with the list. Lookups by index or key
 * read those two collections, so they reflect the last rebuild.
 */
package cz.solrero.db.ui;

import cz.solrero.db.search.SearchForm;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPToolBar;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;

public class DBNavigationToolBar extends SPToolBar {
  private DBNavigationActions actions;
  /**
   * Buttons in display order; each button's poradi equals its index here.
   */
  private ArrayList buttons = new ArrayList();

  /**
   * The same buttons keyed by command: "search" for the search button, otherwise the action's
   * ACTION_COMMAND_KEY value.
   */
  private HashMap buttonsHash = new HashMap();
  public void setActions(DBNavigationActions actions) {
    this.actions = actions;
    // The toolbar is registered with the actions before the build, which reads them.
    actions.setToolBar(this);
    this.makeToolBar();
  }

  public DBNavigationActions getActions() {
    return actions;
  }

  public DBNavigationToolBar() {
  }

  public DBNavigationToolBar(DBNavigationActions actions) {
    this();
    this.setActions(actions);
  }

  public void makeToolBar() {
    SPAction a;
    DBNavigationToolBarButton b;
    // With no actions or an empty set, the earlier buttons and children stay as they were.
    if (this.actions == null) return;
    if (this.actions.size() < 1) return;
    buttons.clear();
    buttonsHash.clear();
    try {
      // Each section has its own try, so if a lookup, cast or icon call throws, only that one
      // button is left out and the rest still appear.
      if (this.actions.getDataSource().getSearchForms().size() > 0) {
        b = new DBNavigationToolBarButton();
        boolean first = true;
        for (int j = 0; j < this.actions.getDataSource().getSearchForms().size(); j++) {
          final SearchForm sf = this.actions.getDataSource().getSearchForm(j);
          // Each action captures its own form through the final sf. A click turns off
          // search-in-result and shows that form.
          a = new SPAction() {
            public void actionPerformed(ActionEvent e) {
              sf.setSearchInResult(false);
              sf.appear();
            }
          };
          a.setName(sf.getCaption());
          a.setLargeIconFromFile("search32.png");
          // The first form's action becomes the button's main action and later ones are added to
          // it. For example, three forms give one button with form 0 as its action and forms 1 and
          // 2 added.
          if (first) {
            b.setAction(a);
            first = false;
          }
          else b.addAction(a);
        }
        // A fixed command is used because the button holds several actions.
        b.setActionCommand("search");
        buttons.add(b);
        buttonsHash.put("search", b);
      }
    }
    catch (Exception ex) {
    }

    try {
      a = (SPAction)this.actions.get("refresh");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex2) {
    }
    try {
      a = (SPAction)this.actions.get("new");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex3) {
    }
    try {
      a = (SPAction)this.actions.get("edit");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex4) {
    }
    try {
      a = (SPAction)this.actions.get("delete");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex5) {
    }
    try {
      a = (SPAction)this.actions.get("commit");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex6) {
    }
    try {
      a = (SPAction)this.actions.get("rollback");
      b = new DBNavigationToolBarButton();
      b.setAction(a);
      b.setIcon(a.getLargeIcon());
      buttons.add(b);
      buttonsHash.put(a.getValue(AbstractAction.ACTION_COMMAND_KEY), b);
    }
    catch (Exception ex7) {
    }
    // The visible children are replaced only here, so changes to the list show after the next
    // rebuild.
    copyButtonsToSelf();
  }

  private void copyButtonsToSelf() {
    // Clearing first keeps a rebuild from appending a second set of buttons.
    this.removeAll();
    for (int i = 0; i < buttons.size(); i++) {
      ((DBNavigationToolBarButton)buttons.get(i)).setPoradi(i);
      this.add((DBNavigationToolBarButton)buttons.get(i));
    }
  }

  public ArrayList getButtons() {
    return buttons;
  }

  public DBNavigationToolBarButton getButton(int index) {
    // An out-of-range index returns null instead of throwing.
    try {
      return (DBNavigationToolBarButton)buttons.get(index);
    }
    catch (Exception ex) {
      return null;
    }
  }

  public boolean containsButton(DBNavigationToolBarButton o) {
    return buttons.contains(o);
  }

  public int indexOfButton(DBNavigationToolBarButton o) {
    return buttons.indexOf(o);
  }

  /**
   * Returns null when no button was stored under that key.
   */
  public DBNavigationToolBarButton getButton(String key) {
    return (DBNavigationToolBarButton)buttonsHash.get(key);
  }
}
