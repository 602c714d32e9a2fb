/*
 * Holds the warnings raised while writing one row; EMPTY_RESULT is one static instance, so its
 * warnings are shared.
 */
package cz.solrero.dts;

/**
 * Výsledek zápisu řádku s případnými varováními.
 */
public class DTSPutRowResult {

	public static final DTSPutRowResult EMPTY_RESULT = new DTSPutRowResult();
	private DTSWarnings warnings = new DTSWarnings();

	public DTSWarnings getWarnings() {
		return warnings;
	}

	public void setWarnings(DTSWarnings warnings) {
		this.warnings = warnings;
	}

}
