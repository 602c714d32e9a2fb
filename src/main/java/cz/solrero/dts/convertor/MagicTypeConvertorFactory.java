package cz.solrero.dts.convertor;

import cz.solrero.dts.datatype.DataTypeFactory;

/**
 * Convertor type factory
 */
public class MagicTypeConvertorFactory {



    /**
     * Simple mapping convertor singleton instance
     */
    private static MagicTypeConvertor simpleStringConvertor = null;



    /**
     * Returns singleton factory
     *
     * @return MagicTypeConvertor
     */
    public static MagicTypeConvertor simpleStringConvertor() {
        // Built on the first call and reused afterwards. Its output type is the shared String
        // DataType, so changing it affects every caller.
        if(simpleStringConvertor == null) {
            simpleStringConvertor = new MagicTypeConvertor();
            simpleStringConvertor.setOutputType(DataTypeFactory.getSingletonStringDataType());
        }

        return simpleStringConvertor;
    }



}
