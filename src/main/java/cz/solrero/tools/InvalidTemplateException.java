package cz.solrero.tools;

import java.io.File;

/**
 * Soubor nema podobu platne sablony (napr. ulozeneho nastaveni importu/exportu).
 */
public class InvalidTemplateException extends RuntimeException {

	/** soubor s neplatnou sablonou */
	private File file;

	/**
	 * @param message popis chyby pro uzivatele
	 * @param file soubor s neplatnou sablonou (muze byt null)
	 */
	public InvalidTemplateException(String message, File file) {
		super(message);
		this.file = file;
	}

	/**
	 * Zprava doplnena o cestu k souboru, je-li znam.
	 */
	@Override
	public String getMessage() {
		String zprava = super.getMessage();
		if (file == null) {
			return zprava;
		}
		// With message "Bad" the result is "Bad" plus a newline plus the path. A null message
		// gives the path alone.
		return (zprava == null ? "" : zprava + "\n") + file.getAbsolutePath();
	}
}
