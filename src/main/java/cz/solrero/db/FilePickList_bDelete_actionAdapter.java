/*
 * Forwards each action event it receives to bDelete_actionPerformed on the FilePickList passed to
 * its constructor; holds no other state.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList_bDelete_actionAdapter implements ActionListener {
  FilePickList adaptee;

  FilePickList_bDelete_actionAdapter(FilePickList adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bDelete_actionPerformed(e);
  }
}
