package cz.solrero.db;

/**
 * <p>Title: TWD-8 - zaokrouhlení padesátník </p>
 *
 * <p>Description: zaokrouhluje na celé padesátníky (nasobky 0.5)</p>
 */
class NaPadesatnik  extends CisloValueModifier {
	public NaPadesatnik() {
	}

	/**
	 * Rounds to a multiple of 0.5 using tenths. Tenths 0-2 go down to .0, tenths 3-7 become .5,
	 * and tenths 8-9 move to the next whole number. Example: 2.26 gives 23, so 2.5; 2.8 gives 3.0.
	 */
	public Object modifyValue(Object value) {
		if (isCislo(value)) {
			//nejprve zaokrouhli na desetiny
			double newVal = ( (Number) value).doubleValue();
			newVal = Math.round(newVal * 10);
      // The remainder is taken in magnitude and the sign is applied to the result, so negative
      // values round like positive ones. Example: -2.5 gives -2.5.
      int znamenko = (newVal < 0) ? -1 : 1;
      int zbytek = Math.abs((int)newVal % 10);
      int celaCast = (int)newVal / 10;
      if(zbytek < 3) zbytek = 0;
      else if(zbytek < 8) zbytek = 5;
      else {
        zbytek = 0;
        // Carries away from zero, so that the whole part for negative values grows in magnitude.
        celaCast += znamenko ;
      }
			return (getNewValue(value.getClass(), celaCast +  znamenko * (zbytek / 10d)));
		}
		else {
			return value;
		}
  }

}
