/*
 * Routes an action event to the stored DokumentMenu's jMenuItem5_actionPerformed method, passing
 * the event through with no handling of its own.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DokumentMenu_jMenuItem5_actionAdapter implements ActionListener {
  DokumentMenu adaptee;

  DokumentMenu_jMenuItem5_actionAdapter(DokumentMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem5_actionPerformed(e);
  }
}
