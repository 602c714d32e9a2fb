/*
 * Forwards item events from the proxy checkbox to ProxySettingsPane.jCheckBox1_itemStateChanged,
 * which refreshes which fields are enabled.
 */
package cz.solrero.net;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxySettingsPane_jCheckBox1_itemAdapter implements ItemListener {
  private ProxySettingsPane adaptee;
  ProxySettingsPane_jCheckBox1_itemAdapter(ProxySettingsPane adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBox1_itemStateChanged(e);
  }
}
