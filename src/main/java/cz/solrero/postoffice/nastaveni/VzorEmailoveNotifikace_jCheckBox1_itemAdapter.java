/*
 * Forwards item events from the info checkbox to
 * VzorEmailoveNotifikace.jCheckBox1_itemStateChanged, which stays package-private.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VzorEmailoveNotifikace_jCheckBox1_itemAdapter implements ItemListener {
	VzorEmailoveNotifikace adaptee;

	VzorEmailoveNotifikace_jCheckBox1_itemAdapter(VzorEmailoveNotifikace adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox1_itemStateChanged(e);
	}
}
