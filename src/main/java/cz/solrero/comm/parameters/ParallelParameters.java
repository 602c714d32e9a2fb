package cz.solrero.comm.parameters;

/**
 * Parametry paralelniho portu. Paralelni port zadne nastavitelne parametry nema.
 */
public class ParallelParameters extends AInterfaceParameters {

	/**
	 * ConnectionFactory creates no parallel connection, so no connection receives these
	 * parameters.
	 */
	public ParallelParameters() {
		super();
	}
}
