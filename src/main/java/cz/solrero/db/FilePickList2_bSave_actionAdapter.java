/*
 * Forwards each action event from its button to the bSave_actionPerformed method of the
 * FilePickList2 instance it was built with.
 */
package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePickList2_bSave_actionAdapter implements ActionListener {
  FilePickList2 adaptee;

  FilePickList2_bSave_actionAdapter(FilePickList2 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.bSave_actionPerformed(e);
  }
}
