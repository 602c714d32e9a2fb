/*
 * Relays every item state change, selection and deselection alike, to
 * jRadioButton3_itemStateChanged on the EmailovaNotifikace given at construction.
 */
package cz.solrero.postoffice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EmailovaNotifikace_jRadioButton3_itemAdapter implements ItemListener {
    private EmailovaNotifikace adaptee;
    EmailovaNotifikace_jRadioButton3_itemAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.jRadioButton3_itemStateChanged(e);
    }
}
