/*
 * Converts a value to the Java class named by a DataType, choosing one of five private converters
 * by comparing that class with String, Integer, Date, Double and Boolean. The static convert does
 * the work. The instance convert only forwards the DataType stored by setOutputType, so that
 * setter must run first. For Date targets and Date-to-String output, the DataType's flavor, when
 * set, is the SimpleDateFormat pattern. Otherwise one shared default pattern is used.
 */
package cz.solrero.dts.convertor;

import cz.solrero.dts.datatype.DataType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Magicky nalezen vhodny convertor dle prijeho
 * objektu a dle definovaneho typu
 */
public class MagicTypeConvertor implements IDTSConvertor {


    /**
     * Shared date formatter
     */
    private static final SimpleDateFormat defaultDateFormatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");

    /**
     * Type to output
     */
    private DataType outputType = null;




    /**
     * Nova instance
     */
    public MagicTypeConvertor() {

    }






    public Object convert(Object input) throws Exception {
        // Reads the field at call time, so changing the output type between calls changes the
        // target.
        return convert(input,getOutputType());
    }



    public static Object convert(Object input, DataType output) throws Exception {

        // With no output type there is nothing to convert to, so the input comes back unchanged,
        // even when it is null.
        if(output == null) return input;
        // Checked after the output test, so every known target maps null to null.
        if(input == null) return null;






        if(output.getType().equals(String.class)) {
            return convertToString(input,output);

        } else if(output.getType().equals(Integer.class)) {
            return convertToInteger(input,output);


        } else if(output.getType().equals(Date.class)) {
            return convertToDate(input,output);

        } else if(output.getType().equals(Double.class)) {
            return convertToDouble(input,output);
        } else if(output.getType().equals(Boolean.class)) {
            return convertToBoolean(input,output);
        }




        // Any other target class falls through to here, e.g. Number.class or Long.class gives
        // null.
        return null;
    }




    public DataType getOutputType() {
        return outputType;
    }

    public void setOutputType(DataType type) {
        this.outputType = type;
    }





    private static String convertToString(Object input, DataType output) {
        if(input instanceof String) return (String)input;

        if(input instanceof Date) {
            SimpleDateFormat formatter = null;
            // Without a flavor the shared "dd MMM yyyy HH:mm:ss" formatter is used. A flavor
            // builds a fresh formatter per call from that pattern.
            if(output.getFlavor() == null) {
                formatter = defaultDateFormatter;
            } else {
                formatter = new SimpleDateFormat(output.getFlavor());
            }
            return formatter.format((Date)input);
        }

        // Numbers, Booleans and other objects fall back to their own toString.
        return input.toString();
    }


    private static Integer convertToInteger(Object input, DataType output) throws Exception {
        if(input instanceof Integer) return (Integer)input;

        // Read as a decimal number, so leading zeros do not matter: "010" gives 10.
        // Non-numeric text throws NumberFormatException.
        return Integer.valueOf(input.toString());
    }

    /**
     * An Integer input stays an Integer and is not widened to Double. Numbers of any other class
     * become a Double; text may use a decimal comma. Non-string objects give null.
     */
    private static Number convertToDouble(Object input, DataType output) throws Exception {
        if(input instanceof Double) return (Double)input;
        if(input instanceof Integer) return (Integer)input;
        if(input instanceof Number) return Double.valueOf(((Number)input).doubleValue());
        // The comma is swapped for a dot first, so "3,5" parses to 3.5. Text that is not a number
        // throws NumberFormatException.
        if(input instanceof String) return Double.parseDouble(((String)input).replace(',', '.'));


        return null;
    }


    private static Boolean convertToBoolean(Object input, DataType output) throws Exception {
        if(input instanceof Boolean) return (Boolean)input;

        // strings
        if(input instanceof String) {
            String myInput = (String)input;


                // Only these spellings count as true: "true", "a", "y", "ano" and "yes" in any
                // case, and "1" exactly. Every other string, including "" and "2", gives FALSE
                // rather than null.
                if(
                    myInput.equalsIgnoreCase("true") ||
                    myInput.equalsIgnoreCase("a") ||
                    myInput.equalsIgnoreCase("y") ||
                    myInput.equals("1") ||
                    myInput.equalsIgnoreCase("ano") ||
                    myInput.equalsIgnoreCase("yes") )
                {

                    return Boolean.TRUE;
                }

                else 
                    return Boolean.FALSE;
        }


        if(input instanceof Number) {
            // Only values above zero are true, e.g. 5 gives TRUE while 0, -1 and NaN give FALSE.
            return ((Number)input).doubleValue() > 0 ? Boolean.TRUE : Boolean.FALSE;
        }

        // Inputs that are neither Boolean, String nor Number give null.
        return null;
    }



    private static Date convertToDate(Object input, DataType output) throws Exception {
        if(input instanceof Date) return (Date)input;

        if(input instanceof String) {

            SimpleDateFormat formatter = null;
            if(output.getFlavor() == null) {
                formatter = defaultDateFormatter;
            } else {
                formatter = new SimpleDateFormat(output.getFlavor());
            }

            // Text not matching the pattern throws ParseException to the caller.
            return formatter.parse((String)input);
        }

        if(input instanceof Integer) {
            // The int is taken as milliseconds since the 1970 epoch, so 1000 is one second after
            // it. Long inputs are not handled here and end at null.
            return new Date(((Integer)input).intValue());
        }

        return null;
    }




    /**
     * Manual demo of the instance path: build a converter, set its output DataType, then call
     * convert and print the result's class and value.
     */
    public static void main(String[] args) {

        try {
            MagicTypeConvertor convertor = new MagicTypeConvertor();

            Object value = new String("1212");
            DataType pomType = new DataType();
            pomType.setType(Number.class);
            convertor.setOutputType(pomType);
            Object pom = convertor.convert(value);
            System.err.println(pom.getClass() + " " + pom);

        } catch(Exception e) {
            e.printStackTrace();
        }


    }


}
