/*
 * Passes each received action event unchanged to jButton4_actionPerformed on the
 * EmailovaNotifikace given at construction, which must not be null.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailovaNotifikace_jButton4_actionAdapter implements ActionListener {
    private EmailovaNotifikace adaptee;

    EmailovaNotifikace_jButton4_actionAdapter( EmailovaNotifikace adaptee ) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        adaptee.jButton4_actionPerformed( e );
    }
}
