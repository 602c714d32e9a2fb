package cz.solrero.postoffice.scale.listener;

/**
 * BalancingCancelListener<br>
 * pri vyvazovani vahy.
 */
public interface BalancingCancelListener {

	/**
	 * Provede naslouchajici akci - specialni akce, tedy v tomto pripade rucni ukonceni
	 * a odpovidajici hlaseni uzivateli.
	 */
	public void balancingCancel();
}
