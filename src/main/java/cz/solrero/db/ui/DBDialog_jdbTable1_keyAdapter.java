/*
 * Forwards key presses from the dialog's table to DBDialog.jdbTable1_keyPressed, which decides
 * whether to choose a row or close.
 */
package cz.solrero.db.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DBDialog_jdbTable1_keyAdapter extends KeyAdapter {
  DBDialog adaptee;

  DBDialog_jdbTable1_keyAdapter(
      DBDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.jdbTable1_keyPressed(e);
  }
}
