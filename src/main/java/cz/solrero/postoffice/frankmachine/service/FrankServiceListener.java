package cz.solrero.postoffice.frankmachine.service;

/**
 * @see FrankService
 */
public interface FrankServiceListener {

	/**
	 * called when franking has been performed; the event carries information
	 * like value, count, etc....
	 * @param e 
	 */
	public void frankingPerformed(FrankingEvent e);
}
