package cz.solrero.comm.exception;

/**
 * Chyba pri inicializaci nebo navazani spojeni se zarizenim.
 */
public class InitException extends ConnectionException {

	/**
	 * open() throws this, and so do the read methods when no data arrives within the polling
	 * limit.
	 */
	public InitException(String message) {
		super(message);
	}
}
