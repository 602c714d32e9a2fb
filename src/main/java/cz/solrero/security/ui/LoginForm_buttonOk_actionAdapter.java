/*
 * Passes each action event it receives to buttonOk_actionPerformed on the LoginForm given at
 * construction, which does all the handling.
 */
package cz.solrero.security.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm_buttonOk_actionAdapter implements ActionListener {
  LoginForm adaptee;

  LoginForm_buttonOk_actionAdapter(LoginForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOk_actionPerformed(e);
  }
}
