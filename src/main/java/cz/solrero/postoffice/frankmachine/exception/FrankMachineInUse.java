/*
 * FrankMachineInUse is a FrankMachineException subtype whose only constructor sets one fixed
 * message.
 */
package cz.solrero.postoffice.frankmachine.exception;

public class FrankMachineInUse extends FrankMachineException{

	public FrankMachineInUse() {
		super("Frankovaci stroj se pouziva");
	}

}
