/*
 * Forwards Apply button clicks to the CenterDialog's buttonApply_actionPerformed, which calls
 * apply() and leaves the dialog open.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CenterDialog_buttonApply_actionAdapter implements ActionListener {
  CenterDialog adaptee;

  CenterDialog_buttonApply_actionAdapter(CenterDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonApply_actionPerformed(e);
  }
}
