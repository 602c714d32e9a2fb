/*
 * Shows, for one record identified by the constructor argument, a dialog that lists the
 * reference-number types stored in P125NCISDOSLA, with a form for the selected row. The
 * constructor builds the data source first, then the layout that binds the table and form widgets
 * to it, and then the toolbar actions that call back into the public methods by name. Adding a
 * type goes through a pick-list dialog and a duplicate check before a row is appended. Removing a
 * type uses the table's own delete action.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.RadioButtonPickListPanel;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JOptionPane;

/**
 * Nastaveni jednacich cisel
 */

public class JednaciCisla extends CenterDialog {


  public static String JEDNACI_ODCHOZI = "ODCHOZI";
  public static String JEDNACI_DOSLA = "DOSLE";
  public static String JEDNACI_ODCHDOSLA = "ODCHDOSLE";
  public static String JEDNACI_MAILINCOM = "MAILINCOM";
  public static String JEDNACI_BACKOFFICE = "BACKOFFICE";

  SPToolBar toolBar = new SPToolBar();
  Object p002_id = null;
  DataSource masterSource = null;

  DBComplexTable complexTable = new DBComplexTable();

  public JednaciCisla(Object p002_id) {
    super(CenterDialog.NONE);
    // A null id becomes 0, so the where clause and the column default built from it always have a
    // value.
    this.p002_id = p002_id != null ? p002_id : new Integer(0);
    toolBar.setFloatable(false);
    // Must run before jbInit, which binds the table and form widgets to masterSource.
    initDataSource();
    try {
      jbInit();
      // Runs after jbInit so its toolbar view setting replaces the viewSmall call made there; if
      // jbInit throws, the error is only printed and this step is skipped.
      initActions();
    }
    catch(Exception e) {e.printStackTrace();}
  }

  protected void initActions(){
    SPAction action;

    // PRIDANI
    action = new SPAction(this,"addDruh","Přidat druh",
        1,100,"nav_new.png","nav_new16.png");
    if (action != null) {
      toolBar.add(new SPToolBarButton(action));
    }
    // Registers the add action with the table's default actions as well, so the table and the
    // toolbar share one action.
    complexTable.getDefaultTableActions().setAction(action);

    // ODEBRANI
    action = new SPAction(this,"removeDruh","Odebrat druh",
        56784,110,"nav_delete.png","nav_delete16.png");
    if (action != null) {
      toolBar.add(new SPToolBarButton(action));
    }

    action = new SPAction(this,"kopirovatZeStrediska","Kopírovat od ...",
        62354,120,"postoffice32.png","postoffice16.png");
    action = new SPAction(this,"kopirovatStrediskum","Rozkopirovat další ...",
        84215,130,"postoffice32.png","postoffice16.png");

    action = new SPAction(this,"nastavitFormat","Formát čísla",
        84215,130,"postoffice32.png","postoffice16.png");

    if (action != null) {
      toolBar.add(new SPToolBarButton(action));
    }

    // Follows the main toolbar's text setting and icon size; this overrides the
    // viewSmall call made in jbInit.
    toolBar.setViewText(AppManager.getAppManager().getSPToolBar().isViewText());
    if (AppManager.getAppManager().getSPToolBar().getViewing() == SPToolBar.VIEW_LARGE) {
      toolBar.viewLarge();
    } else {
      toolBar.viewSmall();
    }
  }

  protected void initDataSource(){
    // Loads only the rows whose P002_ID matches this dialog's id; prepareColumn then sets
    // per-column rules when columns are created.
    masterSource = DataSource.createTableDataSource("*","P125NCISDOSLA"
        ,SQLBuilder.getWherePair("P002_ID",p002_id),
        "","",new DefaultDataSourcePrepare(new String[]{"P125_TYP"}){
      public void prepareColumn(Column col){
        if (col.isIdentifiedBy("P125_ID")){
          // P125_ID takes its value from a sequence rather than from user input.
          col.setSequence(true);
        } else if (col.isIdentifiedBy("P125_TYP")){
          col.setRequired(true);
          col.setCaption("Druh číslování");
          col.setPickList(new DruhCislaPickList());
        } else if (col.isIdentifiedBy("P002_ID")){
          // New rows default to this dialog's id, so they belong to the same filtered set that was
          // loaded.
          col.setDefaultValue(JednaciCisla.this.p002_id);
        } else if (col.isIdentifiedBy("P915_ID")){
          col.setPickList(PostOfficePickList.p915());
        }
      }
    });
    masterSource.setId("jednaciCisla");
  }

