package cz.solrero.importer.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Clear button's action events to ImpStep1.buttonOdznacit_actionPerformed on the
 * panel given at construction.
 */
class ImpStep1_buttonOdznacit_actionAdapter implements ActionListener {
  ImpStep1 adaptee;

  ImpStep1_buttonOdznacit_actionAdapter(ImpStep1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOdznacit_actionPerformed(e);
  }
}
