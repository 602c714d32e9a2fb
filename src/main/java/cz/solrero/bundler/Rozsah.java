package cz.solrero.bundler;

/**
 * Range (from, to) belonging to the object with the given id.
 *
 */
class Rozsah {
	Object id = null;
	/**
	 * -1 marks an unset bound.
	 */
	int rozsahOd = -1;
	int rozsahDo = -1;
}
