/*
 * Forwards check box item state changes to the dBCheckBox1_itemStateChanged handler of the
 * MailAccountSettingsVisual instance given at construction.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MailAccountSettings_dBCheckBox1_itemAdapter implements ItemListener {
    MailAccountSettingsVisual adaptee;

    MailAccountSettings_dBCheckBox1_itemAdapter(MailAccountSettingsVisual adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.dBCheckBox1_itemStateChanged(e);
    }
    
}
