package cz.solrero.calc;

import java.util.EventListener;

/**
 * Posluchac zmen, ktere na zasilce provede sam kalkulator
 * (napr. oznaceni sluzby dobirka, kdyz je zadana castka dobirky).
 */
public interface ZasilkaListener extends EventListener {

	/**
	 * Called once for each change the calculator itself makes to the zasilka.
	 */
	public void zasilkaChanged(ZasilkaEvent event);
}
