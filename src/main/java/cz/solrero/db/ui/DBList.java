/*
 * Shows a DataSource as a single-selection list through DataSourceListModel and keeps the two in
 * step both ways. Selecting an item moves the data source to that index, with failures reported
 * through SPDialog.exception, and every change event from the list model makes the data source
 * call fireMDChanged with null.
 */
package cz.solrero.db.ui;

import cz.solrero.db.DataSource;
import cz.solrero.ui.SPDialog;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DBList extends JList implements ListDataListener, ListSelectionListener {
  DataSourceListModel listModel = new DataSourceListModel(null);

  /**
   * Selection only reaches the data source after this call, since the selection listener is added
   * here.
   */
  public void setDataSource(cz.solrero.db.DataSource dataSource) {
    listModel.setDataSource(dataSource);
    this.setModel(listModel);
    this.getSelectionModel().addListSelectionListener(this);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  public void setShowColumns(String[] showColumns) {
    listModel.setShowColumns(showColumns);
  }

  public cz.solrero.db.DataSource getDataSource() {
    return listModel.getDataSource();
  }

  public String[] getShowColumns() {
    return listModel.getShowColumns();
  }

  /**
   * The list listens to its model from construction, before any data source is set; the null
   * checks in the handlers cover that time.
   */
  public DBList() {
    listModel.addListDataListener(this);
  }
  public void contentsChanged(ListDataEvent e) {
    if (this.getDataSource()!=null)
      this.getDataSource().fireMDChanged(null);
  }
  public void intervalAdded(ListDataEvent e) {
    if (this.getDataSource()!=null)
      this.getDataSource().fireMDChanged(null);
  }
  public void intervalRemoved(ListDataEvent e) {
    if (this.getDataSource()!=null)
      this.getDataSource().fireMDChanged(null);
  }
  /**
   * Adjusting events are skipped, so the data source moves once the selection settles; a cleared
   * selection passes -1 to moveTo.
   */
  public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()) return;
    if (this.getDataSource()!=null) {
      try {
        this.getDataSource().moveTo(this.getSelectedIndex());
      } catch (Exception ex) {
        SPDialog.exception(ex);
      }
    }
  }

}
