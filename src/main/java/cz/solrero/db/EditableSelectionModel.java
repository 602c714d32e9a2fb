/*
 * A list selection model that asks the edit-mode state before every add, remove, set or lead
 * change. If editModeCheck refuses, the change is ignored without notice.
 */
package cz.solrero.db;

import javax.swing.DefaultListSelectionModel;

/**
* Narozdl od ListSelectionModel je rozena o dal vlastnosti. Pedevm jde
* o zjitn, zda je akce povolena
*/
public class EditableSelectionModel extends DefaultListSelectionModel {
  public EditableSelectionModel() {
  }
  private boolean changeSelectionAllowed=true;

  /**
   * Povol provst zmnu vbru?
   * @param changeSelectionAllowed boolean
   */
  public void setChangeSelectionAllowed(boolean changeSelectionAllowed) {
    this.changeSelectionAllowed = changeSelectionAllowed;
  }
  public void setEditModeModel(EditModeModel editModeModel) {
    this.editModeModel = editModeModel;
  }

  public boolean isChangeSelectionAllowed() {
    return changeSelectionAllowed;
  }
  public EditModeModel getEditModeModel() {
    return editModeModel;
  }
  private EditModeModel editModeModel=null;

  /**
   * With changes not allowed, it refuses unless this model is editing and the row is a different
   * one; then it allows only if questionFinishEditMode succeeds. With changes allowed, a data
   * source that is not inactivable is always allowed; otherwise the change is allowed only while
   * nothing is being edited.
   */
  protected boolean editModeCheck(int checkedIndex) {
    if (!isChangeSelectionAllowed()) {
        if (editModeModel==null || !editModeModel.isInEditMode()) return false;

        if (editModeModel!=null && editModeModel.getEditingRowIndex()== checkedIndex)
          return false;
       if (!EditModeModel.questionFinishEditMode()) return false;
      }
      else {
        // zdroj dat, ktery neni inactivable, vyber vzdy povoli
        if (editModeModel!=null && editModeModel.getDataSource()!=null && !editModeModel.getDataSource().isInactivable())
          return true;

        if (!EditModeModel.canStartEditMode()) return false;

      }
      return true;
  }

  public void addSelectionInterval(int index0, int index1) {
    // Only index0 is checked, so the editing-row test looks at the first index of the range only.
    if (!editModeCheck(index0)) return;
    super.addSelectionInterval(index0,index1);
  }
  public void removeSelectionInterval(int index0, int index1) {
if (!editModeCheck(index0)) return;
    super.removeSelectionInterval(index0,index1);
  }

  public void setSelectionInterval(int index0, int index1) {
    if (!editModeCheck(index0)) return;
    super.setSelectionInterval(index0,index1);
  }

  public void setLeadSelectionIndex(int index) {
    if (!editModeCheck(index)) return;

    super.setLeadSelectionIndex(index);
  }
}
