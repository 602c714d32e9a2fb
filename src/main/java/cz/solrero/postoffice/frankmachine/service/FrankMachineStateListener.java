package cz.solrero.postoffice.frankmachine.service;

/**
 * @see FrankMachineService
 */
public interface FrankMachineStateListener {

	/**
	 * new state notification
	 * @param event state event - carries state and message information
	 */
	public void newState(FrankMachineStateEvent event );
}
