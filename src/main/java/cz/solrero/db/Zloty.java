package cz.solrero.db;

/**
 *  Zloty value modifier  */

class Zloty extends Euro {
	
	/**
	 * Keeps the Euro behaviour but returns an empty unit string.
	 */
	protected String getUnitString(){
		return "";
	}
	
} // Zloty
