package cz.solrero.comm.exception;

/**
 * Port je obsazen jinou aplikaci.
 */
public class PortInUseException extends ConnectionException {

	/**
	 * This carries the message of the javax.comm exception it replaces.
	 */
	public PortInUseException(String message) {
		super(message);
	}
}
