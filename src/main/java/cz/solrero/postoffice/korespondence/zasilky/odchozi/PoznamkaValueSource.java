package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.tools.ValueSource;

/**
 * Value source that can also tell whether a given row is the last one.
 */
public abstract class PoznamkaValueSource extends ValueSource {

	/**
	 * Zjisti, zda je zadany radek posledni radek
	 */
	abstract public boolean isLastRow(int row);
}
