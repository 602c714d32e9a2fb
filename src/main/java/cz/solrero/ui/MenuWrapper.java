/*
 * Plain holder for a menu bar and an Integer menuExtras value; both start null, and nothing here
 * reads or checks them.
 */
package cz.solrero.ui;

import javax.swing.JMenuBar;

public class MenuWrapper {
  JMenuBar menuBar = null;

  public MenuWrapper() {
  }

  public JMenuBar getMenuBar() {
    return menuBar;
  }

  public void setMenuBar(JMenuBar menuBar) {
    this.menuBar = menuBar;
  }

  private Integer menuExtras;

  public Integer getMenuExtras() {
    return menuExtras;
  }

  public void setMenuExtras(Integer menuExtras) {
    this.menuExtras = menuExtras;
  }
}
