/*
 * Forwards each action event to the dialog's bCancel_actionPerformed handler, which calls cancel
 * and so disposes the dialog.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList2_bCancel_actionAdapter implements ActionListener {
  FilePickList2 adaptee;

  FilePickList2_bCancel_actionAdapter(FilePickList2 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bCancel_actionPerformed(e);
  }
}
