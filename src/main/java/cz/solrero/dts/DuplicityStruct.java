/*
 * Detects duplicate rows by content. Each array is wrapped in a Record whose equality and hash
 * come from Arrays.equals and Arrays.hashCode, so two different arrays with equal elements count
 * as the same entry in the set.
 */
package cz.solrero.dts;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Mnozina zaznamu pro kontrolu duplicit, zaznamy se porovnavaji podle obsahu pole. */
public class DuplicityStruct {
	protected static class Record {
		public Record(Object[] data) {
			this.data=data;
		}
		public Object[] data;
		public boolean equals(Object o) {
			if(o == this) {
				return true;
			} else if(o instanceof Record) {
				return Arrays.equals(data, ((Record)o).data);
			} else {
				return false;
			}
		}
		public int hashCode() {
			return Arrays.hashCode(data);
		}
	}
	
	
	Set<Record> items = new HashSet<Record>();
	
	public void add(Record r) {
		items.add(r);
	}
	/**
	 * Adding content that is already present leaves the set unchanged.
	 */
	public void add(Object[] data) {
		items.add(new Record(data));
	}
	public boolean contains(Record r) {
		return items.contains(r);
	}
	public boolean contains(Object[] data) {
		return items.contains(new Record(data));
	}
	
}
