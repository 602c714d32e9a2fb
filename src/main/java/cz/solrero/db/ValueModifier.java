/*
 * Provides the identity value transform that subclasses override, shared instances for rounding,
 * weight and money, and a choice of weight modifier based on the configured unit.
 */
package cz.solrero.db;

/**
 * Třída upravující hodnoty; základní implementace hodnotu nemění.
 * */
public class ValueModifier {
    public Object modifyValue(Object value) {
        return value;
    }

    /**
     * Uprava hodnoty zapsane editorem bunky tabulky; vychozi ji necha beze zmeny.
     */
    public Object modifyValueAfterTableEditing(Object value) {
        return value;
    }

    public Object modifyValueDBOut(Object dbValue) {
        return dbValue;
    }

    public Object getShowFormat(Object  value) {
       // Null shows as an empty string; anything else uses its toString.
       if (value == null) return "";
       return value.toString();
    }

    public static ValueModifier ZAOKROUHLINACELECISLO = new CeleCislo();
    public static ValueModifier ZAOKROUHLINAPADESATNIK = new NaPadesatnik();
    public static ValueModifier ZAOKROUHLINADESETNIK = new NaDesetnik();
    public static ValueModifier HMOTNOSTGRAMY = new Hmotnost(
            Hmotnost.G);
    public static ValueModifier HMOTNOSTKILOGRAMY = new Hmotnost(
            Hmotnost.KG);
    public static ValueModifier FINANCE = new Finance();
    public static ValueModifier FINANCE_NAPADESATNIK = new FinanceNaPadesatnik();
    public static ValueModifier FINANCE_NAKORUNU = new FinanceNaKoruny();
    public static ValueModifier FINANCE_EURO = new Euro();

    /**
     * Returns the kilogram modifier only for KG; both G and DKG get HMOTNOSTGRAMY, so a "dkg"
     * setting still yields the gram modifier.
     */
    public static ValueModifier getHmotnostVM() {
        if (Units.hmotnostGetUnits() ==
            Units.KG)
            return HMOTNOSTKILOGRAMY;
        else
            return HMOTNOSTGRAMY;
    }

}
