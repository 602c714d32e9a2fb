/*
 * Maps "A" or "TRUE", trimmed and in any case, to "A", and anything else, null included, to "N";
 * e.g. " true " gives "A".
 */
package cz.solrero.importy.target;

import cz.solrero.importy.ValueConverter;

import java.util.Set;

/**
 * cz.solrero.importy.target.BooleanConverter
 */

public class BooleanConverter implements ValueConverter {

    public Object convert(Object value) {
        return value != null &&
                (value.toString().trim().toUpperCase().equals("A") || value.toString().trim().toUpperCase().equals("TRUE")) ? "A" : "N";
    }

    public Set getConvertedSourceValues() {
        return null;
    }
}
