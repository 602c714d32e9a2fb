package cz.solrero.wsds;

/**
 * Chyba pri volani webove sluzby datovych schranek: sluzba nebyla dostupna, odmitla prihlaseni,
 * vratila SOAP Fault nebo stav operace jiny nez uspech (dmStatusCode 0000).
 * <p>
 * Je nekontrolovana, protoze volajici ji zachytavaji jako obecnou vyjimku.
 */
public class WsDsException extends RuntimeException {

	/** kod stavu ze sluzby (dmStatusCode), null pokud se sluzba vubec nezavolala */
	private String statusCode;

	public WsDsException(String message) {
		super(message);
	}

	public WsDsException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Keeps the code and puts it before the text, so code "X" and message "Y" give "X Y". The
	 * other constructors leave the code null.
	 */
	public WsDsException(String statusCode, String message) {
		super(statusCode + " " + message);
		this.statusCode = statusCode;
	}

	public String getStatusCode() {
		return statusCode;
	}
}
