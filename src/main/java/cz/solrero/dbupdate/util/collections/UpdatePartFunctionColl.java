package cz.solrero.dbupdate.util.collections;

import cz.solrero.dbupdate.bo.function.UpdatePartFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Functions of one update part, keyed by their name (attribute name of the function element)
 */
public class UpdatePartFunctionColl {

	/**
	 * Functions by id
	 */
	Map items = new HashMap();

	/**
	 * Registers the function under the given id; a function with the same id is replaced
	 * @param id function id
	 * @param function the function
	 */
	public void append(String id, UpdatePartFunction function) {
		// HashMap accepts a null id. The last function appended for an id wins.
		items.put(id, function);
	}

	/**
	 * Retrieve the function registered under the id
	 * @param id function id
	 * @return the function, or null if no function has this id
	 */
	public UpdatePartFunction get(String id) {
		// Null both for an unknown id and for an id registered with a null function.
		return (UpdatePartFunction)items.get(id);
	}
}
