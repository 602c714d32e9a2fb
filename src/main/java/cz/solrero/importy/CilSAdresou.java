package cz.solrero.importy;

/**
 * Pokud cilovy dialog, ktery se pouziva spolu s ukladanim do adresare, 
 * implementuje toto rozhrani, nastavi se na nej pri konfiguraci rezim ukladani
 */
public interface CilSAdresou {
	/**
	 * Both flags are set during configuration only when the target dialog implements this
	 * interface.
	 */
	void setVyplnovatPodaci(boolean b);
	void setUkladatDoAdresare(boolean b);
	
}
