/*
 * Action listener that jbInit registers on jMenuItem1; it passes each event unchanged to the
 * menu's jMenuItem1_actionPerformed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObsahZasilkyMenu_jMenuItem1_actionAdapter implements ActionListener {
  ObsahZasilkyMenu adaptee;

  ObsahZasilkyMenu_jMenuItem1_actionAdapter(ObsahZasilkyMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}
