/*
 * Passes each received action event unchanged to jButton5_actionPerformed on the
 * EmailovaNotifikace given at construction.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailovaNotifikace_jButton5_actionAdapter implements ActionListener {
  private EmailovaNotifikace adaptee;
  EmailovaNotifikace_jButton5_actionAdapter(EmailovaNotifikace adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton5_actionPerformed(e);
  }
}
