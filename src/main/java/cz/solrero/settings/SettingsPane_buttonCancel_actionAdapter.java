/*
 * Passes each action event it receives to buttonCancel_actionPerformed on the SettingsPane given
 * at construction, which does all the handling.
 */
package cz.solrero.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsPane_buttonCancel_actionAdapter implements ActionListener {
  SettingsPane adaptee;

  SettingsPane_buttonCancel_actionAdapter(SettingsPane adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }
}
