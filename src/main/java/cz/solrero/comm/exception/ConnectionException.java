package cz.solrero.comm.exception;

/**
 * Spolecny predek vsech chyb komunikace s pripojenym zarizenim (vaha, frankovaci stroj).
 */
public class ConnectionException extends Exception {

	/**
	 * The exception is checked, so every connection failure must be declared or handled.
	 */
	public ConnectionException(String message) {
		super(message);
	}
}
