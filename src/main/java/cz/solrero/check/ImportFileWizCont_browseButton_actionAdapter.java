/*
 * Forwards the Browse button's action events to browseButton_actionPerformed on the
 * ImportFileWizCont given at construction.
 */
package cz.solrero.check;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportFileWizCont_browseButton_actionAdapter implements
    ActionListener
{
  ImportFileWizCont adaptee;

  ImportFileWizCont_browseButton_actionAdapter(ImportFileWizCont adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.browseButton_actionPerformed(e);
  }
}
