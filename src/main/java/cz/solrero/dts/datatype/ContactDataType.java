/*
 * Merges all source columns into one text by formatting the whole array with Arrays.toString, e.g.
 * {"a", "b"} gives "[a, b]". A null array gives null.
 */
package cz.solrero.dts.datatype;

import java.util.Arrays;

/**
 * Prevede contact info
 */
public class ContactDataType extends DataType {




    private String OPERATOR = " - ";



    public ContactDataType() {
        super();
    }





    public Object merge(Object[] value) {
        if(value == null) return null;
        return Arrays.toString(value);
    }


}
