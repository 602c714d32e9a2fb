/*
 * Passes each action event it receives to buttonOk_actionPerformed on the SettingsPane given at
 * construction, which does all the handling.
 */
package cz.solrero.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsPane_buttonOk_actionAdapter implements ActionListener {
  SettingsPane adaptee;

  SettingsPane_buttonOk_actionAdapter(SettingsPane adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOk_actionPerformed(e);
  }
}
