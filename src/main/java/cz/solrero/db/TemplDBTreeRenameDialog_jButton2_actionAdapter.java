/*
 * Forwards the Storno button's action events to the dialog's jButton2_actionPerformed, which in
 * turn calls cancel() on that dialog.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplDBTreeRenameDialog_jButton2_actionAdapter implements ActionListener {
  TemplDBTreeRenameDialog adaptee;

  TemplDBTreeRenameDialog_jButton2_actionAdapter(TemplDBTreeRenameDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
