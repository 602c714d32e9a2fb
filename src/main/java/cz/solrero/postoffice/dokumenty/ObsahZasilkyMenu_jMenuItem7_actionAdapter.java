/*
 * Action listener that jbInit registers on jMenuItem7; it passes each event unchanged to the
 * menu's jMenuItem7_actionPerformed.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObsahZasilkyMenu_jMenuItem7_actionAdapter implements ActionListener {
  ObsahZasilkyMenu adaptee;

  ObsahZasilkyMenu_jMenuItem7_actionAdapter(ObsahZasilkyMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem7_actionPerformed(e);
  }
}
