/*
 * Overrides only windowClosing, passing that event to this_windowClosing on the given LoginForm;
 * all other window events do nothing.
 */
package cz.solrero.security.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginForm_this_windowAdapter extends WindowAdapter {
  LoginForm adaptee;

  LoginForm_this_windowAdapter(LoginForm adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
