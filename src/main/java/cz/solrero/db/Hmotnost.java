/*
 * Converts weights between a chosen unit (kg, g or dkg) and whole grams, and formats them with
 * that unit's suffix. modifyValue turns an input number into rounded grams as a BigDecimal.
 * modifyValueDBOut turns stored grams, given as a number or numeric string, back into the unit as
 * a Double. Both then pass through the superclass modifyValue.
 */
package cz.solrero.db;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * The Mass.
 */
class Hmotnost extends CisloValueModifier {
    /**
     * Replaced by the constructor argument; unit codes are compared with ==.
     */
    protected int jednotka = KG;
    public static int KG = 0;
    public static int G = 1;
    public static int DKG = 2;
    /**
     * UNSPECIFIED matches no branch: it converts 1:1, shows no decimals and has an empty unit
     * string.
     */
    public static int UNSPECIFIED = -1;

    /** Creates a new instance of Hmotnost */
    public Hmotnost(int jednotka) {
        this.jednotka = jednotka;
    }

    protected int getPocetDesetinnychMist() {
        // Three decimals in kg is exactly gram precision; g and dkg show whole numbers.
        if (jednotka == KG) return 3;
        return 0;
    }

    public Object modifyValue(Object value) {
        if (value instanceof Number) {
            // Example in KG: 1.2345 becomes Math.round(1234.5) = 1235, so BigDecimal 1235 grams.
            value = super.modifyValue(new BigDecimal(toG(((Number)value).doubleValue())));
        } else
            value = super.modifyValue(value);
        return value;
    }

    public Object modifyValueDBOut(Object dbValue) {
        // An empty string is not parsed and goes straight to the superclass.
        if (dbValue instanceof String && !dbValue.equals("")) {
            dbValue = new BigDecimal((String)dbValue);
        }
        if (dbValue instanceof Number)
            dbValue = super.modifyValue(new Double(toUnit(((Number)dbValue).doubleValue())));
        else
            dbValue = super.modifyValue(dbValue);
        return dbValue;
    }

    public Object getShowFormat(Object value) {
        if (value == null) return "";
        if (value instanceof Number) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(getPocetDesetinnychMist());
            nf.setMinimumFractionDigits(getPocetDesetinnychMist());
            return nf.format(((Number)value).doubleValue()) + (getUnitString().length() > 0 ? " " + getUnitString() : "" );
        }
        return super.getShowFormat(value);
    }

    /**
     * Converts the number from the current unit to grams.
     */
    protected long toG(double number) {
        // DKG multiplies by 10; G and any other code keep the number and only round it to whole
        // grams.
        if (jednotka == KG)
            return Math.round(number * 1000);
        else
            if (jednotka == DKG)
                return Math.round(number * 10);
            else
                return Math.round(number);
    }

    protected double toUnit(double number) {
        if (jednotka == KG)
            return number / 1000d;
        else
            if (jednotka == DKG)
                return number / 10d;
            else
                return number;
    }

    protected String getUnitString() {
        if (jednotka == KG)
            return "kg";
        else
            if (jednotka == G)
                return "g";
            else
                if (jednotka == DKG)
                    return "dkg";
                else
                    return "";
    }
}
