/*
 * Holds the three names that describe a join: the joined table, its join column, and the matching
 * master-table column. The values start as null. They are filled either through the setters or in
 * one step by setup, which reads them from a Settings object.
 */
package cz.solrero.dts.source.odbc;

import cz.solrero.tools.Settings;

public class JoinTableDataItem {

    private String joinTableName = null;
    private String joinTableColumnName = null;
    private String masterTableColumnName = null;

    public String getJoinTableName() {
        return joinTableName;
    }

    public void setJoinTableName(String joinTableName) {
        this.joinTableName = joinTableName;
    }

    public String getJoinTableColumnName() {
        return joinTableColumnName;
    }

    public void setJoinTableColumnName(String joinTableColumnName) {
        this.joinTableColumnName = joinTableColumnName;
    }

    public String getMasterTableColumnName() {
        return masterTableColumnName;
    }

    public void setMasterTableColumnName(String masterTableColumnName) {
        this.masterTableColumnName = masterTableColumnName;
    }

    /**
     * Reads the keys joinTable, sourceColumn and joinColumn. The sourceColumn key fills the
     * master-table column, not a column of the joined table.
     */
    public void setup(Settings settings) {
        setJoinTableName(settings.getString("joinTable"));
        setMasterTableColumnName(settings.getString("sourceColumn"));
        setJoinTableColumnName(settings.getString("joinColumn"));
    }

}
