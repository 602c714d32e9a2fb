/*
 * Passes action events from the second "Vzor zprávy" button to jButton2_actionPerformed on the
 * NastaveniMoznosti it holds.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NastaveniMoznosti_jButton2_actionAdapter implements ActionListener {
  NastaveniMoznosti adaptee;

  NastaveniMoznosti_jButton2_actionAdapter(NastaveniMoznosti adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
