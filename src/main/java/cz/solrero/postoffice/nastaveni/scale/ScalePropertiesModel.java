package cz.solrero.postoffice.nastaveni.scale;

/**
 * Klice konfigurace vahy a nazvy sloupcu DB tabulky vah.
 */
public class ScalePropertiesModel {

	// metadata Java Properties ************************************************
	/** Java properties key for ID **/
	public static final String SCALE_ID="scale.id";

    /** Java properties key for PORT **/
	public static final String SCALE_PORT="scale.port";

    /** Java properties key for ACTIVE **/
	public static final String SCALE_ACTIVE="scale.active";

    /** Java properties key for USTALENI **/
	public static final String SCALE_USTALENI="scale.ustaleni";

    /** Java properties key for ODVAZOVANI **/
	public static final String SCALE_ODVAZOVANI="scale.odvazovani";

    /** Java properties key for SERIAL PORT - BAUDRATE**/
	public static final String SCALE_BAUDRATE="scale.baudrate";

    /** Java properties key for SERIAL PORT - DATA BIT**/
	public static final String SCALE_DATABITS="scale.databits";

    /** Java properties key for SERIAL PORT - PARITY**/
	public static final String SCALE_PARITY="scale.parity";

    /** Java properties key for SERIAL PORT - STOP BITS**/
	public static final String SCALE_STOPBITS="scale.stopbits";


	// DB layer Metadata *******************************************************

	/** DB layer: column name **/
    public static final String SCALE_NAME="P063_NAME";

	/** DB layer: column name **/
    public static final String SCALE_MNEMONIC="P063_MNEMONIC";

}