  private void jbInit() throws Exception {

    this.getContentPane().add(toolBar,BorderLayout.NORTH);
    toolBar.viewSmall();

    complexTable.setId("jednaciCislaTable");
    complexTable.setDataSource(masterSource);
    Template top = new TemplHPanel("jednaciCisla","Jednací čísla",complexTable);
    TemplForm bottom = new TemplForm();
    TemplSplitPane splitPane = new TemplSplitPane("jednaciCislaSplit","Jednací čísla",top,bottom);
    this.getContentPane().add(splitPane,BorderLayout.CENTER);

    // The form uses absolute positioning, so each widget needs explicit bounds.
    bottom.getContentPane().setLayout(null);
    RadioButtonPickListPanel rbPickList = new RadioButtonPickListPanel();
    rbPickList.setDataSourceField(masterSource,"P915_ID");
    rbPickList.setDefaultValue("3");
    rbPickList.setBounds(10,10,200,100);
    bottom.add(rbPickList);

    DBCheckBox chBDuplicitia = new DBCheckBox();
    chBDuplicitia.setDataSourceField(masterSource,"P125_KONTRDUPL");
    chBDuplicitia.setBounds(10,120,200,20);
    chBDuplicitia.setText("Kontrolovat duplicitu");
    bottom.add(chBDuplicitia);

    DBCheckBox chBAutomaticky = new DBCheckBox();
    chBAutomaticky.setDataSourceField(masterSource,"P125_AUTOMATICKY");
    chBAutomaticky.setBounds(10,140,200,20);
    chBAutomaticky.setText("Číslovat automaticky");
    bottom.add(chBAutomaticky);

    // 160 px is the bottom edge of the last checkbox (y 140 plus height 20), so the form's
    // preferred height just fits the laid-out widgets.
    bottom.getContentPane().setPreferredSize(new Dimension(200,160));

    this.setTitle("Nastavení jednacích čísel");
    this.setSize(500,410);
  }

  /**
   * Lets the user pick a type and appends a row for it, unless the dialog returns no value or that
   * type is already present among the loaded rows.
   */
  public void addDruh(){

    DBDialog dlg = null;
    DataSource ds = null;
    PickList pl = new DruhCislaPickList();
    if (pl != null){
        dlg = PickList.getDBDialog(pl,null,null);
    } else {
      dlg = new DBDialog(SPFrame.getFrame(this));
      ds = new DataSource(null);
      Object[] vals = pl.getItems();
      for (int i=0;i<vals.length;i++){
        ds.addRow();
        ds.setValueAt(vals[i],i,0);
      }
      dlg.setTableId(pl.getId());
      dlg.setDataSource(ds);
    }
    dlg.setLocationRelativeTo(SPFrame.getFrame(this));
    dlg.show();
    // Reads the chosen value from the pick list's key column; a null result ends the method
    // without changes.
    Object value = dlg.getResult(pl.getPickListColumnIndex());
    if (value == null)
      return;

    boolean uzExistuje = false;
    // Scans every loaded row, so a type already in use for this id is found wherever it sits in
    // the list.
    for (int i=0;i<masterSource.getRowCount();i++){
      if (value.equals(masterSource.getValueAt(i,"P125_TYP"))){
        uzExistuje = true;
      }
    }

    if (uzExistuje) {
      SPDialog.messageStr("Zvolený druh číslování již je pro toto středisko zaveden.",JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The new row becomes the current row, so setActualValue writes the type into that row and the
    // P002_ID default fills in the owner.
    masterSource.addRowMoveLast();
    masterSource.setActualValue(value,"P125_TYP");
  }

  public void removeDruh(){
    // Delegates removal to the table's built-in delete action.
    complexTable.getDefaultTableActions().invokeAction(DefaultTableActionSource.MASK_DELETE);

  }

  public void kopirovatZeStrediska(){

  }

  public void kopirovatStrediskum(){

  }

  public void nastavitFormat(){
    // Passes the P125_ID of the current row to the format dialog.
    FormatCislaDoslaDialog.nastavFormatCisla(masterSource.getActualValue("P125_ID"));
  }
}
