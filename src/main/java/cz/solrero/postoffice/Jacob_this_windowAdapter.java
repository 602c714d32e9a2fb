/*
 * Passes window-closing events to the Jacob frame's this_windowClosing, which closes the table and
 * exits.
 */
package cz.solrero.postoffice;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Jacob_this_windowAdapter extends WindowAdapter {
  Jacob adaptee;
  Jacob_this_windowAdapter(Jacob adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
