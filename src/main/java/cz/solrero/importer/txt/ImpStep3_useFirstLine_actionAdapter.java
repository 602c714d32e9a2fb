package cz.solrero.importer.txt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the use-first-line checkbox to ImpStep3.useFirstLine_actionPerformed
 * on the panel given at construction.
 */
class ImpStep3_useFirstLine_actionAdapter implements ActionListener {
  ImpStep3 adaptee;

  ImpStep3_useFirstLine_actionAdapter(ImpStep3 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.useFirstLine_actionPerformed(e);
  }
}
