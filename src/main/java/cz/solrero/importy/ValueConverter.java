package cz.solrero.importy;

import java.util.Set;

/**
 * prevadi hodnotu ze zdroje importu
 */
public interface ValueConverter {
	
	/**
	 * Converts one source value for the target column.
	 */
	public Object convert(Object value);
	
	public Set getConvertedSourceValues();

}
