/*
 * Forwards the "import all" button's events to ImportPosta2002.jButton3_actionPerformed, which
 * imports every row of the table and then closes the dialog.
 */
package cz.solrero.postoffice.adresar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportPosta2002_jButton3_actionAdapter implements ActionListener {
  ImportPosta2002 adaptee;

  ImportPosta2002_jButton3_actionAdapter(ImportPosta2002 adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
