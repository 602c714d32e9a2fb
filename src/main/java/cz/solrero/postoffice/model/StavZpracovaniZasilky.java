/*
 * Fixed set of processing states, each a public constant that holds an Integer id and a display
 * name. The ids run from 1 to 17 and from 20 to 24. Names repeat across groups, as with "Zadaná"
 * for both 1 and 4 or "1 - Zapsaná" for 20 and 23, so identity rests on the id alone. The private
 * constructor makes the constants the only instances. equals and hashCode both use the id, which
 * keeps them consistent when states are used in hash-based collections.
 */
package cz.solrero.postoffice.model;

/**
 * Jednoduchý numerikál reprezentující stav zpracování zásilky
 *
 */
public class StavZpracovaniZasilky {
	
	/**
	 * Zadaná zásilka
	 */
	public final static StavZpracovaniZasilky PRIJATA_ZADANA = new StavZpracovaniZasilky (new Integer (1), "Zadaná");
	/**
	 * Odbavená zásilka
	 */
	public final static StavZpracovaniZasilky PRIJATA_ODBAVENA = new StavZpracovaniZasilky (new Integer (2), "Odbavená");
	/**
	 * Zásilka předaná adresátovi
	 */
	public final static StavZpracovaniZasilky PRIJATA_PREDANA = new StavZpracovaniZasilky (new Integer (3), "Předaná");
	
	/**
	 * Zásilka zadaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_ZADANA = new StavZpracovaniZasilky (new Integer (4), "Zadaná");
	/**
	 * Zásilka připravená ke zpracování
	 */
	public final static StavZpracovaniZasilky ODCHOZI_PRIPRAVENA_KE_ZPR = new StavZpracovaniZasilky (new Integer (5), "Připravená ke zpracování");
	/**
	 * Zásilka převzatá
	 */
	public final static StavZpracovaniZasilky ODCHOZI_PREVZATA = new StavZpracovaniZasilky (new Integer (6), "Převzatá");
	/**
	 * Zásilka odbavena
	 */
	public final static StavZpracovaniZasilky ODCHOZI_ODBAVENA = new StavZpracovaniZasilky (new Integer (7), "Odbavená");
	/**
	 * Zásilka odeslaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_ODESLANA = new StavZpracovaniZasilky (new Integer (8), "Odeslaná");
	
	/******************************************************************************************************************************
	 * Module Vltava
	 */
	public final static StavZpracovaniZasilky ODCHOZI_VLTAVA_ZAPSANA = new StavZpracovaniZasilky (new Integer (9), "Zapsaná");
	/**
	 * Zásilka vytištěná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_VLTAVA_VYTISTENA = new StavZpracovaniZasilky (new Integer (10), "Vytištěná");
	/**
	 * Zásilka zpracovaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_VLTAVA_ZPRACOVANA = new StavZpracovaniZasilky (new Integer (11), "Zpracovaná");
	
	/******************************************************************************************************************************
	 * Module NM
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_IMPORTOVANA = new StavZpracovaniZasilky (new Integer (12), "1 - Importovaná");
	/**
	 * Zásilka zapsaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_ZAPSANA = new StavZpracovaniZasilky (new Integer (13), "2 - Zapsaná");
	/**
	 * Zásilka vytištěná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_VYTISTENA = new StavZpracovaniZasilky (new Integer (14), "3 - Vytištěná");
	/**
	 * Zásilka exportovaná do K2
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_EXPORTOVANA = new StavZpracovaniZasilky (new Integer (15), "4 - Exportovaná do K2");
	/**
	 * Zásilka na disketě
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_NADISKETE = new StavZpracovaniZasilky (new Integer (16), "5 - Na disketě");
	/**
	 * Zásilka OK
	 */
	public final static StavZpracovaniZasilky ODCHOZI_NM_OK = new StavZpracovaniZasilky (new Integer (17), "6 - OK");
	
	
	/******************************************************************************************************************************
	 * Module SSMP
	 */
	public final static StavZpracovaniZasilky ODCHOZI_SSMP_ZAPSANA = new StavZpracovaniZasilky (new Integer (20), "1 - Zapsaná");
	/**
	 * Zásilka předaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_SSMP_PREDANA = new StavZpracovaniZasilky (new Integer (21), "2 - Předaná");
	/**
	 * Zásilka vyfrankovaná
	 */
	public final static StavZpracovaniZasilky ODCHOZI_SSMP_VYFRANKOVANA = new StavZpracovaniZasilky (new Integer (22), "3 - Vyfrankovaná");
	
	/**
	 * Zásilka zapsaná
	 */
	public final static StavZpracovaniZasilky DOSLA_SSMP_ZAPSANA = new StavZpracovaniZasilky (new Integer (23), "1 - Zapsaná");
	/**
	 * Zásilka předaná
	 */
	public final static StavZpracovaniZasilky DOSLA_SSMP_PREDANA = new StavZpracovaniZasilky (new Integer (24), "2 - Předaná");
	
	
	/**
	 * Every constant builds this with new Integer, so it is never null for them; hashCode and
	 * equals dereference it without a check.
	 */
	private Integer id;
	private String name;
	
	/**
	 * Private, so new states can only be added as constants in this class.
	 */
	private StavZpracovaniZasilky (Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * @return Returns the id.
	 */
	public Integer getId() {
		return id;
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Delegates to the Integer id, so two states with equal ids hash alike, which matches equals.
	 */
	@Override
	public int hashCode() {
		return getId().hashCode();
	}	
				
	@Override
	public boolean equals(Object obj) {
		// Also returns false for null, since instanceof fails on null.
		if (!(obj instanceof StavZpracovaniZasilky)) {
			return false;
		}
		// Compares ids with equals rather than ==, because each constant wraps its id in its own
		// new Integer object. Two states with the same name but different ids, such as 1 and 4,
		// are unequal.
		return getId().equals(((StavZpracovaniZasilky )obj).getId());
	}	
}
