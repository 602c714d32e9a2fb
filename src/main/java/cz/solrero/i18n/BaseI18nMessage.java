package cz.solrero.i18n;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Spostová třída pro získávání lokalizovaných textů
 */
public abstract class BaseI18nMessage {
	
	/**
	 * Resource bundly aplikace
	 */
	private final ResourceBundleMessageSource resources = new ResourceBundleMessageSource();
		
	/**
	 * Globální oddělovač pro tlačítka
	 */
	private static final String BUTTONS_DELIMITER = ";;"; 
	
	/**
	 * Returned string is prepended with a dot to every code, so "message2" is looked up as
	 * "spost.message2" in the subclass shown.
	 */
	public abstract String getAplicationPrefix();
		
	  /**
	   * Získá lokalizovanou zprávu s daným kódem
	   * @param code      Kód s textem
	   * @param args      Parametry zprávy
	   * @param defaultMessage  Defaultní zpráva v případě že nebude nalezen kód s textem
	   * @param locale    Aktulní locale
	   * @return Lokalizovaná zpráva
	   */
	  public String getMessage(String code, Object args[], String defaultMessage, Locale locale) {
		String result = resources.getMessage(getAplicationPrefix()+"."+code, args, defaultMessage, locale);
	    // Reference comparison: Spring returns the passed default when the code is missing, so
	    // identity detects a miss; an equal translation held in a different string object is not
	    // reported.
	    if (result == defaultMessage) {
	       System.err.println("Chybi popis pro popisek s kodem: " + getAplicationPrefix()+ "." + code);
	    }   
	    return result;
	  }

	  /**
	   * Získá lokaliovanou zprávu v defaultním locale
	   * @param code      Kód s textem
	   * @param args      Parametry zprávy
	   * @param defaultMessage  Defaultní zpráva v případě že nebude nalezen kód s textem
	   * @return Lokalizovaná zpráva
	   */
	  public String getMessage(String code, Object args[], String defaultMessage) {
	    // A null locale makes Spring fall back to the JVM default locale.
	    return getMessage(code, args, defaultMessage, null);
	  }

	  /**
	   * Získá lokaliovanou zprávu v defaultním locale
	   * @param code      Kód s textem
	   * @param defaultMessage  Defaultní zpráva v případě že nebude nalezen kód s textem
	   * @return Lokalizovaná zpráva
	   */
	  public String getMessage(String code, String defaultMessage) {
	    return getMessage(code, null, defaultMessage, null);
	  }

	  /**
	   * Získá lokaliovanou z daným kódem v defaultním locale
	   * @param code      Kód s textem
	   * @param params    Pole parametrů zprávy
	   * @return Lokalizovaná zpráva
	   */
	  public String getMessageWithParams(String code, Object ... params) {
	    return getMessage(code, params, "Chybi popis", null);
	  }

	  /**
	   * Získá lokaliovanou z daným kódem v defaultním locale
	   * @param code      Kód s textem
	   * @return Lokalizovaná zpráva
	   */
	  public String getMessage(String code) {
	    return getMessage(code, null, "Chybi popis", null);
	  }

	  /**
	   * Získá pole s definicí tlačítek dialogu.<br>
	   * Definice tlačítek, jejich texty a obsluhy jsou ukládany oddělené
	   * se definovaným oddělovačem. Tato funkce načte celý zdroj s popisem tlačítek
	   * a vrátí pole jednotlivých popisů.
	   * @param code pod jakým kódem je uložen řetězec s definícií
	   * @return Pole s definicemi (Každý def se dá pak splitnout)
	   */
	  public String[] getButtons(String code) {
	    String buttons = getMessage(code);
	    // String.split takes a regex; ";;" has no special characters, so it splits literally.
	    // Trailing empty pieces are dropped, so "a;;b;;" gives two entries.
	    if (buttons!=null && buttons.length()>0) return buttons.split(BUTTONS_DELIMITER);
	    // Never returns null; an empty definition yields an empty array.
	    return  new String[0];
	  }

	/**
	 * @param basenames
	 * @see org.springframework.context.support.ResourceBundleMessageSource#setBasenames(java.lang.String[])
	 */
	public void setBasenames(String... basenames) {
		// Must be called before the first lookup, since bundles are resolved from these basenames.
		resources.setBasenames(basenames);
	}
}
