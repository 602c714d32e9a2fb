/*
 * Coordinates row editing across data sources. Static fields hold the single editing data source
 * and row, so only one data source can start editing at a time. Each instance keeps its own data
 * source, mode and backup copy of the row. Starting records and backs up the current row, narrows
 * the selection, refreshes other inactivable sources and tells listeners. Commit validates the row
 * and writes it through the DataServer; rollback restores the backup or deletes an unsaved insert.
 * Both end in stopEditMode.
 */
package cz.solrero.db;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class EditModeModel {
  public static void setUseDataSourceList(boolean use) {
    useDataSourceList = use;
  }

  public static boolean isUseDataSourceList() {
    return useDataSourceList;
  }
  /**
   * These mode values index MODE_TEXT in updateStatusBar, so a new mode needs matching text there.
   */
  static public int MODE_VIEW = 0;
  static public int MODE_UPDATE = 1;
  static public int MODE_INSERT = 2;
  /**
   * Only EDIT_MODE_NO_EDITING makes the start calls return false. AUTO_COMMIT and NO return true
   * without entering editing.
   */
  static public int EDIT_MODE_FULL = 0;
  static public int EDIT_MODE_AUTO_COMMIT = 1;
  static public int EDIT_MODE_NO = 2;
  static public int EDIT_MODE_NO_EDITING = 3;

  protected static String[] MODE_TEXT = {"Prohl\u00ed\u017een\u00ed", "Oprava", "Vkl\u00e1d\u00e1n\u00ed"};

  /**
   * Shared by all instances and filled by setDataSource unless useDataSourceList is false.
   * fireAllInactivableDSChange walks it.
   */
  static ArrayList dataSourceList = new ArrayList();
  static boolean useDataSourceList = true;
  /**
   * The one editing data source for the whole application. null means nothing is being edited, and
   * canStartEditMode then returns true.
   */
  static DataSource editingDataSource = null;
  private DataSource dataSource = null;
  private int currentMode = MODE_VIEW;

  /**
   * Static, so getEditingRowIndex returns the same row on every instance, even one whose own data
   * source is not editing. -1 means no row is being edited.
   */
  static int editingRowIndex = -1;
  private static ArrayList editModeStack = new ArrayList();

  private int editModeType = EDIT_MODE_FULL;

  /**
   * Kopie editovaneho radku pred zacatkem editace (pro ulozeni zmen a navrat zpet)
   */
  private Object[] backupRow = null;

  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
    addDataSource(dataSource);
  }

  public DataSource getDataSource() {
    return dataSource;
  }

  public int getEditingRowIndex() {
    return editingRowIndex;
  }

  public EditModeModel(DataSource ds) {
    this(ds, EDIT_MODE_FULL);
  }

  public EditModeModel(DataSource ds, int editModeType)  {
    setDataSource(ds);
    this.editModeType = editModeType;
    setCurrentMode(MODE_VIEW);
  }
  static public int addDataSource(DataSource ds) {
    // The size is returned either way. With the list disabled nothing is added, and a data source
    // already present is not added again.
    if (isUseDataSourceList() && !dataSourceList.contains(ds)) {
      dataSourceList.add(ds);
    }

    return dataSourceList.size();
  }
  static public int removeDataSource(DataSource ds) {
    dataSourceList.remove(ds);

    return dataSourceList.size();
  }
  protected void updateStatusBar() {
    try {
      if (AppManager.getAppManager().getAppFrame() != null) {
        AppManager.getAppManager().getAppFrame()
            .setSBText(1, 4, "Re\u017eim: " + MODE_TEXT[currentMode]);
      }
    }
    catch (Exception ex) {
    }
  }
  public boolean questionCheckValues() {
    ArrayList al = new ArrayList();
    int navrat = -1;
    // checkRow fills al with the reasons the row is rejected. Each reason is listed on its own
    // tab-indented line in the dialog.
    if (!getDataSource().getDataServer().checkRow(getEditingRowIndex(), al)) {
      {
        // zobrazme duvody a dotazme se na pokracovani
        String hlaska = "Z\u00e1znam nem\u016f\u017ee b\u00fdt ulo\u017een z n\u00e1sleduj\u00edc\u00edch d\u016fvod\u016f:\n";

        for (int i = 0; i < al.size(); i++) {
          hlaska = hlaska + "\t" + al.get(i) + "\n";
        }
        hlaska = hlaska + "Pokra\u010dovat v editaci?";

        navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                     hlaska, "Editace", "YES NO",
                                     JOptionPane.QUESTION_MESSAGE);
        // A YES answer here means editing continues and nothing is saved. Both branches
        // return false.
        if (navrat == SPDialog.YES) {
          System.out.println("Answered yes");
          return false;
        }
        else {
          rollBackEditMode();
          return false;
        }

      }
    }
    return true;
  }
  static public boolean questionFinishEditMode() {
    if (editingDataSource == null) {
      return true;
    }
    // YES commits and NO rolls back the editing data source, and that call's result is returned.
    // Any other answer returns false and leaves editing as it was.
    int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                     "Ulo\u017eit proveden\u00e9 zm\u011bny?", "Editace",
                                     "YES NO CANCEL", JOptionPane.QUESTION_MESSAGE);
    if (navrat == SPDialog.YES) {
      return commitEditModeAction();
    }
    if (navrat == SPDialog.NO) {
      return rollbackEditModeAction();
    }
    return false;
  }
  protected void setCurrentMode(int mode) {
    currentMode = mode;
    updateStatusBar();
  }

  protected void makeOnlyOneLineSelected() {
    if (getDataSource()==null || getDataSource().getTable()==null)
      return;

    JTable table = getDataSource().getTable();
    if (table.getSelectionModel()==null)
      return; 
    int index = table.getSelectionModel().getLeadSelectionIndex();
    System.out.println("Selected Row "+index);
    // Collapses the selection to the lead row, so only the edited row stays selected.
    table.getSelectionModel().setSelectionInterval(index,index);
  }
  
  
  
  protected boolean startEditMode() {
    if (isInEditMode()) {
      return true;
    }
    // Fails while any other data source is editing, or when there is no current row.
    if (!canStartEditMode() || getDataSource().getCurrentRow() < 0) {
      return false;
    }
    // The static state is set before the backup because backUpEditedRow reads editingRowIndex.
    editingDataSource = getDataSource();
    editingRowIndex = getDataSource().getCurrentRow();
    backUpEditedRow();
    makeOnlyOneLineSelected();
    // Other inactivable data sources are made non-focusable while this row is edited.
    fireAllInactivableDSChange(false);
    fireStartEditMode(new EditModeEvent(getDataSource()));
    return true;
  }
  protected void backUpEditedRow() {
    Object[] row = getDataSource().getDataServer().get(editingRowIndex);
    // clone copies the array shallowly. Later writes into the live row leave the backup as it was,
    // but element objects are shared.
    backupRow = row == null ? null : row.clone();
  }
  
  public boolean startUpdateMode() {
    return startMode(MODE_UPDATE);
  }
  public boolean startInsertMode() {
    return startMode(MODE_INSERT);
  }

  /**
   * Editaci po radcich vede jen rezim EDIT_MODE_FULL, v ostatnich se zmeny ukladaji hned.
   */
  private boolean startMode(int mode) {
    if (editModeType == EDIT_MODE_NO_EDITING) {
      return false;
    }
    if (editModeType != EDIT_MODE_FULL) {
      return true;
    }
    if (!startEditMode()) {
      return false;
    }
    // An insert already in progress keeps MODE_INSERT even when update mode is then requested.
    if (currentMode != MODE_INSERT) {
      setCurrentMode(mode);
    }
    refreshActions();
    return true;
  }
  protected boolean stopEditMode() {
    // The static state is cleared first, so the refresh and revalidateActions that follow already
    // see view mode.
    editingDataSource = null;
    editingRowIndex = -1;
    backupRow = null;
    setCurrentMode(MODE_VIEW);
    fireAllInactivableDSChange(true);
    refreshActions();
    return true;
  }
  /**
   * Commits whichever data source is editing, not necessarily the caller's own. With nothing being
   * edited it returns true.
   */
  static public boolean commitEditModeAction() {
    if (editingDataSource == null) {
      return true;
    }
    return editingDataSource.commitEditMode();
  }
  static public boolean rollbackEditModeAction() {
    if (editingDataSource == null) {
      return true;
    }
    return editingDataSource.rollBackEditMode();
  }

  public boolean commitEditMode() {
    if (!isInEditMode()) {
      return true;
    }
    // Validation runs before any write. A rejected row returns false, and after a NO answer it has
    // already been rolled back.
    if (!questionCheckValues()) {
      return false;
    }
    DataServer server = getDataSource().getDataServer();
    try {
      // update gets the row index, the backup taken at start and the current row. A false result
      // or an exception leaves the model in edit mode.
      if (!server.update(editingRowIndex, backupRow, server.get(editingRowIndex))) {
        return false;
      }
    }
    catch (Exception ex) {
      SPDialog.exception(ex);
      return false;
    }
    // Edit mode is left before listeners and the table are notified, so they already see view
    // mode.
    stopEditMode();
    fireCommitEditMode(new EditModeEvent(getDataSource()));
    getDataSource().fireTableChanged(null);
    return true;
  }

  public boolean rollBackEditMode() {
    if (!isInEditMode()) {
      return true;
    }
    DataServer server = getDataSource().getDataServer();
    Object[] row = server.get(editingRowIndex);
    try {
      // When the server reports that this row still needs an insert, it is deleted rather than
      // restored.
      if (currentMode == MODE_INSERT && server instanceof DBDataServer
          && ((DBDataServer) server).needsInsert(editingRowIndex)) {
        server.delete(editingRowIndex);
      }
      else if (row != null && backupRow != null) {
        // Copies the backup into the array returned by get, in place, up to the shorter length of
        // the two arrays.
        System.arraycopy(backupRow, 0, row, 0, Math.min(row.length, backupRow.length));
      }
    }
    catch (Exception ex) {
      // The error is shown, but rollback still finishes: edit mode is left and listeners are told.
      SPDialog.exception(ex);
    }
    stopEditMode();
    // pole formulare (DBTextField ...) zobrazi obnovene hodnoty radku
    try {
      getDataSource().fireActualRowChanged(null);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    fireRollbackEditMode(new EditModeEvent(getDataSource()));
    getDataSource().fireTableChanged(null);
    return true;
  }

  /**
   * Akce tabulky se povoli podle rezimu; tabulka bez akci (nebo bez tabulky) se preskoci.
   */
  private void refreshActions() {
    try {
      // A missing data source, table or complex table surfaces here as a NullPointerException and
      // is ignored.
      revalidateActions();
    }
    catch (NullPointerException ex) {
    }
  }

  static public boolean isInEditMode(DataSource ds) {
    // Static check. Passing null returns true when nothing is being edited.
    return ds == editingDataSource;
  }

  public boolean isInEditMode() {
    return getDataSource() != null && editingDataSource == getDataSource();
  }
  public boolean isRowEditing(int rowIndex) {
    return (isInEditMode()) && (rowIndex == editingRowIndex);
  }

  static public boolean canStartEditMode() {
    if (editingDataSource == null)
      return true;
    return false;
  }

  public int getModeState() {
    return currentMode;
  }

  public void setModeType(int modeType) {
    this.editModeType = modeType;
  }

  public int getModeType() {
    return editModeType;
  }

  /**
   * Obnovi zobrazeni vsech neaktivovatelnych zdroju dat a ostatnim
   * (krome vlastniho) nastavi fokusovatelnost.
   * @param focusable boolean
   */
  protected void fireAllInactivableDSChange(boolean focusable) {

    // The list is shared, so data sources of other instances are refreshed too. A failing data
    // source is skipped and the loop goes on.
    for (int i = 0; i < dataSourceList.size(); i++) {
      DataSource ds = (DataSource) dataSourceList.get(i);
      if (ds.isInactivable()) {

        try {
          ds.fireTableChanged(null);
          if (ds!=getDataSource())
            ds.makeFocusable(focusable);
        }
        catch (Exception ex) {
        }
      }
    }
  }

  private static transient Vector editModeListeners;

  /**
   * add and remove swap in a modified clone instead of editing the Vector. A fire loop that
   * already holds the old Vector is not disturbed.
   */
  public synchronized static void removeEditModeListener(EditModeListener
      l) {
    if (editModeListeners != null && editModeListeners.contains(l)) {
      Vector v = (Vector) editModeListeners.clone();
      v.removeElement(l);
      editModeListeners = v;
    }
  }

  public synchronized static void addEditModeListener(EditModeListener l) {
    Vector v = editModeListeners == null ? new Vector(2) : (Vector)
        editModeListeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      editModeListeners = v;
    }
  }

  /**
   * The listener list is static, so every listener hears about every data source, and the event
   * source tells which one.
   */
  protected static void fireStartEditMode(EditModeEvent e) {
    if (editModeListeners != null) {
      Vector listeners = editModeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (EditModeListener) listeners.elementAt(i)).startEditMode(e);
      }
    }
  }

  protected static void fireCommitEditMode(EditModeEvent e) {

    if (editModeListeners != null) {
      Vector listeners = editModeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (EditModeListener) listeners.elementAt(i)).commitEditMode(e);
      }
    }

  }

  protected static void fireRollbackEditMode(EditModeEvent e) {
    if (editModeListeners != null) {
      Vector listeners = editModeListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (EditModeListener) listeners.elementAt(i)).rollbackEditMode(e);
      }
    }
  }

  public static void pushEditMode() {
    // With nothing being edited no entry is stored. A following popEditMode would then restore an
    // older entry, if there is one.
    if (editingDataSource == null) {
      return;
    }

    EditModeState state = new EditModeState();
    state.dataSource = editingDataSource;
    state.rowIndex = editingRowIndex;
    editModeStack.add(state);
    // Clearing the state lets another data source start editing until popEditMode. The instance's
    // backup row and mode are not saved on the stack.
    editingDataSource = null;
    editingRowIndex = -1;
  }

  public static void popEditMode() {
    if (editModeStack.size() > 0) {
      EditModeState state = (EditModeState) editModeStack.get(editModeStack.size() -
          1);
      editingDataSource = state.dataSource;
      editingRowIndex = state.rowIndex;

      editModeStack.remove(editModeStack.size() - 1);

    }
  }

  public void revalidateActions() {

      JTable t = getDataSource().getTable();
      // Only a DBTable gives access to toolbar buttons and menu items. For any other table the
      // method returns here.
      if (!(t instanceof DBTable)) return;
      DBComplexTable table = ((DBTable)t).getComplexTable();

    boolean isInEditMode = isInEditMode();

    ArrayList tbButtons = table.getToolBarButtons();
    if (tbButtons != null) {
      for (int i = 0; i < tbButtons.size(); i++) {
        int count = 1;
        if (tbButtons.get(i) instanceof SPToolBarButton) {

        }
        // vem tlatko a pevezmi z nj akci
        Action a = ( (JButton) tbButtons.get(i)).getAction();
        if (a instanceof SPAction) {
          SPAction spa = (SPAction) a;
          // je-li akce povolena v aktualnim stavu
          if (spa.getEnabledState() == SPAction.ES_ALWAYS ||
              (isInEditMode && spa.getEnabledState() == SPAction.ES_EDITMODE) ||
              (!isInEditMode && spa.getEnabledState() == SPAction.ES_VIEWMODE)) {
            // odblokuj
            spa.removeLock("EditMode");
          }
          else {
            // zablokuj
            spa.addLock("EditMode");
          }

        }
      }
      AppManager.getAppManager().getSPToolBar().revalidate();

    }

    ArrayList menuButtons = table.getJMenuItems();
    if (menuButtons != null) {
      for (int i = 0; i < menuButtons.size(); i++) {
        // vem tlatko a pevezmi z nj akci
        Action a = ( (JMenuItem) menuButtons.get(i)).getAction();
        if (a instanceof SPAction) {
          SPAction spa = (SPAction) a;

          // je-li akce povolena v aktualnim stavu
          if (spa.getEnabledState() == SPAction.ES_ALWAYS ||
              (isInEditMode && spa.getEnabledState() == SPAction.ES_EDITMODE) ||
              (!isInEditMode && spa.getEnabledState() == SPAction.ES_VIEWMODE)) {
            // odblokuj
            spa.removeLock("EditMode");
          }
          else {
            // zablokuj
            spa.addLock("EditMode");
          }

        }
      }
    }

  }


}
