/*
 * Upper-cases String inputs in the default locale and returns any other object, or null,
 * unchanged.
 */
package cz.solrero.dts.convertor;

public class UppercaseConvertor implements IDTSConvertor {

    public Object convert(Object input) throws Exception {
        if(input == null) return null;
        if(!(input instanceof String)) return input;

        String pom = (String)input;
        return pom.toUpperCase();
    }


}
