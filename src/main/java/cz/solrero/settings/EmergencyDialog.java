package cz.solrero.settings;

import cz.solrero.ui.ReturnCodeDialog;

/**
 * <p>Title: Emergency dialog</p>
 * <p>Description: This interface defines methods needed for emergency dialog.
 * Emergency dialog behaves similiar as dialog but more as a regular frame.
 * When something unexpected happens when application is running this
 * dialog should be invoked for all user attention because this event
 * requires immediaet intervention.</p>
 *
 */
public interface EmergencyDialog extends ReturnCodeDialog {

  /**
   * Show an emergency dialog without any exception info.
   * In some cases this kind of method could be aplicable.
   */
  public void show();

  /**
   * Return the code of button, that was pressed to close this dialog.
   * @return int value that represents perssed button
   */
  public int getReturnCode();

  /**
   * Show an emergency dialog with occured exception.
   * @param e Exception that occured
   */
  public void show(Exception e);
}
