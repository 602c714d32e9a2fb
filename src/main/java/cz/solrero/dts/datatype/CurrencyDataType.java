/*
 * Turns the first source value into a BigDecimal through ConvertorUtils, passing decimalPlaces. A
 * null or empty array, a null first value or an empty string gives null.
 */
package cz.solrero.dts.datatype;

import cz.solrero.tools.ConvertorUtils;

import java.math.BigDecimal;

/**
 * Cislo (ziskane ze vstupu + volba poctu desetinnych mist)
 */
public class CurrencyDataType extends DataType {




    public boolean negatives = false;




    public int decimalPlaces = 2;



    public CurrencyDataType() {
        super();
    }



    public Object merge(Object[] values) {
        if(values == null || values.length == 0 || values[0] == null || ((values[0] instanceof String) && values[0].equals("")) ) return null;
        BigDecimal ret = ConvertorUtils.toBigDecimal(values[0],decimalPlaces);

        // compareTo returns -1 only below zero, so with negatives false a value such as -5 becomes
        // null while 0 is kept.
        if(!negatives && ret.compareTo(BigDecimal.ZERO) == -1) {
            return null;
        }

        return ret;
    }


}
