/*
 * Value modifier for money amounts: numbers are rounded to one decimal place and kept as
 * BigDecimal. For display they are formatted with two fraction digits plus the configured currency
 * unit. Values that are not a Number go to the CisloValueModifier behaviour.
 */
package cz.solrero.db;

import cz.solrero.tools.SPConfigure;

import java.math.BigDecimal;
import java.text.NumberFormat;

class Finance extends CisloValueModifier {

  protected int getPocetDesetinnychMist() {
    return 2;
  }

  @Override
public Object modifyValue(Object value) {
    if (value instanceof java.lang.Number) {
      // Example: 12.345 times 10 is 123.45, which rounds to 123, and valueOf(123, 1) gives 12.3
      // with scale 1.
      long valInt = Math.round( ( (java.lang.Number) value).
                               doubleValue() * 10);
      return BigDecimal.valueOf(valInt, 1);
    }
    return super.modifyValue(value);
  }

  @Override
public Object getShowFormat(Object value) {
    // Null shows as empty text; a number such as 12.3 shows as 12.30 plus the unit, with the
    // default locale's separators.
    if (value == null) {
      return "";
    }
    if (value instanceof java.lang.Number) {
      NumberFormat nf = NumberFormat.getNumberInstance();
      nf.setMaximumFractionDigits(getPocetDesetinnychMist());
      nf.setMinimumFractionDigits(getPocetDesetinnychMist());
      return nf.format( ( (java.lang.Number) value).doubleValue()) +
          (getUnitString().length() > 0 ? " " +
           getUnitString() :
           "");
    }
    return super.getShowFormat(value);
  }

  /**
   * Read from the config key currencyUnit, falling back to Kč; an empty unit makes getShowFormat
   * drop the space before it.
   */
  protected String getUnitString() {
    return SPConfigure.getConfig().get("currencyUnit", "Kč");
  }

}
