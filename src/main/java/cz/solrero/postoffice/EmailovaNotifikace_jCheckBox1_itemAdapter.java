/*
 * Passes each item state change unchanged to jCheckBox1_itemStateChanged on the EmailovaNotifikace
 * given at construction.
 */
package cz.solrero.postoffice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EmailovaNotifikace_jCheckBox1_itemAdapter implements ItemListener {
  private EmailovaNotifikace adaptee;
  EmailovaNotifikace_jCheckBox1_itemAdapter(EmailovaNotifikace adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBox1_itemStateChanged(e);
  }
}
