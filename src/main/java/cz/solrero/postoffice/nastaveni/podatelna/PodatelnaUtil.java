package cz.solrero.postoffice.nastaveni.podatelna;

/**
 * Pomocne metody nastaveni podatelny.
 */
public class PodatelnaUtil {

	private PodatelnaUtil() {
	}

	/**
	 * Priznak ulozeny v databazi ('A' = ano, cokoli jineho nebo null = ne).
	 */
	public static boolean formatBoolean(String value) {
		// Surrounding whitespace is ignored, so " A " counts as true, but lowercase "a" does not.
		return value != null && "A".equals(value.trim());
	}
}
