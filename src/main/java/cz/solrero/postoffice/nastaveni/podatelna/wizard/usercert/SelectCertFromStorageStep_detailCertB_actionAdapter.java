/*
 * Forwards action events from the detail button of SelectCertFromStorageStep to its
 * detailCertB_actionPerformed method, keeping a reference to that step as the adaptee.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectCertFromStorageStep_detailCertB_actionAdapter implements ActionListener {
  private SelectCertFromStorageStep adaptee;
  SelectCertFromStorageStep_detailCertB_actionAdapter(SelectCertFromStorageStep adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.detailCertB_actionPerformed(e);
  }
}
