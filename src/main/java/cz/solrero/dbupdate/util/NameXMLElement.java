package cz.solrero.dbupdate.util;

/**
 * Nazvy elementu aktualizacniho XML.
 */
public class NameXMLElement {

	/**
	 * Skript provadeny jako PreparedStatement. Obsahuje prepareSQL, prepareValue a
	 * prepareScriptVariation.
	 */
	public static final String UPDATE_PARTS_PREPARE_SCRIPT = "prepareScript";

	/**
	 * Holds constants only; the private constructor prevents instances.
	 */
	private NameXMLElement() {
	}
}
