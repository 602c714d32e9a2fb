package cz.solrero.comm.exception;

/**
 * Port neni otevren: cteni nebo zapis pred open() nebo po close().
 */
public class PortInNotOpen extends ConnectionException {

	/**
	 * The message is fixed. SerialConnection throws this whenever it holds no serialPort.
	 */
	public PortInNotOpen() {
		super("Port neni otevren");
	}
}
