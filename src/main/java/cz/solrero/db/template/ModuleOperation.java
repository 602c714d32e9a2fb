/*
 * Represents one module operation and its per-subject setting, stored in table K008OPERACE and
 * keyed by module id, subject id (G001_ID) and operation id. Reads go through
 * isEnabled(subjectId), which queries the table and caches the answer for the last subject; writes
 * go through setEnabled(subjectId, enabled). The no-argument isEnabled uses the id of the current
 * user from DefaultApp, while the one-argument setEnabled passes a null subject. moduleId is
 * assigned when a ModuleOperationHeap registers the operation.
 */
package cz.solrero.db.template;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

public class ModuleOperation
{

    private String id = null;
    private String popis = null;
    private String moduleId = null;

    public ModuleOperation(String id)
    {
        setId(id);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setPopis(String popis)
    {
        this.popis = popis;
    }

    public void setModuleId(String moduleId)
    {
        this.moduleId = moduleId;
    }

    public String getId()
    {
        return id;
    }

    public String getPopis()
    {
        return popis;
    }

    public String getModuleId()
    {
        return moduleId;
    }

    public Boolean isEnabled()
    {
        return isEnabled(DefaultApp.getUserInfo().get("id"));
    }

    public void setEnabled(Boolean enabled)
    {
        setEnabled(null, enabled);
    }

    /**
     * Updates first and inserts only when no row matched, so each module, subject and operation
     * keeps one row. Values are stored as "A" or "N"; a null enabled throws before any SQL runs.
     * Database errors are printed and swallowed. The next isEnabled reads the stored value again.
     */
    public void setEnabled(Object subjectId, Boolean enabled)
    {
        SQLBuilder builder = SQLBuilder.createBuilder();
        lastSubject = null;

        String update = builder.buildUpdate("K008OPERACE", "K008_HODNOTA", enabled.booleanValue() ? "A" : "N", new String[]
        {
            "K008_MODULID",
            "G001_ID",
            "K008_OPERACE"
        }, new Object[]
        {
            moduleId,
            subjectId,
            id
        });
        try
        {
            // zaznam jeste neexistuje, vlozi se novy
            if (DefaultApp.getConn().executeSqlUpdate(update) == 0)
            {
                String insert = builder.buildInsert("K008OPERACE", new String[]
                {
                    "K008_MODULID",
                    "G001_ID",
                    "K008_OPERACE",
                    "K008_HODNOTA"
                }, new Object[]
                {
                    moduleId,
                    subjectId,
                    id,
                    enabled.booleanValue() ? "A" : "N"
                });
                DefaultApp.getConn().executeSqlUpdate(insert);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * One-entry cache of the last subject queried; setEnabled resets it.
     */
    private Object lastSubject = null;
    private Boolean lastValue = null;

    public Boolean isEnabled(Object subjectId)
    {
        // A null subject is never answered from the cache, because lastSubject is then null, so
        // each call with a null subject queries the table.
        if (lastSubject != null && lastSubject.equals(subjectId))
        {
            return lastValue;
        }

        // Builds a WHERE clause that matches all three key columns and reads the whole row.
        DataSource ds = DataSource.createTableDataSource("*", "K008OPERACE", SQLBuilder.getWherePart(new String[]
        {
            "K008_MODULID",
            "G001_ID",
            "K008_OPERACE"
        }, new Object[]
        {
            moduleId,
            subjectId,
            id
        }), "", "");

        // The subject is cached before the result is known, so a null outcome is cached as well.
        lastSubject = subjectId;

        if (ds != null && ds.getRowCount() > 0)
        {
            Object val = ds.getValueAt(0, "K008_HODNOTA");
            // Only A and N are recognized; any other stored value, or no matching row, gives null.
            // For example, a row whose K008_HODNOTA is A returns true and caches true for that
            // subject.
            if (val != null && val.equals("A"))
            {
                lastValue = true;
                return true;
            }
            else if (val != null && val.equals("N"))
            {
                lastValue = false;
                return false;
            }
        }

        lastValue = null;
        return null;

    }

}
