/*
 * Shows the application's standard information dialog over the main application frame, with a
 * fixed Czech message saying the operation ended successfully.
 */
package cz.solrero.postoffice.tools;

import javax.swing.JOptionPane;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.SPDialog;

public class DefaultMessg {

  public static void endOperationSuccess() {
    
    SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
        "Operace byla úspěšně ukončená.",
        JOptionPane.INFORMATION_MESSAGE);
  }
  
}
