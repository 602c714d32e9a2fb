/*
 * Holds two public counters, svazek and pocet, both zero until set.
 */
package cz.solrero.bundler;

class KZapisu {
	public int svazek = 0;
	public int pocet = 0;

}
