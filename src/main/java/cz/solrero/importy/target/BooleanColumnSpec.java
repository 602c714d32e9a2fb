/*
 * Column spec whose values always pass through one BooleanConverter; the valueConverters argument
 * is ignored and replaced, while the other arguments go to ColumnSpec unchanged.
 */
package cz.solrero.importy.target;

import cz.solrero.db.PickList;
import cz.solrero.importy.ColumnSpec;
import cz.solrero.importy.ValueConverter;

/**
 * cz.solrero.importy.target.BooleanColumnSpec
 */

public class BooleanColumnSpec extends ColumnSpec {

    public BooleanColumnSpec(
        String colName,
        String mesUnit,
        ValueConverter[] valueConverters,
        Class type,
        String colCaption,
        PickList picklist, boolean required) {
        super(colName, mesUnit, new ValueConverter[]{new BooleanConverter()}, type
                , colCaption, picklist
                , required);
    }
}
