/*
 * Forwards each action event it receives to bOk_actionPerformed on the FilePickList passed to its
 * constructor; holds no other state.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList_bOk_actionAdapter implements ActionListener {
  FilePickList adaptee;

  FilePickList_bOk_actionAdapter(FilePickList adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bOk_actionPerformed(e);
  }
}
