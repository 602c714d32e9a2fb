package cz.solrero.aktkod;

/**
 * Overeni aktivacniho kodu.
 *
 * Format platneho aktivacniho kodu neni znam (neni soucasti zdrojovych
 * textu), a proto je kazdy kod odmitnut: getACodeData vzdy vyhodi vyjimku.
 * Volajici (BundlerCustomizations, AktivacniKodDialog, AktKodDAO,
 * AktivacniKodPanel) vyjimku zachytavaji a zachazeji s kodem jako s
 * neplatnym, takze program bezi jako bez aktivacniho kodu. Zadne nastaveni,
 * datum ani parametr kontrolu neobchazi.
 */
public class ACService {

	/**
	 * Kod aplikace Bundler (CZ)
	 */
	public static final int APP_BUNDLER = 1;
	/**
	 * Kod aplikace Bundler (SK)
	 */
	public static final int APP_BUNDLERSK = 2;

	/**
	 * Only the static getACodeData is used, so no instance is ever created.
	 */
	private ACService() {
	}

	/**
	 * Rozlozi aktivacni kod. Format platneho kodu neni znam, proto je kazdy
	 * kod odmitnut vyjimkou.
	 */
	public static ACodeData getACodeData(String code) throws Exception {
		// Null, empty and whitespace-only codes get their own message; every other code gets a
		// second one, so no call returns normally.
		if (code == null || code.trim().length() == 0) {
			throw new Exception("Aktivacni kod neni zadan");
		}
		throw new Exception("Neplatny aktivacni kod");
	}
}
