package cz.solrero.dbupdate.util.collections;

import cz.solrero.dbupdate.bo.UpdatePartElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Object encapsulating list of update parts in document order
 */
public class UpdatePartList {

	/**
	 * The item list
	 */
	List items = new ArrayList();

	/**
	 * Append item at the end of the list
	 * @param item update part to append
	 */
	public void append(UpdatePartElement item) {
		// Appending keeps document order. The same part can be added twice.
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
	 * @return the update part at the given index
	 */
	public UpdatePartElement get(int index) {
		// An out-of-range index throws IndexOutOfBoundsException.
		return (UpdatePartElement)items.get(index);
	}
}
