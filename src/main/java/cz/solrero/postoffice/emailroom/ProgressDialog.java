/*
 * Keeps one static, non-modal progress dialog for the whole application. setTitle must come before
 * show(), because show() reads the title while creating the dialog. setText may be called at any
 * time since the label is shared, and hide() needs an earlier show().
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.FlowLayout;

import javax.swing.JLabel;

public class ProgressDialog {
  static CenterDialog dialog;
  private static JLabel label = new JLabel();
  private static String title = "";

  public ProgressDialog() {
  }

  public static void setTitle(String tit) {
    title = tit;
  }

  public static void show() {
    dialog = new CenterDialog(AppManager.getAppManager().getAppFrame(), title, false, "");
    dialog.setSize(300, 100);
    dialog.getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
    label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    dialog.getContentPane().add(label);
    dialog.show();
  }

  public static void setText(String text) {
    label.setText(text);
  }

  public static void hide() {
    dialog.hide();
  }
}
