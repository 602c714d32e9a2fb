package cz.solrero.listener;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Posluchac okna s prazdnymi metodami; potomci prepisi jen ty udalosti, ktere potrebuji.
 */
public class DefaultWindowListener implements WindowListener {

  /**
   * Every handler here is empty, so a subclass reacts only to the events it overrides and ignores
   * the rest.
   */
  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }
}
