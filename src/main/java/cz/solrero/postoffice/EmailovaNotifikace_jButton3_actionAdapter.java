/*
 * Relays every action event it receives to jButton3_actionPerformed of the EmailovaNotifikace
 * passed in, which must not be null.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailovaNotifikace_jButton3_actionAdapter implements ActionListener {
    EmailovaNotifikace adaptee;

    EmailovaNotifikace_jButton3_actionAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton3_actionPerformed(e);
    }
}
