/*
 * Passes action events from the first "Vzor zprávy" button to jButton1_actionPerformed on the
 * NastaveniMoznosti it holds.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NastaveniMoznosti_jButton1_actionAdapter implements ActionListener {
  NastaveniMoznosti adaptee;

  NastaveniMoznosti_jButton1_actionAdapter(NastaveniMoznosti adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
