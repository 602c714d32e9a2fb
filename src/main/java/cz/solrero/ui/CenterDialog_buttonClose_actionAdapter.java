/*
 * Forwards Close button clicks to the CenterDialog's buttonClose_actionPerformed, which calls
 * close(), disposing the dialog with return value CLOSE.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonClose_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonClose_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonClose_actionPerformed(e);
  }
}
