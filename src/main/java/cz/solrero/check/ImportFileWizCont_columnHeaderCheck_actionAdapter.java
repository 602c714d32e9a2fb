/*
 * Forwards the header checkbox's action events to columnHeaderCheck_actionPerformed, so toggling
 * it reloads the column choices of the given wizard content.
 */
package cz.solrero.check;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportFileWizCont_columnHeaderCheck_actionAdapter implements
    ActionListener
{
  ImportFileWizCont adaptee;

  ImportFileWizCont_columnHeaderCheck_actionAdapter(ImportFileWizCont adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.columnHeaderCheck_actionPerformed(e);
  }
}
