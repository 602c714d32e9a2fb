/*
 * Hands out DataType instances of the basic column classes: shared singletons built once in the
 * static block, and fresh ones from the getNew methods. Singletons are mutable shared objects, so
 * changing their flavor or column limits affects every holder. Fresh instances can be reconfigured
 * on their own. STRING and INTEGER are declared after the static block, so their initializers run
 * after the singletons exist. Moving them above it would leave them null.
 */
package cz.solrero.dts.datatype;

import java.util.Date;

public class DataTypeFactory {




    /**
     * Instance
     */
    private static final DataType stringSingleton;
    private static final DataType integerSingleton;
    private static final DataType dateSingleton;
    private static final DataType doubleSingleton;
    private static final DataType booleanSingleton;


    static {
        stringSingleton = new DataType(String.class);
        // String and Integer singletons take zero or one source column. Date, Double and Boolean
        // keep the DataType defaults of min 1 and max -1.
        stringSingleton.setMaxSourceColumns(1);
        stringSingleton.setMinSourceColumns(0);


        integerSingleton = new DataType(Integer.class);
        integerSingleton.setMaxSourceColumns(1);
        integerSingleton.setMinSourceColumns(0);

        dateSingleton = new DataType(Date.class);

        doubleSingleton = new DataType(Double.class);

        booleanSingleton = new DataType(Boolean.class);

        

    }



    /**
     * Singleton instance objektu typu string
     */
    public static final DataType STRING = getSingletonStringDataType();



    /**
     * Singleton instance objektu typu Integer
     */
    public static final DataType INTEGER = getSingletonIntegerDataType();



    /**
     * Nelze instancovat
     */
    protected DataTypeFactory() {

    }




    /**
     * Vrati stringovy datatype
     *
     * @return DataType
     */
    public static DataType getNewStringDataType() {
        // A new object on every call, unlike getSingletonStringDataType, so callers may set a
        // flavor without touching the shared instance.
        return new DataType(String.class);
    }


    public static DataType getNewStringDataType(String flavor) {
        return new DataType(String.class, flavor);
    }

    public static DataType getSingletonStringDataType() {
        return stringSingleton;
    }
    public static DataType getSingletonDoubleDataType() {
        return doubleSingleton;
    }
   

    public static DataType getSingletonBooleanDataType() {
        return booleanSingleton;
    }
    
    public static DataType getSingletonDateDataType() {
        return dateSingleton;
    }

     /**
     * Vrati integer datatype
     * 
     * @return DataType
     */
    public static DataType getNewIntegerDataType() {
        return new DataType(Integer.class);
    }
    
    public static DataType getNewDoubleDataType() {
        return new DataType(Double.class);
    }

    public static DataType getNewIntegerDataType(String flavor) {
        return new DataType(Integer.class, flavor);
    }

    /**
     * Builds a picklist type from a two-row table. Each row pairs a pipe-separated list of source
     * spellings with the Boolean it stands for, TRUE in the first row and FALSE in the second. It
     * accepts from zero up to five source columns.
     */
    public static DataType getNewDopSluzbaDataType() {        

        Object[][] data = new Object[2][];

        data[0] = new Object[]{"A|true|1|Y",Boolean.TRUE};
        data[1] = new Object[]{"N|false|0|N",Boolean.FALSE};

        PicklistDataType booleanDataType = new DopSluzbaPickListDataType(data, false);


        // Result values are typed by the shared Boolean singleton, not a private copy.
        booleanDataType.setResultDataType(getSingletonBooleanDataType());
        booleanDataType.setMinSourceColumns(0);
        booleanDataType.setMaxSourceColumns(5);
        return booleanDataType;
    }
    






   
    public static DataType getSingletonIntegerDataType() {
        return integerSingleton;
    }


    /**
     * Each call returns its own CurrencyDataType limited to zero or one source column, so
     * decimalPlaces and negatives can be set per column.
     */
    public static CurrencyDataType getNewCurrencyDataType() {
        CurrencyDataType pom = new CurrencyDataType();
        pom.setMinSourceColumns(0);
        pom.setMaxSourceColumns(1);
        return pom;
    }




}
