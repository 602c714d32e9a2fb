package cz.solrero.bundler;

/**
 * Holds bundle and count for couple print
 */
class KZapisuCouple {

	/**
	 * Bundle number
	 */
	public int svazek = 0;

	/**
	 * Couple count
	 */
	public int pocet = 0;

}
