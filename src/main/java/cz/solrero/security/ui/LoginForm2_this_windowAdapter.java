/*
 * Passes window-closing events to LoginForm2's closing handler, which is empty, so nothing extra
 * happens.
 */
package cz.solrero.security.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginForm2_this_windowAdapter extends WindowAdapter {
    LoginForm2 adaptee;

    LoginForm2_this_windowAdapter(LoginForm2 adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
