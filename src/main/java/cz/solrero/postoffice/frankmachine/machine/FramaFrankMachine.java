/*
 * FrankMachineFactory creates this machine type only when PostOfficeCustomizations.isUseFrama is
 * true. Its frank returns null without touching the connection, and testMachine keeps the base
 * no-op.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;

public class FramaFrankMachine
		extends AFrankMachine {

	@Override
	public FrankResponse frank(FrankRequest frankRequest, AConnection connection) throws ConnectionException,
			FrankMachineException {
		return null;
	}


}
