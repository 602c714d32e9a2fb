package cz.solrero.comm.connection;

import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;

/**
 * Vytvari spojeni podle druhu rozhrani. Implementovano je jen seriove spojeni.
 */
public class ConnectionFactory {

	private ConnectionFactory() {
	}

	/**
	 * Vytvori (neinicializovane, neotevrene) spojeni na zadany port.
	 *
	 * @param portType druh rozhrani
	 * @param portIdentifier port (COM1 ...)
	 * @return spojeni; pred pouzitim je treba volat init() a open()
	 * @throws IllegalArgumentException druh rozhrani neni podporovan (paralelni port, USB) nebo
	 *             neni zadan
	 */
	public static AConnection create(PortType portType, PortIdentifier portIdentifier) {
		// The constant is on the left, so a null type falls through to IllegalArgumentException
		// instead of NullPointerException. A null portIdentifier is not checked here; it fails
		// later, in init().
		if (PortType.SERIAL.equals(portType)) {
			return new SerialConnection(portIdentifier);
		}
		throw new IllegalArgumentException("Nepodporovany typ rozhrani: " + portType);
	}
}
