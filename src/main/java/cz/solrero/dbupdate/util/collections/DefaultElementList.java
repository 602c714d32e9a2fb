package cz.solrero.dbupdate.util.collections;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.tree.DefaultElement;

/**
 * Object encapsulating list of XML elements selected from the update document
 */
public class DefaultElementList {

	/**
	 * The item list
	 */
	List items = new ArrayList();

	/**
	 * Creates the list from nodes selected by XPath. Only elements are taken, other nodes
	 * (text, attributes) are skipped.
	 * @param nodes selected nodes, may be null
	 */
	public DefaultElementList(List nodes) {
		// A null node list gives an empty list.
		if (nodes == null) {
			return;
		}
		for (int i = 0; i < nodes.size(); i++) {
			// Subclasses of DefaultElement are kept. Other element implementations and non-element
			// nodes are dropped, and the document order is preserved.
			if (nodes.get(i) instanceof DefaultElement) {
				items.add(nodes.get(i));
			}
		}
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
	 * @return the element at the given index
	 */
	public DefaultElement get(int index) {
		// The cast always succeeds because only DefaultElement instances are added. An
		// out-of-range index throws IndexOutOfBoundsException.
		return (DefaultElement)items.get(index);
	}
}
