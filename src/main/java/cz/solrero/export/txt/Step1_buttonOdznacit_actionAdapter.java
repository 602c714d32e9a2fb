/*
 * Forwards clicks on Step1's Odznacit button to buttonOdznacit_actionPerformed, which deselects
 * every column check box in the panel.
 */
package cz.solrero.export.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Step1_buttonOdznacit_actionAdapter implements ActionListener {
  Step1 adaptee;
  Step1_buttonOdznacit_actionAdapter(Step1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOdznacit_actionPerformed(e);
  }
}
