/*
 * Passes each action event it receives to buttonApply_actionPerformed on the SettingsPane given at
 * construction, which does all the handling.
 */
package cz.solrero.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsPane_buttonApply_actionAdapter implements ActionListener {
  SettingsPane adaptee;

  SettingsPane_buttonApply_actionAdapter(SettingsPane adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonApply_actionPerformed(e);
  }
}
