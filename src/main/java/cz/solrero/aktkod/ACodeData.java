package cz.solrero.aktkod;

import java.util.Date;

/**
 * Rozlozeny aktivacni kod, jak jej vraci ACService.getACodeData.
 *
 * Format platneho aktivacniho kodu neni znam, proto ACService kazdy kod
 * odmita a zadna instance nevznika.
 */
public interface ACodeData {

	/**
	 * Obsah kodu
	 */
	public ACodeSpec getACodeSpec();

	/**
	 * Cislo zakaznika (null, pokud jej kod neobsahuje)
	 */
	public Integer getUserNumber();

	/**
	 * Posledni den platnosti, null = neomezena platnost
	 */
	public Date getValidUntil() throws Exception;
}
