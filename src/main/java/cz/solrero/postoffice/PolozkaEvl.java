/*
 * Holds report line items, each with an id, display name, type code and optional flat rate, and
 * maps a shipment code to the items that may record it. A fixed set of shared static instances
 * serves as the catalogue. getPolozkaForCode(String) collects the candidates for a code. The
 * three-argument overload narrows them to the first whose declared-value range and
 * cash-on-delivery flag accept the shipment. Callers receive those shared instances themselves, so
 * the mutable count, total and inDB fields on them are common to every lookup.
 */
package cz.solrero.postoffice;

import java.util.ArrayList;

/** Třída udržující položky výkazu */
class PolozkaEvl {
    public int id = -1;

    public String nazev = "";
    public String typ = "";
    public boolean sazba = false;
    /**
     * Set only through the five-argument constructor, which the Psaní entries use together with
     * sazba true.
     */
    double sazbaCastka = 0;

    public int pocet = 0;
    public double celkem = 0.0;

    public boolean inDB = false;

    /**
     * Inclusive bounds of the declared value. If either one is -1, isValid skips the range test,
     * and -1 is what every item built by a plain constructor keeps.
     */
    public double udanaOd = -1;
    public double udanaDo = -1;

    /**
     * When false, isValid ignores the dobirka argument. Only createPolozkaSUdanaCenaDobira sets
     * it, and only the four Cenný balík items are built that way.
     */
    public boolean pouzivjeKRozhodnutiDobirku = false;
    public boolean dobirka = true;

    public PolozkaEvl(int id, String nazev, String typ) {
        this.id = id;
        this.nazev = nazev;
        this.typ = typ;
    }

    public PolozkaEvl(int id, String nazev, String typ, boolean sazba, double sazbaCastka) {
        this(id, nazev, typ);

        this.sazba = sazba;
        this.sazbaCastka = sazbaCastka;
    }

    /**
     * Factory for items bounded by declared value; the flag fields keep their defaults, so cash on
     * delivery is not consulted for these items.
     */
    public static PolozkaEvl createPolozkaSUdanaCena(int id, String nazev, String typ,
                                                     double udanaOd, double udanaDo) {
        PolozkaEvl evl = new PolozkaEvl(id, nazev, typ);

        evl.udanaDo = udanaDo;
        evl.udanaOd = udanaOd;

        return evl;
    }

    /**
     * Adds a cash-on-delivery condition on top of the value range, so in isValid both must match.
     */
    public static PolozkaEvl createPolozkaSUdanaCenaDobira(int id, String nazev, String typ,
                                                           double udanaOd, double udanaDo,
                                                           boolean dobirka) {
        PolozkaEvl evl = createPolozkaSUdanaCena(id, nazev, typ, udanaOd, udanaDo);

        evl.pouzivjeKRozhodnutiDobirku = true;
        evl.dobirka = dobirka;

        return evl;
    }

    /**
     * Tests the range first, then the flag; either failure returns false. Example: polPB with
     * udana 30000 passes because the upper bound is inclusive, while 30000.01 fails it and polPV
     * accepts it.
     */
    public boolean isValid(double udana, boolean dobirka) {
        if (udanaOd >= 0 && udanaDo >= 0) {
            if (udana < udanaOd || udana > udanaDo)
                return false;
        }

        if (pouzivjeKRozhodnutiDobirku) {
            if (dobirka != this.dobirka)
                return false;
        }

        return true;
    }

    /**
     * A single candidate is returned without being checked. Otherwise the first valid candidate in
     * list order wins. If none is valid, or the code is unknown and the list is empty, the
     * unfiltered list comes back. Example: CB with 7000 and dobirka true rejects polB and polBD on
     * range and polV on the flag, and returns only polVD.
     */
    public static ArrayList getPolozkaForCode(String kodZasilky, double udanaCena, boolean dobirka) {
        ArrayList dleKodu = getPolozkaForCode(kodZasilky);

        if (dleKodu.size() == 1)
            return dleKodu;

        // List order settles shared bounds: for PB at exactly 30000 both items are valid and
        // polPB, added first, is chosen.
        for (int i = 0; i < dleKodu.size(); i++) {
            if (((PolozkaEvl)dleKodu.get(i)).isValid(udanaCena, dobirka)) {
                ArrayList navrat = new ArrayList();
                navrat.add(dleKodu.get(i));
                return navrat;
            }
        }

        return dleKodu;
    }

