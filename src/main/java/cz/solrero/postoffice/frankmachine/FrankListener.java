package cz.solrero.postoffice.frankmachine;

/**
 * Rozhrani pro zpracovani udalosti frankovaciho strojku.
 */
public interface FrankListener
{	
	/**
	 * Zpracovani udalosti frankovani.
	 * 
	 * @param evt Objekt FrankEventu.
	 */
	public void frankingPerformed(FrankEvent evt);

}
