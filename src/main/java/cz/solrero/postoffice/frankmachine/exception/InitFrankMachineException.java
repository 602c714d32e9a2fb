/*
 * Thrown by NeopostFrankMachine.initFrankMachine when the init write or wait fails.
 */
package cz.solrero.postoffice.frankmachine.exception;

public class InitFrankMachineException
extends FrankMachineException{

	public InitFrankMachineException() {
		super("Inicializace frankovaciho stroje se nezdarila");
	}

	
}
