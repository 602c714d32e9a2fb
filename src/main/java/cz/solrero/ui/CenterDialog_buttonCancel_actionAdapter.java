/*
 * Forwards Storno button clicks to the CenterDialog's buttonCancel_actionPerformed, which calls
 * cancel(), disposing the dialog with return value CANCEL.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonCancel_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonCancel_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }
}
