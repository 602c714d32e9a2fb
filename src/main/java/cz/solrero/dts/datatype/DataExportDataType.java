/*
 * Renders only the first source value as text. A Date uses the default-locale medium date format,
 * and any other non-null object uses toString. An empty array or a null first value gives null.
 */
package cz.solrero.dts.datatype;

import cz.solrero.dts.rowtransformer.RowTransformConvertorCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataExportDataType extends DataType implements RowTransformConvertorCallback {



    public DataExportDataType() {
        super();
    }



    public Object merge(Object[] value) {
        if(value == null || value.length == 0 ) return null;
        Object theValue = value[0];

        if(theValue instanceof Date) {
            return SimpleDateFormat.getDateInstance().format(theValue);
        }
        if(theValue != null) return theValue.toString();
        return null;
    }


}
