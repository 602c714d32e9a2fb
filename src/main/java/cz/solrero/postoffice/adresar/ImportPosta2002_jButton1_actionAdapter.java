/*
 * Forwards the Storno button's action events to ImportPosta2002.jButton1_actionPerformed, which
 * closes the dialog without importing anything.
 */
package cz.solrero.postoffice.adresar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportPosta2002_jButton1_actionAdapter implements ActionListener {
  ImportPosta2002 adaptee;

  ImportPosta2002_jButton1_actionAdapter(ImportPosta2002 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
