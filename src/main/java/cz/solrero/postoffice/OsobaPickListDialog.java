/*
 * Shows a modal list of persons from G100OSOBA, narrowed by the dialog type, and hands back the
 * G100_ID of the row the user picks. The data source is built lazily by getDataSource, which
 * jbInit first calls during construction, so the type and editability flags must be set before
 * jbInit runs. The Vybrat button or Alt+V records the current id and closes the dialog, while
 * Storno clears it. The same object also serves as a pick-list click handler: it positions the
 * table on the typed text, shows itself, and writes the chosen id into the caller's column. Row
 * and value change events keep the Vybrat action locked while the current row is an unsaved new
 * one.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListClick;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.ui.OsobaForm;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.ButtonComparator;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class OsobaPickListDialog extends CenterDialog implements KeyListener, ModelActualRowListener, ActionListener, DataSourceValueChangedListener, PickListClick{

  JPanel jPanel2 = new JPanel();
  JPanel osobaPanel = new JPanel();
  OsobaForm osobaForm1 = new OsobaForm();
  DBComplexTable dBComplexTable1 = new DBComplexTable();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border1;
  SPToolBarButton buttonStorno = new SPToolBarButton();
  SPToolBarButton buttonVybrat = new SPToolBarButton();
  SPToolBarButton buttonKontrolaAdresy = new SPToolBarButton();
  SPToolBar toolBar = new SPToolBar();

  DataSource dataSource = null;

  /**
   * Holds the G100_ID chosen by vybrat, or null after storno; callers read it once the dialog has
   * closed.
   */
  private Object returnOsobaId = null;

  AdressChecker adressChecker = null;

  /**
   * When true the list allows editing and offers the address-check button; when false the data
   * source is switched to no-editing mode.
   */
  private boolean dsEditable = true;

  private int typDialogu = TYP_VSECHNY;

  public void setReturnOsobaId(Object returnOsobaId) {
    this.returnOsobaId = returnOsobaId;
  }

  public OsobaPickListDialog() {
    this(TYP_VSECHNY);
  }

  public OsobaPickListDialog(int typDialogu) {
    this(typDialogu, true);
  }

  public OsobaPickListDialog(int typDialogu, boolean dsEditable) {
    // Both flags are stored before jbInit because jbInit calls getDataSource, and that reaches
    // initDataSource and getWhereByTyp, which read them.
    super(AppManager.getAppManager().getAppFrame(), "Výběr osoby", true, CenterDialog.NONE);

    this.typDialogu = typDialogu;
    this.dsEditable = dsEditable;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getTypDialogu() {
    return typDialogu;
  }

  private void jbInit() throws Exception {

    border1 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
    jPanel2.setLayout(borderLayout1);
    jPanel2.setBorder(border1);

    this.setResizable(false);
    this.setTitle("Výběr osoby");
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    this.getContentPane().add(osobaPanel, BorderLayout.SOUTH);
    osobaPanel.add(osobaForm1, null);

    buttonVybrat.setAction(new SPAction(this, "vybrat", "Vybrat", 25, 1687, "vybrat32.png", "vybrat16.png"));
    buttonStorno.setAction(new SPAction(this, "storno", "Storno", 30, 1690, "close32.png", "close16.png"));
    buttonKontrolaAdresy.setAction(new SPAction(this, "checkAdress", "Kontrola", 250, 2560, "32_check address.png", "16_check address.png"));

    this.getContentPane().add(toolBar, BorderLayout.NORTH);

    jPanel2.add(dBComplexTable1, BorderLayout.CENTER);
    this.setSize(720, 660);
    this.dBComplexTable1.setId("osoba.table");
    // The table, the form below it and the value-change listener all share the one lazily created
    // data source, so selecting a table row drives the form.
    this.dBComplexTable1.setDataSource(getDataSource());
    this.dBComplexTable1.getDBTable().addKeyListener(this);
    this.osobaForm1.setDataSource(getDataSource());
    getDataSource().addDataSourceValueChangedListener(this);
    rebuildToolbar();
  }

  private ButtonComparator bc = new ButtonComparator();

  /**
   * Vybrat and Storno always come first. The table's own buttons follow, sorted by
   * ButtonComparator.
   */
  private void rebuildToolbar() {
    toolBar.setFloatable(false);
    toolBar.add(buttonVybrat, null);
    toolBar.add(buttonStorno, null);

    // If the table reports no default actions, the method returns here, so the address-check
    // button and the icon size setup below are skipped.
    if (dBComplexTable1 != null && dBComplexTable1.getDefaultTableActions() != null) {
      // For each UI action source the table reports, the table's button list is fetched again,
      // sorted, and appended.
      for (int i = 0; i < dBComplexTable1.getUIActionSourceCount(); i++) {
        ArrayList buttons = dBComplexTable1.getToolBarButtons();
        Collections.sort(buttons, bc);
        if (buttons == null) {
          return;
        }
        for (int j = 0; j < buttons.size(); j++) {
          toolBar.add( (SPToolBarButton) buttons.get(j));
        }
      }
    }
    else {
      return;
    }

    if (dsEditable) {
      toolBar.add(buttonKontrolaAdresy, null);
    }
    // Matches the main application toolbar's text visibility and icon size; a viewing value of 32
    // selects large icons and anything else selects small ones.
    toolBar.setViewText(AppManager.getAppManager().getSPToolBar().isViewText());
    if (AppManager.getAppManager().getSPToolBar().getViewing() == 32) {
      toolBar.viewLarge();
    }
    else {
      toolBar.viewSmall();
    }

  }

  public void vybrat() {
    this.setReturnValue(CenterDialog.OK);
    // The id is read from the current row before dispose so that getReturnOsobaId still has it
    // after the dialog closes.
    setReturnOsobaId(getDataSource().getActualValue("G100_ID"));
    dispose();
  }

  public void storno() {
    this.setReturnValue(CenterDialog.CANCEL);
    // The id is cleared so that an earlier selection is not returned after a cancel.
    setReturnOsobaId(null);
    dispose();
  }

  public void checkAdress() {
  }

  public DataSource getDataSource() {
    if (dataSource == null) {
      dataSource = initDataSource();
      // On first creation the address checker is bound to this data source, and each G100 address
      // column is registered under the checker's numeric key.
      adressChecker = AdressChecker.getInstance(dataSource);
      adressChecker.setColumnMapValue(8, "G100_MESTO");
      adressChecker.setColumnMapValue(1, "G100_ULICE");
      adressChecker.setColumnMapValue(16, "G100_PSC");
      adressChecker.setColumnMapValue(4, "G100_CISO");
      adressChecker.setColumnMapValue(2, "G100_CISP");
      adressChecker.setColumnMapValue(32, "G100_OKRES");
      adressChecker.setColumnMapValue(128, "G100_STAT");
    }
    return dataSource;
  }


  public Object getReturnOsobaId() {
    return returnOsobaId;
  }


  /**
   * Returns an SQL restriction on G100_ID for the current dialog type. All persons, and any
   * unknown type, give an empty string.
   */
  protected String getWhereByTyp() {
    if (getTypDialogu() == TYP_VSECHNY) {
      return "";
    }
    else if (getTypDialogu() == TYP_PRACOVNICI) {
      return "G100_ID IN (SELECT G100_ID FROM P003PRAC)";
    }
    else if (getTypDialogu() == TYP_NOT_PRACOVNICI) {
      return "G100_ID NOT IN (SELECT G100_ID FROM P003PRAC)";
    }
    else if (getTypDialogu() == TYP_UZIVATELE) {
      return "G100_ID IN (SELECT G100_ID FROM G001UZIV)";
    }
    else if (getTypDialogu() == TYP_NOT_UZIVATELE) {
      // The subquery drops NULL ids because, in SQL, NOT IN against a list containing NULL matches
      // no rows.
      return "G100_ID NOT IN (SELECT G100_ID FROM G001UZIV WHERE G100_ID IS NOT NULL)";
    }

    return "";
  }

  public static int TYP_VSECHNY = 0;
  public static int TYP_PRACOVNICI = 1;
  public static int TYP_NOT_PRACOVNICI = 2;
  public static int TYP_UZIVATELE = 3;
  public static int TYP_NOT_UZIVATELE= 4;

  protected DataSource initDataSource() {
    String where = getWhereByTyp();
    // Selects every column of G100OSOBA, using the type restriction as its filter.
    DBDataServer server = new DBDataServer("*", "G100OSOBA", where, "", "G100_PRIJMENI");
    server.addPrepare(new DefaultDataSourcePrepare(new String[] {"G100_JMENO", "G100_PRIJMENI", "G100_ULICE", "G100_CISO", "G100_CISP", "G100_MESTO", "G100_PSC", "G100_EMAIL"}) {
      // Sets column behaviour: G100_ID is generated from a sequence, the surname is required,
      // surname, street, city and email are searchable, and the state defaults to CZ with a state
      // pick list.
      public void prepareColumn(Column c) {
        if (c.isIdentifiedBy("G100_ID")) {
          c.setSequence(true);
        }
        else if (c.isIdentifiedBy("G100_PRIJMENI")) {
          c.setRequired(true);
          c.setSearchable(true);
        }
        else if (c.isIdentifiedBy("G100_ULICE")) {
          c.setSearchable(true);
        }
        else if (c.isIdentifiedBy("G100_MESTO")) {
          c.setSearchable(true);
        }
        else if (c.isIdentifiedBy("G100_EMAIL")) {
          c.setSearchable(true);
        }
        else if (c.isIdentifiedBy("G100_STAT")) {
          c.setDefaultValue("CZ");
          c.setPickList(PickListFactory.stat(false));
        }
      }
    });


    try {

      // If opening fails, the error is only printed and the server's data source is still returned
      // and used.
      server.open();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    DataSource ds = server.getDataSource();
    if (dsEditable) {
      ds.killEditMode();
    }
    else {
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    }
    // Registering the dialog as a row listener makes every row move call refreshActions.
    ds.addModelActualRowListener(this);

    return ds;
  }

  public void actualRowChanged(ModelActualRowEvent e) {
    refreshActions();
  }

  protected void refreshActions() {
    // A row that still needs inserting has no stored G100_ID yet, so choosing is locked through
    // the named lock choose_disabled until the row is saved or the user moves off it.
    if (((DBDataServer)getDataSource().getDataServer()).needsInsert(getDataSource().getCurrentRow())) {
      ( (SPAction) buttonVybrat.getAction()).addLock("choose_disabled");
    }
    else {
      ( (SPAction) buttonVybrat.getAction()).removeLock("choose_disabled");
    }

  }

  public void actionPerformed(ActionEvent e) {
  }

  public void beforeRowAdded(DataSourceValueChangedEvent e) {
  }

  public void beforeRowDeleted(DataSourceValueChangedEvent e) {
  }

  public void beforeValueChanged(DataSourceValueChangedEvent e) {
  }

  public void reopened(DataSourceValueChangedEvent e) {
  }

  public void rowAdded(DataSourceValueChangedEvent e) {
  }

  public void rowDeleted(DataSourceValueChangedEvent e) {
  }

  /**
   * Editing a value can change whether the row still needs inserting, so the lock is re-evaluated
   * here as well.
   */
  public void valueChanged(DataSourceValueChangedEvent e) {
    refreshActions();
  }

  public String getShowValue(PickList pl, Object value, Column targetColumn, int row, DataSource targetDataSource) {
    return pl.getShowValueFor(value);
  }

  public String getShowValue(PickList pl, Object value) {
    return pl.getShowValueFor(value);
  }

  public Object managePickListClick(PickList pl, DataSource dataSource, int columnIndex, String currentText) {
      // The method first tries to move to a row whose surname starts with the typed text. If none
      // matches, it tries the first name from the same starting row, and if that also fails it
      // moves back to that row. For example, typing "Nov" lands on the first surname beginning
      // "Nov", if there is one.
      if (!getDataSource().setActualRowPrefix(getDataSource().getColumnIndex("G100_PRIJMENI"), currentText)) {
        int index = getDataSource().getCurrentRow();
        if (!getDataSource().setActualRowPrefix(getDataSource().getColumnIndex("G100_JMENO"), currentText)) {
          try {
            getDataSource().moveTo(index);
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
      // Once show returns, the result decides the outcome: OK writes the chosen id into the
      // caller's column and returns it, and anything else returns null and leaves the column
      // unchanged.
      show();
      if (getReturnValue() == CenterDialog.OK) {
        Object newId = getReturnOsobaId();
        return setValue(null, newId, dataSource, columnIndex);
      }
      return null;
  }

  public Object setValue(DataSource source, Object value, DataSource dataSource, int columnIndex) {
    // With a null target data source nothing is written, but the value is still returned to the
    // caller.
    if (dataSource != null) {
      dataSource.setActualValue(value, columnIndex);
      System.out.println("OsobaPickListDialog.setValue() setting osoba id:" + value);
    }

    return value;
  }

  public boolean isClickManaged() {
    return true;
  }

  /**
   * The keystroke bypasses the toolbar action, so it repeats the Vybrat lock test here: there must
   * be a current row, and that row must not be waiting for an insert.
   */
  public void keyPressed(KeyEvent e) {
    // Alt+V chooses the current row
    if (e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() & KeyEvent.ALT_MASK) > 0 && getDataSource().getCurrentRow() >= 0
        && !((DBDataServer)getDataSource().getDataServer()).needsInsert(getDataSource().getCurrentRow())) {
      vybrat();
    }
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }

}
