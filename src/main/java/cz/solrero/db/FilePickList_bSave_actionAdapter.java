/*
 * Forwards each action event it receives to bSave_actionPerformed on the FilePickList passed to
 * its constructor; holds no other state.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList_bSave_actionAdapter implements ActionListener {
  FilePickList adaptee;

  FilePickList_bSave_actionAdapter(FilePickList adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bSave_actionPerformed(e);
  }
}
