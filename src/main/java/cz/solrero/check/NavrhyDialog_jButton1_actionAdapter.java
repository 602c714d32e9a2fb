/*
 * Forwards each action event to jButton1_actionPerformed of the given NavrhyDialog, which stops
 * the search and closes the dialog.
 */
package cz.solrero.check;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavrhyDialog_jButton1_actionAdapter implements ActionListener {
    NavrhyDialog adaptee;

    NavrhyDialog_jButton1_actionAdapter(NavrhyDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
