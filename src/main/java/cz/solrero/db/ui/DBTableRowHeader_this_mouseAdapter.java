/*
 * Forwards clicks on a DBTableRowHeader to its this_mouseClicked, which selects the row under the
 * pointer.
 */
package cz.solrero.db.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DBTableRowHeader_this_mouseAdapter
    extends MouseAdapter {
  DBTableRowHeader adaptee;

  DBTableRowHeader_this_mouseAdapter(DBTableRowHeader adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
