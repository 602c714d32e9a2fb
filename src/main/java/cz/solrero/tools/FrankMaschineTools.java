package cz.solrero.tools;

/**
 * Prevody castek pro frankovaci stroje.
 * <p>
 * Stroj prijima frankovaci hodnotu jako cele cislo. Pri vychozi nasobici konstante 10
 * je to castka v tisicinach meny se zaokrouhlenim na setiny (12,60 Kc = 12600).
 * Nasobici konstantu lze pro stroj s jinym nastavenim jednotek zmenit volbou
 * "frankovaci_stroj.multipleConstant"; hodnota pro stroj je pak
 * setiny * 100 / konstanta (konstanta 100 = setiny, konstanta 1 = desetitisiciny).
 * NeopostService pouziva tutez konstantu pri porovnani odecteneho vyplatneho.
 */
public class FrankMaschineTools {

	/** Klic nastaveni nasobici konstanty */
	public static final String KEY_MULTIPLE_CONSTANT = "frankovaci_stroj.multipleConstant";

	/** Vychozi nasobici konstanta */
	public static final int DEFAULT_MULTIPLE_CONSTANT = 10;

	/**
	 * Vrati nasobici konstantu z nastaveni; chybejici, nulova nebo zaporna hodnota
	 * znamena vychozich 10.
	 */
	public static int getMultipleConstant() {
		int konstanta = DEFAULT_MULTIPLE_CONSTANT;
		try {
			// Any failure to read the setting is printed and the default is kept.
			konstanta = SPConfigure.getConfig().getInt(KEY_MULTIPLE_CONSTANT, DEFAULT_MULTIPLE_CONSTANT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Without this check, a configured 0 would cause division by zero below.
		if (konstanta <= 0) {
			konstanta = DEFAULT_MULTIPLE_CONSTANT;
		}
		return konstanta;
	}

	/**
	 * Prevede castku (v jednotkach meny, napr. 12.6 Kc) na frankovaci hodnotu pro stroj.
	 * Castka se nejdrive zaokrouhli na setiny.
	 * @param castka castka v Kc
	 * @return frankovaci hodnota, pri konstante 10 castka v tisicinach (12.6 da 12600)
	 */
	public static int modifyFrankValue(double castka) {
		// Rounding to hundredths comes first, so 12.604 gives 1260. Integer division then
		// truncates: 12.61 with constant 7 gives 126100 / 7 = 18014.
		long setiny = Math.round(castka * 100.0);
		// At constant 10 the result exceeds the int range above about 2147483 Kc.
		return (int) (setiny * 100 / getMultipleConstant());
	}
}
