/*
 * Each handler shows a fixed message through SPDialog.messageStr and ignores its event; quit then
 * terminates the JVM with exit status 0.
 */
package cz.solrero.test;

import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;

public class ActionHandler {

  public void actNew(ActionEvent e) {
    SPDialog.messageStr("Akce: Nový");
  }

  public void actOpen(ActionEvent e) {
    SPDialog.messageStr("Akce: Otevřít");
  }

  public void actSave(ActionEvent e) {
    SPDialog.messageStr("Akce: Uložit");
  }

  public void actSaveAs(ActionEvent e) {
    SPDialog.messageStr("Akce: Uložit jako");
  }

  public void quit(ActionEvent e) {
    SPDialog.messageStr("Nashledanou");
    System.exit(0);
  }
}
