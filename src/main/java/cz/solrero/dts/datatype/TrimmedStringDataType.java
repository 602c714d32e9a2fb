/*
 * Declares a String-backed DataType carrying the Trimmed marker.
 */
package cz.solrero.dts.datatype;

public class TrimmedStringDataType extends DataType implements Trimmed{

	public TrimmedStringDataType(){
		super(String.class);
	}
	/**
	 * Same as above, plus a flavor passed to DataType.
	 */
	public TrimmedStringDataType(String flavor){
		super(String.class, flavor);	
	}
}
