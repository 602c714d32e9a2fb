/*
 * Sends Yes button clicks to CenterDialog.buttonYes_actionPerformed; yes() runs ok(), then sets
 * the return value to YES.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonYes_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonYes_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonYes_actionPerformed(e);
  }
}
