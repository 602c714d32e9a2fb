/*
 * Formats numbers for display with exactly two decimal places in the default locale and appends
 * the configured currency unit, falling back to "Kč" when the config has no currencyUnit key;
 * non-numbers go to the superclass.
 */
package cz.solrero.db;

import cz.solrero.tools.SPConfigure;

import java.text.NumberFormat;

class FinanceNaPadesatnik extends NaPadesatnik {

    protected int getPocetDesetinnychMist() {
        return 2;
    }

    public Object getShowFormat(Object value) {
        if (value == null) return "";
        if (value instanceof Number) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(getPocetDesetinnychMist());
            nf.setMinimumFractionDigits(getPocetDesetinnychMist());
            // Example: with an English default locale and no config entry, 1234.5 shows as
            // "1,234.50 Kč"; an empty unit string adds no trailing space.
            return nf.format(((Number)value).doubleValue()) + (getUnitString().length() > 0 ? " " + getUnitString() : "" );
        }
        return super.getShowFormat(value);
    }

    protected String getUnitString() {
        return cz.solrero.tools.SPConfigure.getConfig().get("currencyUnit", "Kč");
    }
}
