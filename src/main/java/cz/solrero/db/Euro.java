/*
 * Value modifier for euro amounts. It rounds numbers to cents and shows them with two fraction
 * digits and a unit taken from the configuration.
 */
package cz.solrero.db;

import cz.solrero.tools.SPConfigure;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Pro pouit se doporuuje zadat textov konst
currencyUnit=EU
s uvedenm jednotkovm textem.
 */
class Euro extends CisloValueModifier {
  /**
   * Kolik des.mist
   * @return int
   */
  protected int getPocetDesetinnychMist() {
    return 2;
  }

  public Object modifyValue(Object value) {
    if (value instanceof Number) {
      // Rounds to whole cents with scale 2. For example, 3.456 becomes 345.6, then 346, then 3.46.
      // Values that are not numbers go to the superclass.
      return BigDecimal.valueOf(Math.round(((Number) value).doubleValue() * 100), 2);
    }

    return super.modifyValue(value);
  }

  public Object getShowFormat(Object value) {
    if (value == null) return "";

      if (value instanceof Number) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Fraction digits are fixed at 2 both ways, so 5 shows as "5.00" followed by a space and
        // the unit. An empty unit adds no space.
        nf.setMaximumFractionDigits(getPocetDesetinnychMist());
        nf.setMinimumFractionDigits(getPocetDesetinnychMist());
        return nf.format(((Number) value).doubleValue()) +
            (getUnitString().length() > 0 ? " " + getUnitString() : "");
      }

      return super.getShowFormat(value);

  }
  protected String getUnitString() {
    return SPConfigure.getConfig().get("currencyUnit", "EU");
    }

}
