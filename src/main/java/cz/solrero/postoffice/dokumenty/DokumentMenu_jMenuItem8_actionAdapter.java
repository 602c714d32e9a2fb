/*
 * Routes an action event to the stored DokumentMenu's jMenuItem5_actionPerformed method, so this
 * listener shares that handler with other adapters.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DokumentMenu_jMenuItem8_actionAdapter implements ActionListener {
  DokumentMenu adaptee;

  DokumentMenu_jMenuItem8_actionAdapter(DokumentMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem5_actionPerformed(e);
  }
}
