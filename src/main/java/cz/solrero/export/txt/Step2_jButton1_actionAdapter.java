/*
 * Forwards clicks on Step2's browse button to jButton1_actionPerformed, which opens the save
 * dialog.
 */
package cz.solrero.export.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Step2_jButton1_actionAdapter implements ActionListener {
  Step2 adaptee;
  Step2_jButton1_actionAdapter(Step2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
