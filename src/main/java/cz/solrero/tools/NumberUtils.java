package cz.solrero.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Pomocne metody pro praci s cisly.
 */
public class NumberUtils {

	/**
	 * Zaokrouhli cislo na zadany pocet desetinnych mist, polovinu nahoru
	 * (od nuly): 2.745 na 2 mista da 2.75, -2.745 da -2.75.
	 * Pocita s dekadickym zapisem cisla, takze 1.005 da 1.01.
	 * @param cislo zaokrouhlovane cislo
	 * @param pocetMist pocet desetinnych mist (zaporny zaokrouhluje na desitky, stovky ...)
	 * @return zaokrouhlene cislo; NaN a nekonecno se vraci beze zmeny
	 */
	public static Double roundNumber(double cislo, int pocetMist) {
		// BigDecimal.valueOf throws NumberFormatException for NaN and infinity, so these are
		// returned before it is reached.
		if (Double.isNaN(cislo) || Double.isInfinite(cislo)) {
			return Double.valueOf(cislo);
		}
		return Double.valueOf(BigDecimal.valueOf(cislo).setScale(pocetMist, RoundingMode.HALF_UP).doubleValue());
	}
}
