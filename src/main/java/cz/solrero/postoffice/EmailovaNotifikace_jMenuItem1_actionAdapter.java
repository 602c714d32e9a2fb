/*
 * Relays each action event it receives to jMenuItem1_actionPerformed on the EmailovaNotifikace
 * instance passed to its constructor, adding no logic.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailovaNotifikace_jMenuItem1_actionAdapter implements ActionListener {
    EmailovaNotifikace adaptee;

    EmailovaNotifikace_jMenuItem1_actionAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem1_actionPerformed(e);
    }
}
