/*
 * Dialog for choosing a predefined attachment filter: the upper table lists filters from
 * E903PREDEFFILTER and the lower table lists items from E904PREDEFFILTERPOLOZKA. Both sources are
 * opened in jbInit, set to no editing and linked on E903_ID through DS2DSConnection. Vybrat or
 * Storno sets the return value and disposes the dialog. After Vybrat the caller reads the detail
 * rows through getFormatCount, getPripona and getPopis, which read the same detail source the
 * lower table shows.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class VyberPredvolenyFiltrPriloh 
    extends CenterDialog implements ActionListener{
  JPanel jPanel1 = new JPanel();
  Border border1;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  DBComplexTable topComplexTable = new DBComplexTable("vyberFilter.master");
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Border border2;
  JPanel buttonsPanel = new JPanel();
  DBComplexTable bottomComplexTable = new DBComplexTable("vyberFilter.detail");
  JButton vybratButton = new JButton();
  JButton stornoButton = new JButton();
  /**
   * Both sources are assigned in jbInit; if jbInit throws before that, they stay null and the
   * detail getters throw NullPointerException.
   */
  DataSource master = null;
  DataSource detail = null;

  public VyberPredvolenyFiltrPriloh() {
    super(CenterDialog.NONE);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Protected so a subclass can supply another source; each call builds a new server over all
   * columns and opens it again.
   */
  protected DataSource getMasterDataSource(){
    DBDataServer server = new DBDataServer(
        "*", "E903PREDEFFILTER", "", "", "");
    server.addPrepare(new DefaultDataSourcePrepare(new String[]{"E903_POPIS"}){
      @Override
      public void prepareColumn(Column column) {
        // Only E903_POPIS is changed: it becomes required and 300 wide; other columns keep the
        // prepare's defaults.
        if(column.isIdentifiedBy("E903_POPIS")){
          column.setRequired(true);
          column.setWidth(300);
        }
      }
    });
    // An open failure is only printed; the source is still returned and bound to the table.
    try{
      server.open();
    }catch(Exception e){
      e.printStackTrace();
    }
    DataSource ds =  server.getDataSource();
    // No-editing mode makes the table a selection list only.
    ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    return ds;
  }

  /**
   * Same pattern as the master: E904_PRIPONA becomes required and 80 wide, E904_POPIS required and
   * 240 wide.
   */
  protected DataSource getDetailDataSource(){
    DBDataServer server = new DBDataServer(
        "*", "E904PREDEFFILTERPOLOZKA", "", "", "");
    server.addPrepare(new DefaultDataSourcePrepare(
        new String[]{"E904_PRIPONA", "E904_POPIS"}){
      @Override
      public void prepareColumn(Column column) {
        if(column.isIdentifiedBy("E904_PRIPONA")){
          column.setRequired(true);
          column.setWidth(80);
        }
        else if(column.isIdentifiedBy("E904_POPIS")){
          column.setRequired(true);
          column.setWidth(240);
        }

      }
    });
    try{
      server.open();
    }catch(Exception e){
      e.printStackTrace();
    }
    DataSource ds =  server.getDataSource();
    ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    return ds;
  }

  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(10,10,10,10);
    border2 = BorderFactory.createEmptyBorder(10,0,0,0);
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setTitle("Předvolené filtry");
    jPanel1.setBorder(border1);
    jPanel1.setLayout(borderLayout1);
    jPanel2.setLayout(borderLayout2);
    jPanel3.setLayout(borderLayout3);
    jPanel3.setBorder(border2);
    vybratButton.setText("Vybrat");
    stornoButton.setText("Storno");
    topComplexTable.setPreferredSize(new Dimension(150, 150));
    bottomComplexTable.setPreferredSize(new Dimension(150, 150));
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2,  BorderLayout.NORTH);
    jPanel2.add(topComplexTable, BorderLayout.SOUTH);
    jPanel1.add(jPanel3,  BorderLayout.CENTER);
    jPanel3.add(buttonsPanel,  BorderLayout.SOUTH);
    jPanel3.add(bottomComplexTable,  BorderLayout.CENTER);
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonsPanel.add(vybratButton, null);
    buttonsPanel.add(stornoButton, null);
    vybratButton.addActionListener(this);
    stornoButton.addActionListener(this);

    // Both sources must exist before createConnection below, which receives them as master and
    // detail.
    master = getMasterDataSource();
    topComplexTable.setDataSource(master);
    detail = getDetailDataSource();
    bottomComplexTable.setDataSource(detail);
    // The master's E903_ID column is paired with the detail's E903_ID column, one key column on
    // each side.
    DS2DSConnection.createConnection(
        master, detail, new String[]{"E903_ID"}, new String[]{"E903_ID"});

    // A fixed size is set at the end, after the components are added; the dialog is not resizable.
    this.setSize(350, 500);
  }
  /**
   * The Select button sets OK and Cancel sets CANCEL. Closing the window
   * sets neither.
   */
  public void actionPerformed(ActionEvent e) {
    // The return value is set before dispose, so it is already in place when the dialog closes.
    if(e.getSource()== vybratButton){
      this.setReturnValue(OK);
      this.dispose();
    }
    else if(e.getSource() == stornoButton){
      this.setReturnValue(CANCEL);
      this.dispose();
    }
  }
  
  /**
   * Row count of the detail source; valid indexes for getPripona and getPopis run from 0 to this
   * count minus one.
   */
  public int getFormatCount(){
    return detail.getRowCount();
  }
  
  /**
   * Returns the raw column value as Object; the caller has to cast it.
   */
  public Object getPripona(int index){
    return detail.getValueAt(index, "E904_PRIPONA");
  }
  public Object getPopis(int index){
    return detail.getValueAt(index, "E904_POPIS");
  }
}
