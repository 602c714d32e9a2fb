/*
 * Forwards each action event to bDelete_actionPerformed, which asks for confirmation and then
 * clears the dialog's attachment fields.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList2_bDelete_actionAdapter implements ActionListener {
  FilePickList2 adaptee;

  FilePickList2_bDelete_actionAdapter(FilePickList2 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bDelete_actionPerformed(e);
  }
}
