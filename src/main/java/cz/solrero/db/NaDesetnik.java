package cz.solrero.db;

/**
 * <p>Title: TWD-8 - zaokrouhlení </p>
 *
 * <p>Description: zaokrouhluje na celé desetníky</p>
 */
class NaDesetnik  extends CisloValueModifier {
	public NaDesetnik() {
	}

	/**
	 * Rounds to one decimal place. Example: 2.34 gives 23.4, which Math.round makes 23, so the
	 * result is 2.3. Values that are not numbers are returned unchanged.
	 */
	public Object modifyValue(Object value) {
		if (isCislo(value)) {
			//zaokrouhluj jako desetniky
			double newVal = ( (Number) value).doubleValue();
			newVal = Math.round(newVal * 10);
			return (getNewValue(value.getClass(), newVal / 10));
		}
		else {
			return value;
		}
  }

}
