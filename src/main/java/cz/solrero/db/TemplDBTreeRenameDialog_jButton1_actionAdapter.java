/*
 * Forwards the OK button's action events to the dialog's jButton1_actionPerformed, which in turn
 * calls ok() on the same dialog.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplDBTreeRenameDialog_jButton1_actionAdapter implements ActionListener {
  TemplDBTreeRenameDialog adaptee;

  TemplDBTreeRenameDialog_jButton1_actionAdapter(TemplDBTreeRenameDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
