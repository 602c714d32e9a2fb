/*
 * Passes each action event it receives to jPasswordField1_actionPerformed on the LoginForm given
 * at construction, which then does all the handling.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm_jPasswordField1_actionAdapter implements ActionListener {
  LoginForm adaptee;

  LoginForm_jPasswordField1_actionAdapter(LoginForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jPasswordField1_actionPerformed(e);
  }
}
