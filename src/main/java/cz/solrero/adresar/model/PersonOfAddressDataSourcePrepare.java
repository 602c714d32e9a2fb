/*
 * Sets up the columns of a person data source. A001_ID becomes a hidden sequence primary key,
 * first and last name stay visible and searchable, and every other column is hidden.
 */
package cz.solrero.adresar.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

public class PersonOfAddressDataSourcePrepare extends DefaultDataSourcePrepare {
    
    public PersonOfAddressDataSourcePrepare() {
        super();
    }
    
    public void prepareColumn(Column column) {
        super.prepareColumn(column);
        // Only A001_JMENO is marked required, not A001_PRIJMENI.
        if (column.isIdentifiedBy("A001_ID")) {
                column.setVisible(false);
                column.setSequence(true);
                column.setPrimaryKey(true);
        } else
        if (column.isIdentifiedBy("A001_JMENO")) {
                column.setVisible(true);
                column.setRequired(true);
                column.setSearchable(true);
        } else
        if (column.isIdentifiedBy("A001_PRIJMENI")) {
                column.setVisible(true);
                column.setSearchable(true);
        } else {
            column.setVisible(false);
        }
    }
    
}
