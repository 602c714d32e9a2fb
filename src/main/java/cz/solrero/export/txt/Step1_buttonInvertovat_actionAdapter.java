/*
 * Forwards clicks on Step1's Invertovat button to the panel's buttonInvertovat_actionPerformed,
 * which flips every column check box.
 */
package cz.solrero.export.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Step1_buttonInvertovat_actionAdapter implements ActionListener {
  Step1 adaptee;
  Step1_buttonInvertovat_actionAdapter(Step1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonInvertovat_actionPerformed(e);
  }
}
