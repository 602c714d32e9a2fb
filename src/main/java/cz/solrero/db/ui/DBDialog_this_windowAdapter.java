/*
 * Forwards window activation and opening of a DBDialog to its handlers; on opening, the table's
 * current cell is scrolled into view.
 */
package cz.solrero.db.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DBDialog_this_windowAdapter extends WindowAdapter {
  DBDialog adaptee;

  DBDialog_this_windowAdapter(DBDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }

  public void windowOpened(WindowEvent e) {
    adaptee.this_windowOpened(e);
  }
}
