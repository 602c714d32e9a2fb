package cz.solrero.dbupdate.util.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * Computed parameter values of one update part, keyed by parameter name
 */
public class UpdatePartParam {

	/**
	 * Values by name; a value may be null (the query returned no row)
	 */
	Map items = new HashMap();

	/**
	 * Stores the value under the name; a later value for the same name replaces the earlier one
	 * @param name parameter name
	 * @param value computed value, may be null
	 */
	public void append(String name, Object value) {
		// A null value is stored as a real entry, which get() returns without throwing.
		items.put(name, value);
	}

	/**
	 * Retrieve the value of the parameter
	 * @param name parameter name
	 * @return the value (null if the query returned no row)
	 * @throws IllegalArgumentException no parameter of this name is defined in the update part
	 */
	public Object get(String name) {
		// containsKey tells a stored null apart from an undefined name. items.get alone would
		// return null for both.
		if (!items.containsKey(name)) {
			throw new IllegalArgumentException("Neznamy parametr: " + name);
		}
		return items.get(name);
	}
}
