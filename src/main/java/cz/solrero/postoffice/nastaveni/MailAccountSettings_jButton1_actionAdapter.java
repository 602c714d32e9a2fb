/*
 * Forwards action events from a button to the jButton1_actionPerformed handler of the
 * MailAccountSettingsVisual instance passed to its constructor.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MailAccountSettings_jButton1_actionAdapter implements ActionListener {
    MailAccountSettingsVisual adaptee;

    MailAccountSettings_jButton1_actionAdapter(MailAccountSettingsVisual adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
    
}
