package cz.solrero.importer.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Browse button's action events to ImpStep2.jButton1_actionPerformed on the panel
 * given at construction.
 */
class ImpStep2_jButton1_actionAdapter implements ActionListener {
  ImpStep2 adaptee;

  ImpStep2_jButton1_actionAdapter(ImpStep2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
