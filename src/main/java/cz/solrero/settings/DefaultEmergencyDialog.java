package cz.solrero.settings;

import cz.solrero.ui.ReturnCodeDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;

/**
 * Modal dialog that shows a settings pane and records which of its buttons closed it.
 */
public class DefaultEmergencyDialog extends JDialog implements EmergencyDialog, ReturnCodeDialog, SettingsPaneListener {
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Settings pane associated with this dialog.
   */
  SettingsPane settingsPane1 = new SettingsPane();

  /**
   * Cancel result code.
   */
  public static final int CANCEL = 0;

  /**
   * Ok result code.
   */
  public static final int OK = 1;

  /**
   * Apply result code.
   */
  public static final int APPLY = 2;

  /**
   * Container for storing result code form this dialog.
   */
  private int returnCode = 0;

  /**
   * Return the code of button, that was pressed to close this dialog.
   * @return int value that represents perssed button
   * @see #OK
   * @see #APPLY
   * @see #CANCEL
   */
  public int getReturnCode() {
    return returnCode;
  }

  /**
   * Set return code after button press and workflow.
   * @param returnCode int
   */
  private void setReturnCode(int returnCode) {
    this.returnCode = returnCode;
  }
  public SettingsPane getSettingsPane() {
    return settingsPane1;
  }

  /**
   * Creates a new dialog with title and parent. When dialog is displayed a settings pane is
   * displayed.
   *
   * @param f Frame parent frame
   * @param title String title
   * @param modal boolean
   */
  public DefaultEmergencyDialog(Frame f, String title, boolean modal) {
    super(f, title, modal);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Registering as a listener lets the pane's buttons set the return code and close this dialog.
   */
  void jbInit() throws Exception {
    settingsPane1.addSettingsPaneListener(this);
    this.setContentPane(settingsPane1);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    // Overrides the modal flag given to the constructor, so the dialog is always modal.
    setModal(true);
  }
  /**
   * Packs before centring, because the size used for the position is only known after pack.
   */
  public void show() {
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // For example, a 1024x768 screen and a 390x470 pane give roughly (317, 149), less the window
    // frame.
    setLocation( (screenSize.width - getWidth()) / 2,
                (screenSize.height - getHeight()) / 2);
    super.show();
  }

  /* (non-Javadoc)
   * @see cz.solrero.settings.SettingsPaneListener#settingsOk()
   */
  public void settingsOk() {
    setReturnCode(DefaultEmergencyDialog.OK);
    dispose();
  }

  /* (non-Javadoc)
   * @see cz.solrero.settings.SettingsPaneListener#settingsApply()
   */
  public void settingsApply() {
    setReturnCode(DefaultEmergencyDialog.APPLY);
  }

  /* (non-Javadoc)
   * @see cz.solrero.settings.SettingsPaneListener#settingsCancel()
   */
  public void settingsCancel() {
    setReturnCode(DefaultEmergencyDialog.CANCEL);
    dispose();
  }

  /* (non-Javadoc)
   * @see cz.solrero.settings.EmergencyDialog#show(java.lang.Exception)
   */
  public void show(Exception ex) {
    show();
  }
}
