/*
 * Action listener that jbInit registers on jMenuItem4; it passes each event unchanged to the
 * menu's jMenuItem4_actionPerformed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObsahZasilkyMenu_jMenuItem4_actionAdapter implements ActionListener {
  ObsahZasilkyMenu adaptee;

  ObsahZasilkyMenu_jMenuItem4_actionAdapter(ObsahZasilkyMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem4_actionPerformed(e);
  }
}
