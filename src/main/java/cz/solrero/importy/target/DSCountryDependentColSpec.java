/*
 * Integer column spec whose ID depends on the row's country. getID reads P000_AD_A900_ID_STAT from
 * the given row and returns the ID given for "CZ" only on an exact match; any other value, null
 * included, gets the foreign ID.
 */
package cz.solrero.importy.target;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ColumnSpec;

public class DSCountryDependentColSpec extends ColumnSpec implements DSInfo {

    Object crID;
    Object foreignID;

    public DSCountryDependentColSpec(
            String caption
            , Object idForCR
            , Object idForForeignCountry) {
        super(caption, null, null, Integer.class, caption, null, false);
        crID = idForCR;
        foreignID = idForForeignCountry;
    }

    public Object getID(DataSource dataSource, int rowIndex) {
        Object stat = dataSource.getValueAt(rowIndex, "P000_AD_A900_ID_STAT"); //$NON-NLS-1$
        if ("CZ".equals(stat)) { //$NON-NLS-1$
            return crID;
        }
        return foreignID;
    }
}
