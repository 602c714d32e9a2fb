/*
 * Table header that renders with DefaultDBTableHeaderCell. When attached to a DBTable whose data
 * source already exists, it listens to that data source's model changes and resizes and repaints
 * itself on each change.
 */
package cz.solrero.db.ui;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class DBTableHeader
    extends JTableHeader
    implements TableModelListener {
  public DBTableHeader(TableColumnModel model) {
    super(model);
    this.setDefaultRenderer(new DefaultDBTableHeaderCell());

  }




  public void setTable(JTable table) {
    try {
      super.setTable(table);
      if ( (table instanceof DBTable) && (((DBTable)table).getDataSource() != null))
        ( ( (DBTable) table).getDataSource() ).addTableModelListener(this);
    }
    catch (Exception ex) {
    }

  }

  public void tableChanged(TableModelEvent e) {
    resizeAndRepaint();
  }

}
