/*
 * Forwards the name combo's action events to LoginForm2, which responds by moving focus to the
 * password field.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_jComboBox1_actionAdapter implements ActionListener {
    LoginForm2 adaptee;

    LoginForm2_jComboBox1_actionAdapter(LoginForm2 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBox1_actionPerformed(e);
    }
}
