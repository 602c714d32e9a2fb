/*
 * Builds a list of groups from a GROUP BY query over the configured columns, counting rows per
 * distinct value combination and keeping only combinations that occur more than once. A caller
 * sets the columns, from part and where part, then loops hasMoreGroups and next. The first
 * hasMoreGroups call runs the query, and each call advances the shared cursor. next wraps the
 * current row in a DefaultRozkladGroup that carries the where part, column names and data source,
 * and applyGroup later applies that group's filter. createDataServer supplies a read-only table
 * whose columns match the query's select list.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Implementuje vizualizaci filtrů na základě SQL
 * Group by (seskupení podle sloupců)
 */
public class GroupByRozkladVisual extends RozkladVisual {
    private String wherePart = "";
    /**
     * Parallel to groupByColumnCaptions: the caption at index i belongs to the column at index i,
     * and createDataServer reads both by the same index.
     */
    private ArrayList groupByColumns = new ArrayList();
    private ArrayList groupByColumnCaptions = new ArrayList();

    /**
     * Reused by every createDataServer call, which attaches a new DataSource to it each time.
     */
    private SimpleDataServer sds = new SimpleDataServer();
    private DataSource dataSource;
    /**
     * Incremented by next for each group it returns.
     */
    private int current = 0;
    private String fromPart;
    private DataSource groupingDataSource;
    /**
     * Cursor shared by hasMoreGroups and next; null until the first hasMoreGroups call runs the
     * query.
     */
    private ResultSet rs = null;

    public void setWherePart(String customFiltering) {
        this.wherePart = customFiltering;
    }

    public void setGroupByColumnCaptions(ArrayList groupByColumnCaptions) {
        this.groupByColumnCaptions = groupByColumnCaptions;
    }

    public void setGroupByColumns(ArrayList groupByColumns) {
        this.groupByColumns = groupByColumns;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setFromPart(String fromPart) {
        this.fromPart = fromPart;
    }

    private void setGroupingDataSource(DataSource groupingDataSource) {
        this.groupingDataSource = groupingDataSource;
    }

    public String getWherePart() {
        return wherePart;
    }

    public ArrayList getGroupByColumnCaptions() {
        return groupByColumnCaptions;
    }

    public ArrayList getGroupByColumns() {
        return groupByColumns;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public String getFromPart() {
        return fromPart;
    }

    public DataSource getGroupingDataSource() {
        return groupingDataSource;
    }

    /**
     * Přidá sloupec, podle kterého se seskupuje. Není-li zadán popisek,
     * použije se popisek sloupce z DBFields.
     *
     * @param columnName jméno sloupce
     * @param columnCaption popisek sloupce, může být null
     */
    public void addGroupByPart(String columnName, String columnCaption) {
        getGroupByColumns().add(columnName);
        if (columnCaption == null)
            columnCaption = DBFields.getCaptionFor(columnName);
        getGroupByColumnCaptions().add(columnCaption);
    }

    public void addGroupByPart(String columnName) {
        addGroupByPart(columnName, null);
    }

    public void addGroupByParts(String columnNames[], String[] columnCaptions) {
        if (columnCaptions == null) {
            addGroupByParts(columnNames);
            return;
        }
        // When the lengths differ, nothing is added at all, so the two lists never get out of
        // step.
        if (columnNames.length != columnCaptions.length)
            return;
        for (int i = 0; i < columnNames.length; i++) {
            addGroupByPart(columnNames[i], columnCaptions[i]);
        }
    }

    public void addGroupByParts(String columnNames[]) {
        if (columnNames == null)
            return;
        for (int i = 0; i < columnNames.length; i++) {
            addGroupByPart(columnNames[i]);
        }
    }

    public boolean hasMoreGroups() {
        if (rs == null) {
            if (getRozkladWindow() != null) {
                getRozkladWindow().startProgress("Příprava seznamu...");
            }
            // Joins the column names with commas, e.g. columns "a" and "b" give "a,b".
            String groupPart = "";
            for (int i = 0; i < getGroupByColumns().size(); i++) {
                groupPart += getGroupByColumns().get(i);
                if (i < getGroupByColumns().size() - 1) {
                    groupPart += ",";
                }
            }
            // The HAVING clause travels inside the group-by argument, giving roughly SELECT a,b,
            // count(*) as pocet FROM ... WHERE ... GROUP BY a,b having count(*) > 1.
            SQLBuilder b = SQLBuilder.createBuilder(groupPart + ", count(*) as pocet", getFromPart(),
                  getWherePart(), groupPart + " having count(*) > 1", "");
            // A failed query leaves rs null, so this and every later call return false.
            try {
                rs = DefaultApp.getConn().executeSQL(b.getQuery());
            } catch (SQLException ex) {
            } catch (ClassNotFoundException ex) {
            }
        }

        try {
            // Advancing happens here, so next must follow a true result; next only reads the
            // current row.
            return rs != null && rs.next();
        } catch (SQLException ex1) {
            return false;
        }
    }

    /**
     * Returns null only before the query has run; otherwise it reads whatever row the cursor is
     * on.
     */
    public RozkladGroup next() {
        if (rs == null)
            return null;
        DefaultRozkladGroup tmp = new DefaultRozkladGroup();
        tmp.setCustomFiltering(getWherePart());
        tmp.setColumnNames((String[]) getGroupByColumns().toArray(new String[0]));
        tmp.setDataSource(getDataSource());
        // Holds n+1 values: the grouping values in column order followed by the count. JDBC
        // indexes start at 1, hence i + 1.
        Object[] v = new Object[getGroupByColumns().size() + 1]; // s počtem do tabulky
        for (int i = 0; i <= getGroupByColumns().size(); i++) {
            try {
                v[i] = rs.getObject(i + 1);
            } catch (SQLException ex) {
                // A column that cannot be read becomes null instead of ending the group.
                v[i] = null;
            }
        }
        tmp.setValues(v);
        current++;
        return tmp;
    }

    public DataServer createDataServer() {
        DataSource dataSource = new DataSource(sds);
        sds.setDataSource(dataSource);
        // Grouping columns are added in the same order as the select list, then the count column,
        // so each row's values line up with the query columns.
        for (int i = 0; i < getGroupByColumns().size(); i++) {
             Column c = new Column();
             c.setColumnClass(String.class);
             c.setCaption((String) getGroupByColumnCaptions().get(i));
             c.setColumnName((String) getGroupByColumns().get(i));
             dataSource.addColumn(c);
         }
        Column c = new Column();
        c.setColumnClass(Integer.class);
        c.setCaption("Počet");
        c.setColumnName("pocet");
        dataSource.addColumn(c);
        // The group table is read-only.
        dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        return dataSource.getDataServer();
    }

    public void applyGroup(RozkladGroup group) {
        group.applyFilter();
    }
}
