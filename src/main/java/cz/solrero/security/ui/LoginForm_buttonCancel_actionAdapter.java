/*
 * Forwards Storno button clicks to LoginForm's cancel handler, which hides the window and exits
 * with status 1.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm_buttonCancel_actionAdapter implements ActionListener {
    LoginForm adaptee;

    LoginForm_buttonCancel_actionAdapter(LoginForm adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonCancel_actionPerformed(e);
    }
}
