/*
 * Forwards clicks on the Storno button of LoginForm2 to its cancel handler, which ends the process
 * through confirmExit.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_buttonCancel_actionAdapter implements ActionListener {
    LoginForm2 adaptee;

    LoginForm2_buttonCancel_actionAdapter(LoginForm2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonCancel_actionPerformed(e);
    }
}
