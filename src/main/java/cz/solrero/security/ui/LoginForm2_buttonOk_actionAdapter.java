/*
 * Forwards OK button clicks to the LoginForm2 handler that stores the name and password and
 * updates the history.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_buttonOk_actionAdapter implements ActionListener {
    LoginForm2 adaptee;

    LoginForm2_buttonOk_actionAdapter(LoginForm2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonOk_actionPerformed(e);
    }
}
