package cz.solrero.tools;

/**
 * Rozhraní pro objekty, které vracejí návratový kód.
 */
public interface ReturnCode {
	/**
	 * Vrátí návratový kód.
	 */
	public int getReturnCode();
}
