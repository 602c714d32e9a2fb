package cz.solrero.comm.exception;

/**
 * Pozadovany port v pocitaci neexistuje.
 */
public class NoSuchPortException extends ConnectionException {

	/**
	 * This is not javax.comm.NoSuchPortException; SerialConnection.init converts that exception
	 * into this one.
	 */
	public NoSuchPortException(String message) {
		super(message);
	}
}
