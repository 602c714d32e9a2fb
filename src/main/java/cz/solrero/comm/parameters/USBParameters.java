package cz.solrero.comm.parameters;

/**
 * Parametry USB rozhrani. USB rozhrani zadne nastavitelne parametry nema.
 */
public class USBParameters extends AInterfaceParameters {

	/**
	 * ConnectionFactory rejects USB, so no connection accepts these parameters.
	 */
	public USBParameters() {
		super();
	}
}
