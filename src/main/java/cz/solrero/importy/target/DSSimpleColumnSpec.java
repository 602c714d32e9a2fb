/*
 * Integer column spec holding one fixed ID; getID returns it for every data source and row.
 */
package cz.solrero.importy.target;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnSpec;

public class DSSimpleColumnSpec extends ColumnSpec implements DSInfo {

    Object p902_id;

    public DSSimpleColumnSpec(String caption, Object dsID) {
        super(caption, null, null, Integer.class, caption, null, false);
        p902_id = dsID;
    }

    public Object getID(DataSource ds, int row) {
        return p902_id;
    }
}
