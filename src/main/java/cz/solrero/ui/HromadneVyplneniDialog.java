/*
 * Modal dialog for filling many rows at once. It mirrors the columns of a target data source into
 * an internal one-row data source and shows that row in a table whose column order and widths
 * follow the target's table. setDataSource drives everything: it builds the internal source, then
 * the table, then adds the table to the dialog, and the dialog has no content until it is called.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SPTableColumn;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;

import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class HromadneVyplneniDialog extends CenterDialog {

  /**
   * cilovy zdroj dat
   */
  private DataSource dataSource = null;

  /**
   * vnitrni zdroj dat pro editaci
   */
  private DataSource internDataSource = null;

  /**
   * komponenta pro zobrazeni tabulky
   */
  private DBComplexTable table = null;

  public HromadneVyplneniDialog() {
    // Owned by the application frame and modal, with the CANCEL and TRANSFER button flags
    // combined.
    super(AppManager.getAppManager().getAppFrame(), "Hromadné vyplnění", true, CANCEL + TRANSFER);
  }

  /**
   * nastavi cilovy zdroj dat
   */
  public void setDataSource(DataSource dataSource) {
    // The order matters because buildTable reads internDataSource and buildDialog adds the table;
    // a null dataSource fails in buildDataSource at getColumnCount.
    this.dataSource = dataSource;
    buildDataSource();
    buildTable();
    buildDialog();
  }

  /**
   * vrati cilovy zdroj dat
   */
  public DataSource getDataSource() {
    return dataSource;
  }

  /**
   * vrati vnitrni zdroj dat
   */
  public DataSource getInternDataSource() {
    return internDataSource;
  }

  /**
   * vytvori vnitrni zdroj dat
   */
  protected void buildDataSource() {
    SimpleDataServer server = new SimpleDataServer();
    internDataSource = new DataSource(server) {
      // Adding is allowed only while the source is empty, so the row added at the end of this
      // method is the only one.
      public boolean canAddRow() {
        return getRowCount() < 1;
      }
    };
    internDataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    for (int i = 0; i < dataSource.getColumnCount(); i++) {
      // Each clone has its default value cleared; columns with a generator become Boolean columns
      // and lose the cloned renderer.
      Column c = (Column) dataSource.getColumn(i).clone();
      c.setDefaultValue(null);
      if (c.getGenerator()!=null) {
        c.setColumnClass(Boolean.class);
        c.setTableCellRenderer(null);
      }
      // A DBDataServer can adjust each clone, given its index in the target, before the clone is
      // added.
      if (dataSource.getDataServer() instanceof DBDataServer) {
        ((DBDataServer) dataSource.getDataServer()).firePrepareColumnHromadneVyplneni(c, i);
      }
      internDataSource.addColumn(c);
    }
    // The server is bound only after all columns exist, and the single row is added last.
    server.setDataSource(internDataSource);
    internDataSource.addRow();
  }

  /**
   * vytvori tabulku pro zobrazeni v dialogu
   */
  protected void buildTable() {
    table = new DBComplexTable();
    try {
      table.setDataSource(internDataSource);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    DBTable masterTable = dataSource.getTable();
    table.getDBTable().setPopupmenuEnabled(false);
    table.getDBTable().setPopupMenu(null);
    // The width cap is 800 by default, or the visible width of the target table's viewport plus
    // 10.
    int maxSirka = 800;
    if (masterTable != null && masterTable.getParent() instanceof JViewport) {
      maxSirka = (int) ( (JViewport) masterTable.getParent()).getViewRect().
          getWidth() + 10;
    }
    // Starts at 10 and grows by the width of each editable column. For example, editable columns
    // 120 and 200 wide give 330; with a 300-pixel viewport the cap is 310, so the dialog is 310 by
    // 150.
    int width = 10;
    if (masterTable != null) {
      TableColumnModel masterModel = masterTable.getColumnModel();
      TableColumnModel model = table.getDBTable().getColumnModel();
      // Walks the target's view order. For view position i, the column with the same model index
      // is moved to position i in the dialog table, so both tables show columns in the same order;
      // columns absent from the dialog view (index -1) are skipped.
      for (int i = 0; i < masterModel.getColumnCount(); i++) {
        TableColumn masterCol = masterModel.getColumn(i);
        int masterModelIndex = masterTable.convertColumnIndexToModel(i);
        Column col = masterTable.getDSTableModel().getColumn(
            masterModelIndex);
        if (table.getDBTable().convertColumnIndexToView(masterModelIndex) >= 0) {
          // Taken before the move; moveColumn keeps the same TableColumn object, so it is still
          // the one sized below.
          TableColumn modelCol = model.getColumn(table.getDBTable().
                                                 convertColumnIndexToView(
              masterModelIndex));
          try {
            model.moveColumn(table.getDBTable().convertColumnIndexToView(
                masterModelIndex), i);
          }
          catch (Exception e) {
            System.err.println(e.getMessage());
          }
          if ( col.isEditable()) {
            modelCol.setPreferredWidth(masterCol.getWidth());
            width += masterCol.getWidth();
          }
          else {
            // Non-editable columns are hidden, or shrunk to zero preferred width when they are not
            // an SPTableColumn.
            if (modelCol instanceof SPTableColumn) {
              ( (SPTableColumn) modelCol).setVisible(false);
            }
            else {
              modelCol.setPreferredWidth(0);
            }
          }
        }
      }
    }
    // Without a target table, the width stays 10.
    setSize(Math.min(width, maxSirka), 150);
  }

  /**
   * vytvori dialog
   */
  protected void buildDialog() {
    getContentPane().add(table);
  }
}
