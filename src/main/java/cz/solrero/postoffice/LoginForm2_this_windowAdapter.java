/*
 * Forwards window-closing events to this_windowClosing on the POLoginForm given to the
 * constructor.
 */
package cz.solrero.postoffice;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginForm2_this_windowAdapter extends WindowAdapter {
  POLoginForm adaptee;

  LoginForm2_this_windowAdapter(POLoginForm adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
