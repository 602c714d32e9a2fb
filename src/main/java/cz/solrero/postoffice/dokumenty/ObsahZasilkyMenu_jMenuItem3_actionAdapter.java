/*
 * Action listener that jbInit registers on jMenuItem3; it passes each event unchanged to the
 * menu's jMenuItem3_actionPerformed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObsahZasilkyMenu_jMenuItem3_actionAdapter implements ActionListener {
  ObsahZasilkyMenu adaptee;

  ObsahZasilkyMenu_jMenuItem3_actionAdapter(ObsahZasilkyMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem3_actionPerformed(e);
  }
}
