/*
 * Forwards each action event it receives, unchanged, to the jCheckBoxMenuItem2_actionPerformed
 * handler of the DokumentMenu instance given at construction.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DokumentMenu_jCheckBoxMenuItem2_actionAdapter implements ActionListener
{
  DokumentMenu adaptee;

  DokumentMenu_jCheckBoxMenuItem2_actionAdapter(DokumentMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jCheckBoxMenuItem2_actionPerformed(e);
  }
}
