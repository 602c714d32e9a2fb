/*
 * Sends transfer button clicks to CenterDialog.buttonTransfer_actionPerformed; transfer() runs
 * ok(), then sets return value TRANSFER even if apply() returned false.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonTransfer_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonTransfer_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonTransfer_actionPerformed(e);
  }
}
