/*
 * Collects transformation warnings in insertion order; the caller reads them back by index using
 * size and getWarning.
 */
package cz.solrero.dts;

import java.util.ArrayList;

/** Varovani pri transformaci. */
public class DTSWarnings {
	
	private ArrayList<DTSWarning> warnings = new ArrayList<DTSWarning>();
	
	public void addWarning(DTSWarning... newWarning) {
		for (DTSWarning warning : newWarning) {
			warnings.add(warning);
		}
	}

	public int size() {
		return warnings.size();
	}

	public DTSWarning getWarning(int index) {
		return warnings.get(index); 
	}
}
