package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

/**
 * Promenna sablony zpravy. Do textu sablony se vklada jako ${nazev} (StavSPTextPane.addVariable)
 * a pred odeslanim se nahradi hodnotou (StateVariableService.evaluate).
 */
public interface IVariable {

	/** jednoznacny klic promenne v modelu (VariableModel) */
	public String getKey();

	/** nazev promenne, pod kterym se pise do sablony */
	public String getName();

	/** popis promenne pro uzivatele */
	public String getDescription();

	/** typ promenne (konstanta, vyplnovana promenna, soubor) */
	public VariableType getType();

	/**
	 * Value substituted into the message. StateVariableService.format turns it into text, and null
	 * becomes an empty string.
	 */
	public Object getValue();

	public void setValue(Object value);
}
