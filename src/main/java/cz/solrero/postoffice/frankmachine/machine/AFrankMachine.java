/*
 * Base type every machine driver extends. frank sends one request over a connection the caller
 * supplies and returns the machine's response. testMachine is a hook that does nothing unless a
 * subclass overrides it.
 */
package cz.solrero.postoffice.frankmachine.machine;

import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.exception.ConnectionException;
import cz.solrero.postoffice.frankmachine.exception.FrankMachineException;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.model.FrankResponse;

public abstract class AFrankMachine {
 public abstract FrankResponse frank(FrankRequest frankRequest, AConnection connection) throws ConnectionException, FrankMachineException;

 public void testMachine(AConnection connection) {
  
 }
}
