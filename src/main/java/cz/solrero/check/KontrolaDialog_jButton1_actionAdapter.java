/*
 * Forwards each action event it receives to jButton1_actionPerformed of the KontrolaDialog given
 * at construction.
 */
package cz.solrero.check;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KontrolaDialog_jButton1_actionAdapter implements ActionListener {
    KontrolaDialog adaptee;

    KontrolaDialog_jButton1_actionAdapter(KontrolaDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
