/*
 * Relays every action event it receives to jButton2_actionPerformed of the EmailovaNotifikace
 * passed to the constructor, which must not be null.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailovaNotifikace_jButton2_actionAdapter implements ActionListener {
    EmailovaNotifikace adaptee;

    EmailovaNotifikace_jButton2_actionAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
