package cz.solrero.comm.exception;

/**
 * Data prijata ze zarizeni maji chybny format.
 */
public class IllegalDataFormat extends ConnectionException {

	/**
	 * Code that catches ConnectionException also catches this exception.
	 */
	public IllegalDataFormat(String message) {
		super(message);
	}
}
