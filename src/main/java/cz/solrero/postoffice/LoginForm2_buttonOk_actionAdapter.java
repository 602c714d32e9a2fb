/*
 * Forwards each action event to buttonOk_actionPerformed on the POLoginForm given to the
 * constructor.
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginForm2_buttonOk_actionAdapter implements ActionListener {
  POLoginForm adaptee;

  LoginForm2_buttonOk_actionAdapter(POLoginForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOk_actionPerformed(e);
  }
}
