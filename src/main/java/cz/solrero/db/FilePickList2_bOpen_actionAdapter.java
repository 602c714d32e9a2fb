/*
 * Forwards each action event to the dialog's bOpen_actionPerformed handler, which opens the
 * attached file from the shared folder.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList2_bOpen_actionAdapter implements ActionListener {
  FilePickList2 adaptee;

  FilePickList2_bOpen_actionAdapter(FilePickList2 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bOpen_actionPerformed(e);
  }
}
