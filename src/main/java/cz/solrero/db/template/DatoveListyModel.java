/*
 * Exposes one column of a DataSource as a Swing list: the size is the row count, and each element
 * is the value in column showIndex of that row.
 */
package cz.solrero.db.template;

import cz.solrero.db.DataSource;

import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

class DatoveListyModel implements ListModel
{

    public void setDataSource(DataSource ds)
    {
        dataSource = ds;
    }

    public void setShowIndex(int index)
    {
        showIndex = index;
    }

    public int getSize()
    {
        // setDataSource must be called before the list is queried, because dataSource starts as
        // null.
        return dataSource.getRowCount();
    }

    public Object getElementAt(int index)
    {
        return dataSource.getValueAt(index, showIndex);
    }

    public void addListDataListener(ListDataListener l)
    {
        // Registering the same listener twice keeps only one entry.
        if (!listeners.contains(l))
        {
            listeners.add(l);
        }
    }

    public void removeListDataListener(ListDataListener l)
    {
        listeners.remove(l);
    }

    DataSource dataSource = null;
    int showIndex = 0;
    ArrayList listeners = new ArrayList();

}
