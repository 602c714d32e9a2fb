/*
 * Formats postal codes through AdressChecker.getFormattedPsc, with flag false in modifyValue and
 * true in modifyValueDBOut; getShowFormat returns values unchanged.
 */
package cz.solrero.check;

import cz.solrero.db.ValueModifier;

public class PscValueModifier extends ValueModifier {

    public Object getShowFormat(Object value) {
        return value;
    }

    public Object modifyValue(Object value) {
        return AdressChecker.getFormattedPsc(value, false);
    }

    public Object modifyValueDBOut(Object dbValue) {
        return AdressChecker.getFormattedPsc(dbValue, true);
    }
}
