/*
 * Action listener that jbInit registers on jMenuItem2; it passes each event unchanged to the
 * menu's jMenuItem2_actionPerformed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObsahZasilkyMenu_jMenuItem2_actionAdapter implements ActionListener {
  ObsahZasilkyMenu adaptee;

  ObsahZasilkyMenu_jMenuItem2_actionAdapter(ObsahZasilkyMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem2_actionPerformed(e);
  }
}
