/*
 * Main application window; it only calls the DefaultAppFrame constructor and passes on any
 * exception.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultAppFrame;

public class CheckPSCMainWin extends DefaultAppFrame {

  public CheckPSCMainWin() throws Exception {
      super();
  }
}
