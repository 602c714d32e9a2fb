/*
 * Receives the start, commit and rollback notifications for row editing sent by EditModeModel.
 */
package cz.solrero.db;

import java.util.EventListener;

public interface EditModeListener extends EventListener {
  public void startEditMode(EditModeEvent e);

  public void commitEditMode(EditModeEvent e);

  public void rollbackEditMode(EditModeEvent e);
}
