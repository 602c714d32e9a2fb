/*
 * Relays every received action event unchanged to jMenuItem10_actionPerformed on the DokumentMenu
 * instance stored when this listener was constructed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DokumentMenu_jMenuItem10_actionAdapter implements ActionListener
{
  DokumentMenu adaptee;

  DokumentMenu_jMenuItem10_actionAdapter(DokumentMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItem10_actionPerformed(e);
  }
}
