package cz.solrero.comm.parameters;

/**
 * Parametry komunikacniho rozhrani. Kazdy druh spojeni (seriove, paralelni, USB) ma svuj
 * potomek, ktery se predava spojeni pres AConnection.setParameters.
 */
public abstract class AInterfaceParameters {

	/**
	 * This class holds no state. SerialConnection casts the object to its own subclass.
	 */
	public AInterfaceParameters() {
		super();
	}
}
