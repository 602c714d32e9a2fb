package cz.solrero.dbupdate.util.collections;

import cz.solrero.dbupdate.bo.ColumnValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Object enclosing list of row column values
 */
public class RowValueList {

	/**
	 * Items
	 */
	List items = new ArrayList();
	
	/**
	 * Append value at the end of the list
	 * @param item table column value
	 */
	public void append(ColumnValue item) {
		// Insertion order is kept; null is accepted.
		items.add(item);
	}
	
	/**
	 * Retrieve the size of the list
	 */
	public int size() {
		return items.size();
	}
	
	/**
	 * Retrieve ith value
	 * @param  index value index
	 * @return the table column value
	 */
	public ColumnValue get(int index) {
		// The cast holds because append accepts only ColumnValue. An out of range index throws
		// IndexOutOfBoundsException.
		return (ColumnValue)items.get(index);
	}
}
