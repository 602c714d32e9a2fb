/*
 * Shows the operations of one module as a table with the columns Operace, ID and Hodnota, and
 * saves edits to Hodnota as settings for the chosen subject. reinitData builds the rows from the
 * module's heap in AppOperationHeap, putting each operation's description, id and enabled value
 * into an in-memory SimpleDataServer. Setting either the module id or the subject id rebuilds the
 * rows, and rows appear only once both are set. Edits arrive through valueChanged, which finds the
 * operation by the row's ID and calls setEnabled.
 */
package cz.solrero.db.template;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;

import java.util.Iterator;
import java.util.Set;

public class ModuleOperationSettingsTemplate extends Template implements DataSourceValueChangedListener
{

    private Object subjectId = null;
    private String moduleId = null;

    /**
     * The server holds the row arrays and masterSource exposes them to the table, so the order of
     * values in each array must match the column order added in init.
     */
    SimpleDataServer server = new SimpleDataServer();
    DataSource masterSource = new DataSource(server);
    DBComplexTable complexTable = new DBComplexTable("moduleOperation");

    public ModuleOperationSettingsTemplate()
    {
        init();
        setCaption("Operace");
    }

    public void setModuleId(String moduleId)
    {
        System.out.println("ModuleOperationSettingsTemplate.setModuleId(moduleId) "+moduleId);
        this.moduleId = moduleId;
        reinitData();
    }

    public void setSubjectId(Object subjectId)
    {
        System.out.println("ModuleOperationSettingsTemplate.setSubjectId(subjectId) "+subjectId);
        this.subjectId = subjectId;
        reinitData();
    }

    protected ModuleOperationHeap getModuleOperationHeap()
    {
        if (moduleId != null)
        {
            // Uses the application id from configuration; a missing id gives no heap and therefore
            // no rows.
            AppOperationHeap appHeap = AppOperationHeap.getInstance();
            if (appHeap != null)
                {
                return appHeap.getModuleOperationHeap(moduleId);
            }
        }
        return null;
    }
    public void reinitData()
    {
        // Both the cached rows and the server contents are cleared first, so rows from the
        // previous module or subject are dropped.
        masterSource.clearCache();
        server.clear();

        ModuleOperationHeap moduleHeap = getModuleOperationHeap();
        if (moduleHeap != null && subjectId != null)
        {
            Set<String> keys = moduleHeap.getOperationKeys();
            Iterator<String> iter = keys.iterator();
            while (iter.hasNext())
            {
                String item = iter.next();
                ModuleOperation mo = moduleHeap.getOperation(item);
                if (mo != null)
                {
                    // The values follow the column order: description, id, enabled. The enabled
                    // value is null when nothing is stored for this subject.
                    Object[] o =
                    {
                    mo.getPopis(),
                    mo.getId(),
                    mo.isEnabled(subjectId)};
                    server.add(o);
                }


            }
        }

        // Notifies the table after the rebuild, even when no rows were added.
        masterSource.fireTableChanged(null);
    }

    public void init()
    {
        Column column = new Column("Operace", "Operace", String.class, true, true, false);
        masterSource.addColumn(column);
        column = new Column("ID", "ID", String.class, false, true, false);
        masterSource.addColumn(column);
        column = new Column("Hodnota", "Hodnota", Boolean.class, true, true, true);
        masterSource.addColumn(column);

        masterSource.killEditMode();
        masterSource.setMaxNewLinesCount(0);
        // The template listens to its own data source, so cell edits reach valueChanged.
        masterSource.addDataSourceValueChangedListener(this);

        try
        {
            complexTable.setDataSource(masterSource);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Empty Hodnota cells are highlighted by HodnotyOperaceColorModel.
        complexTable.getDBTable().setDbTableColorModel(new HodnotyOperaceColorModel(complexTable.getDBTable()));

        setContent(new TemplHPanel("moduleoperationH", "Operace", complexTable));
    }


    public void beforeValueChanged(DataSourceValueChangedEvent e)
    {
    }

    public void valueChanged(DataSourceValueChangedEvent e)
    {
        if (e.getColumn().isIdentifiedBy("Hodnota"))
        {
            ModuleOperationHeap moduleHeap = getModuleOperationHeap();

            System.out.println("ModuleOperationSettingsTemplate.valueChanged(e) "+e.getColumn().getColumnName()+" "+e.getNewValue());

            if (subjectId != null)
            {
                // The row's ID cell gives the id of the operation to update.
                ModuleOperation mo = moduleHeap.getOperation((String) masterSource.getValueAt(e.getRow(), "ID"));
                if (mo != null)
                {
                    // The new value is saved as enabled only when it equals A; anything else, null
                    // included, is saved as disabled.
                    mo.setEnabled(subjectId, Boolean.valueOf(e.getNewValue() != null && e.getNewValue().equals("A")));
                }
            }
        }
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e)
    {
    }

    public void rowAdded(DataSourceValueChangedEvent e)
    {
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e)
    {
    }

    public void rowDeleted(DataSourceValueChangedEvent e)
    {
    }

    public void reopened(DataSourceValueChangedEvent e)
    {
    }
}
