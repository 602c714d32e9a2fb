/*
 * Sends OK button clicks to CenterDialog.buttonOk_actionPerformed; ok() disposes and returns OK
 * only when apply() returns true.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonOk_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonOk_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOk_actionPerformed(e);
  }
}