    /**
     * Each branch uses case-sensitive equals, so an unmatched code gives an empty list and a null
     * code throws NullPointerException. Doba and Dops both yield polTuzDPS.
     */
    public static ArrayList<PolozkaEvl> getPolozkaForCode(String kodZasilky) {
        ArrayList<PolozkaEvl> navrat = new ArrayList<PolozkaEvl>();

        if (kodZasilky.equals("PB")) {
            navrat.add(polPB);
            navrat.add(polPV);
        }

        if (kodZasilky.equals("BO")) {
            navrat.add(polBO);
            navrat.add(polOV);
        }

        if (kodZasilky.equals("CB")) {
            navrat.add(polB);
            navrat.add(polBD);
            navrat.add(polV);
            navrat.add(polVD);
        }

        if (kodZasilky.equals("Doba")) {
            navrat.add(polTuzDPS);
        }

        if (kodZasilky.equals("EMS")) {
            navrat.add(polEMS);
        }

        if (kodZasilky.equals("CPS")) {
            navrat.add(polTuzCPS);
        }

        if (kodZasilky.equals("CPE") || kodZasilky.equals("CPP")) {
            navrat.add(polZahCPS);
        }

        if (kodZasilky.equals("Dops")) {
            navrat.add(polTuzDPS);
        }

        if (kodZasilky.equals("DoZS")) {
            navrat.add(polTuzStDPS);
        }

        if (kodZasilky.equals("DOZE") || kodZasilky.equals("DOZP")) {
            navrat.add(polZahDPS);
        }

        if (kodZasilky.equals("SB_Ekon") || kodZasilky.equals("SB_Prior")) {
            navrat.add(polZahSB);
        }

        if (kodZasilky.equals("CBE") || kodZasilky.equals("CBP")) {
            navrat.add(polZahCB);
        }

        if (kodZasilky.equals("OSP")) {
            navrat.add(polStanPsani);
        }

        // None of these five has a range or flag, so the filtered lookup always returns polPsani9;
        // they differ only in sazbaCastka.
        if (kodZasilky.equals("Obps")) {
            navrat.add(polPsani9);
            navrat.add(polPsani12);
            navrat.add(polPsani15);
            navrat.add(polPsani18);
            navrat.add(polPsani22);
        }

        return navrat;
    }

    /**
     * Static catalogue instances are returned by reference, so a change to pocet or celkem on a
     * returned item is seen by every later lookup.
     */
    public static PolozkaEvl polPB = createPolozkaSUdanaCena(1, "Profi balík do 30000 (PB)", "PB", 0, 30000);

    public static PolozkaEvl polPV = createPolozkaSUdanaCena(2, "Profi balík nad 30000 (PV)", "PV", 30000, Double.MAX_VALUE);

    public static PolozkaEvl polBO = createPolozkaSUdanaCena(3, "Obchodní balík do 30000 (BO)", "BO", 0, 30000);

    public static PolozkaEvl polOV = createPolozkaSUdanaCena(4, "Obchodní balík nad 30000 (OV)", "OV", 30000, Double.MAX_VALUE);

    /**
     * Split at 5000 and by the flag, so the four Cenný balík items cover each value side and each
     * cash-on-delivery choice for code CB.
     */
    public static PolozkaEvl polB = createPolozkaSUdanaCenaDobira(6, "Cenný balík do 5000 bez dobírky", "B", 0, 5000, false);

    public static PolozkaEvl polBD = createPolozkaSUdanaCenaDobira(7, "Cenný balík do 5000 s dobírkou", "BD", 0, 5000, true);

    public static PolozkaEvl polV = createPolozkaSUdanaCenaDobira(8, "Cenný balík nad 5000 bez dobírky", "V", 5000, Double.MAX_VALUE, false);

    public static PolozkaEvl polVD = createPolozkaSUdanaCenaDobira(9, "Cenný balík nad 5000 s dobírkou", "VD", 5000, Double.MAX_VALUE, true);

    public static PolozkaEvl polEMS = new PolozkaEvl(10, "EMS", "EE");

    public static PolozkaEvl polTuzCPS = new PolozkaEvl(11, "Tuzemská cenná psaní", "");

    public static PolozkaEvl polZahCPS = new PolozkaEvl(12, "Zahraniční cenná psaní", "");

    public static PolozkaEvl polTuzDPS = new PolozkaEvl(13, "Tuzemské doporučené zásilky", "");

    public static PolozkaEvl polTuzStDPS = new PolozkaEvl(24, "Tuzemské stand. dop. zásilky", "");

    public static PolozkaEvl polZahDPS = new PolozkaEvl(14, "Zahraniční doporučená psaní", "");

    public static PolozkaEvl polZahSB = new PolozkaEvl(15, "Zahraniční standardní balíky", "");

    public static PolozkaEvl polZahCB = new PolozkaEvl(16, "Zahraniční cenné balíky", "");

    public static PolozkaEvl polPsani9 = new PolozkaEvl(17, "Psaní", "", true, 12);

    public static PolozkaEvl polPsani12 = new PolozkaEvl(18, "Psaní", "", true, 14);

    public static PolozkaEvl polPsani15 = new PolozkaEvl(19, "Psaní", "", true, 18);

    public static PolozkaEvl polPsani18 = new PolozkaEvl(20, "Psaní", "", true, 24);

    public static PolozkaEvl polPsani22 = new PolozkaEvl(21, "Psaní", "", true, 38);

    public static PolozkaEvl polStanPsani = new PolozkaEvl(23, "Stand. psaní", "", true, 10);
}
