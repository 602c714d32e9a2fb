package cz.solrero.dbupdate.util.collections;

import cz.solrero.dbupdate.bo.Precondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Object encapsulating list of preconditions
 */
public class PreconditionsList {

	/**
	 * The item list
	 */
	List items = new ArrayList();
	
	/**
	 * Append item at the end of the list
	 * @param item precondition to append
	 */
	public void append(Precondition item) {
		// Null and duplicates are accepted and kept in insertion order.
		items.add(item);
	}
	
	/**
	 * Retrieve the size of the list
	 * @return number of items
	 */
	public int size() {
		return items.size();
	}
	
	/**
	 * Retrieve ith item of the list
	 * @param  index item index
	 * @return the precondition at the given index
	 */
	public Precondition get(int index) {
		// The cast relies on append being the only way items enter the list. An index below zero
		// or not below size() throws IndexOutOfBoundsException.
		return (Precondition)items.get(index);
	}
}
