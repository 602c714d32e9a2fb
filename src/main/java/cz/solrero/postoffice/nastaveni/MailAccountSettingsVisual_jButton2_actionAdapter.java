/*
 * Forwards action events from a button to the jButton2_actionPerformed handler of the
 * MailAccountSettingsVisual instance passed to its constructor.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MailAccountSettingsVisual_jButton2_actionAdapter implements ActionListener{
    MailAccountSettingsVisual adaptee;
    
    MailAccountSettingsVisual_jButton2_actionAdapter(MailAccountSettingsVisual adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
