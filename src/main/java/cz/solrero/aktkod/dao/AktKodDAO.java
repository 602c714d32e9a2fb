package cz.solrero.aktkod.dao;

import cz.solrero.aktkod.ACService;
import cz.solrero.aktkod.ACodeSpec;
import cz.solrero.tools.SPConfigure;

/**
 * Cte aktivacni kod ulozeny v konfiguraci (klic "activation.system.code",
 * stejny jako u AktivacniKodDialog) a overuje jej pres ACService.
 *
 * Format platneho aktivacniho kodu neni znam, ACService proto kazdy kod
 * odmitne: loadAppCode vzdy skonci vyjimkou a getActCode vraci null
 * (platny kod neni zadan).
 */
public class AktKodDAO {

	/**
	 * Klic konfigurace s ulozenym aktivacnim kodem
	 */
	public static final String CONFIG_KEY = "activation.system.code";

	/**
	 * Instances come from AktKodService.aktKodDAO, which creates one shared DAO.
	 */
	AktKodDAO() {
	}

	/**
	 * Vraci ulozeny text aktivacniho kodu (null, pokud neni ulozen)
	 */
	public String getStoredCode() {
		String text = SPConfigure.getConfig().get(CONFIG_KEY);
		// A blank or whitespace-only value counts as absent; a stored "  AB  " is returned as
		// "AB".
		if (text == null || text.trim().length() == 0) return null;
		return text.trim();
	}

	/**
	 * Nacte a overi ulozeny aktivacni kod. Neplatny nebo chybejici kod
	 * konci vyjimkou.
	 */
	public ACodeSpec loadAppCode() throws Exception {
		// getStoredCode may return null; getACodeData rejects null with its own exception instead
		// of failing here.
		return ACService.getACodeData(getStoredCode()).getACodeSpec();
	}

	/**
	 * Platny ulozeny aktivacni kod, nebo null, pokud neni zadan nebo je
	 * neplatny.
	 */
	public ACodeSpec getActCode() {
		// Every exception, not only a rejected code, is turned into null.
		try {
			return loadAppCode();
		} catch (Exception ex) {
			return null;
		}
	}
}
