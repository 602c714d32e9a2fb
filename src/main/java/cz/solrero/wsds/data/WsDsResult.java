package cz.solrero.wsds.data;

/**
 * Spolecny zaklad vysledku operaci sluzby datovych schranek: stav provedeni operace
 * (dmStatus - dmStatusCode a dmStatusMessage). Kod "0000" znamena uspech.
 */
public abstract class WsDsResult {

	/** kod stavu uspesne provedene operace */
	public static final String STATUS_OK = "0000";

	/**
	 * Stays null until a response's dmStatus has been read.
	 */
	private String statusCode;
	private String statusMessage;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/** true, pokud sluzba operaci provedla (dmStatusCode 0000). */
	public boolean isOk() {
		// Null-safe: a missing status code, such as when the response had no dmStatus, counts as
		// failure.
		return STATUS_OK.equals(statusCode);
	}
}
