/*
 * Forwards each action event it receives, unchanged, to the jCheckBoxMenuItem1_actionPerformed
 * handler of the DokumentMenu instance given at construction.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DokumentMenu_jCheckBoxMenuItem1_actionAdapter implements ActionListener
{
  DokumentMenu adaptee;

  DokumentMenu_jCheckBoxMenuItem1_actionAdapter(DokumentMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jCheckBoxMenuItem1_actionPerformed(e);
  }
}
