package cz.solrero.aktkod;

import java.util.Date;

/**
 * Obsah aktivacniho kodu: aplikace, cislo zakaznika, platnost a bitova
 * maska licencovanych modulu (2 Frama, 4 Neopost, 8 VIP podpora).
 *
 * Format platneho aktivacniho kodu neni znam, proto ACService kazdy kod
 * odmita a zadna instance tohoto popisu nevznika; volajici ji dostavaji
 * jen jako null ("platny kod neni zadan").
 */
public interface ACodeSpec {

	/**
	 * Aplikace, pro kterou byl kod vydan (ACService.APP_*)
	 */
	public int getApplication();

	/**
	 * Cislo zakaznika
	 */
	public int getUserNumber();

	/**
	 * Posledni den platnosti, null = neomezena platnost
	 */
	public Date getValidUntil();

	/**
	 * Bitova maska licencovanych modulu
	 */
	public long getModules();
}
