package cz.solrero.dts.datatype;

/**
 * Marks a String DataType whose converted values are trimmed.
 */
public interface Trimmed {

}
