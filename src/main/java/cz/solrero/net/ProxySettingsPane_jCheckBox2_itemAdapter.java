/*
 * Forwards item events from the login checkbox to ProxySettingsPane.jCheckBox2_itemStateChanged,
 * which refreshes which credential fields are enabled.
 */
package cz.solrero.net;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxySettingsPane_jCheckBox2_itemAdapter implements ItemListener {
  private ProxySettingsPane adaptee;
  ProxySettingsPane_jCheckBox2_itemAdapter(ProxySettingsPane adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBox2_itemStateChanged(e);
  }
}
