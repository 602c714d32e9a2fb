/*
 * Forwards item events from the date checkbox to SearchDialog.jCheckBox1_itemStateChanged, which
 * toggles both date fields.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchDialog_jCheckBox1_itemAdapter implements ItemListener {
  private SearchDialog adaptee;
  SearchDialog_jCheckBox1_itemAdapter(SearchDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.jCheckBox1_itemStateChanged(e);
  }
}
