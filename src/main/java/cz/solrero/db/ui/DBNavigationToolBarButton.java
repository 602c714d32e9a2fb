/*
 * Toolbar button that stores its position (poradi) among the toolbar's buttons.
 */
package cz.solrero.db.ui;

import cz.solrero.ui.SPToolBarButton;

public class DBNavigationToolBarButton
    extends SPToolBarButton {
  private int poradi;

  public void setPoradi(int poradi) {
    this.poradi = poradi;
  }

  public int getPoradi() {
    return poradi;
  }
}
