/*
 * Forwards Enter in the LoginForm2 password field to its handler, which submits the same way as
 * OK.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_jPasswordField1_actionAdapter implements ActionListener {
    LoginForm2 adaptee;

    LoginForm2_jPasswordField1_actionAdapter(LoginForm2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jPasswordField1_actionPerformed(e);
    }
}
