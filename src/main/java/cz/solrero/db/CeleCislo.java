package cz.solrero.db;

/**
 * <p>Title: TWD-8 - zaokrouhlení </p>
 *
 * <p>Description: zaokrouhluje na celá čísla</p>
 */
public class CeleCislo extends CisloValueModifier {

	public CeleCislo() {
	}

	protected int getPocetDesetinnychMist() {
		return 0;
	}

	/**
	 * Zaokrouhli na cele cislo (polovina nahoru), trida hodnoty zustava. Napr. 2.5 -> 3, 2.4 -> 2.
	 */
	public Object modifyValue(Object value) {
		if (isCislo(value)) {
			// Negative halves round toward positive infinity: -2.5 -> -2, not -3.
			double newVal = Math.round(((Number)value).doubleValue());
			return getNewValue(value.getClass(), newVal);
		}
		return super.modifyValue(value);
	}
}
