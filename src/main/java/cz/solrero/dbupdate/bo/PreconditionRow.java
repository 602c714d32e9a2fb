/*
 * Checks whether the named table holds a row with the listed column values, comparing that against
 * the inherited exists flag.
 */
package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.util.DBUpdateUtil;
import cz.solrero.dbupdate.util.collections.RowValueList;

/**
 * Radek
 */
public class PreconditionRow extends Precondition{

    private String  tableName   = null;

    /** Seznam hodnot v radku, ktere musi byt splneny. */
    RowValueList    values      = new RowValueList();

    public PreconditionRow() {
        super();
    }

    @Override
    public boolean check() throws Exception {
        // The whole list of column values is passed to DBService.existsRow, and the expected
        // existence is applied to its answer through DBUpdateUtil.invertBoolean.
        return DBUpdateUtil.invertBoolean(isExists(), DBService.existsRow(tableName, values));
    }

    /**
     * Values are appended in the order ElementFactory reads the row's child elements.
     */
    public void addRowValue(final ColumnValue value){
        values.append(value);
    }

    public RowValueList getValues() {
        return values;
    }

    public String getTableName() {
        return tableName;
    }

    public void setValues(final RowValueList values) {
        this.values = values;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }
}
