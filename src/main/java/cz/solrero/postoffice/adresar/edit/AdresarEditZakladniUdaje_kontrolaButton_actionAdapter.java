package cz.solrero.postoffice.adresar.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the "Kontrola" button's action events to the address edit form handler.
 */
class AdresarEditZakladniUdaje_kontrolaButton_actionAdapter implements ActionListener {
  AdresarEditZakladniUdaje adaptee;

  AdresarEditZakladniUdaje_kontrolaButton_actionAdapter(AdresarEditZakladniUdaje adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.kontrolaButton_actionPerformed(e);
  }
}
