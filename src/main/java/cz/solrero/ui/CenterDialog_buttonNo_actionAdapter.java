/*
 * Sends No button clicks to CenterDialog.buttonNo_actionPerformed; no() cancels the dialog, then
 * overwrites the return value with NO.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonNo_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonNo_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonNo_actionPerformed(e);
  }
}
