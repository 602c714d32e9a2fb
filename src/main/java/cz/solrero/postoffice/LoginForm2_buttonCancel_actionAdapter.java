/*
 * Forwards each action event to buttonCancel_actionPerformed on the POLoginForm given to the
 * constructor.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_buttonCancel_actionAdapter implements ActionListener {
  POLoginForm adaptee;

  LoginForm2_buttonCancel_actionAdapter(POLoginForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }
}
