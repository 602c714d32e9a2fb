/*
 * Forwards the "import selected" button's events to ImportPosta2002.jButton2_actionPerformed,
 * which imports the selected rows and then closes the dialog.
 */
package cz.solrero.postoffice.adresar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportPosta2002_jButton2_actionAdapter implements ActionListener {
  ImportPosta2002 adaptee;

  ImportPosta2002_jButton2_actionAdapter(ImportPosta2002 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
