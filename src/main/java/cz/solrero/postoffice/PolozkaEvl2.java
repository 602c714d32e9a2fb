/*
 * Mirrors PolozkaEvl's item catalogue and code lookup and adds the Na poštu, Do ruky and
 * Doporučený balíček items with their codes BONP, BODR, BODE and DopB, under a separate id
 * numbering. getPolozkaForCode(String) builds the candidate list for a code, and the
 * three-argument overload keeps the first item whose value range and cash-on-delivery flag fit. A
 * static initializer can replace the four Cenný balík items with ones split at 10000 instead of
 * 5000. The result for code CB therefore depends on a condition evaluated once, when the class is
 * initialized.
 */
package cz.solrero.postoffice;

import java.util.ArrayList;

/** Třída udržující položky výkazu */
class PolozkaEvl2 {
    public int id = -1;

    public String nazev = "";
    public String typ = "";
    public boolean sazba = false;
    double sazbaCastka = 0;

    public int pocet = 0;
    public double celkem = 0.0;

    public boolean inDB = false;

    /**
     * -1 disables the range test; polDE instead uses 0 to Double.MAX_VALUE, which accepts any
     * non-negative value.
     */
    public double udanaOd = -1;
    public double udanaDo = -1;

    /**
     * Checked by isValid only when set, which happens only for the Cenný balík items.
     */
    public boolean pouzivjeKRozhodnutiDobirku = false;
    public boolean dobirka = true;

    public PolozkaEvl2(int id, String nazev, String typ) {
        this.id = id;
        this.nazev = nazev;
        this.typ = typ;
    }

    public PolozkaEvl2(int id, String nazev, String typ, boolean sazba, double sazbaCastka) {
        this(id, nazev, typ);

        this.sazba = sazba;
        this.sazbaCastka = sazbaCastka;
    }

    public static PolozkaEvl2 createPolozkaSUdanaCena(int id, String nazev, String typ,
                                                     double udanaOd, double udanaDo) {
        PolozkaEvl2 evl = new PolozkaEvl2(id, nazev, typ);

        evl.udanaDo = udanaDo;
        evl.udanaOd = udanaOd;

        return evl;
    }

    public static PolozkaEvl2 createPolozkaSUdanaCenaDobira(int id, String nazev, String typ,
                                                           double udanaOd, double udanaDo,
                                                           boolean dobirka) {
        PolozkaEvl2 evl = createPolozkaSUdanaCena(id, nazev, typ, udanaOd, udanaDo);

        evl.pouzivjeKRozhodnutiDobirku = true;
        evl.dobirka = dobirka;

        return evl;
    }

    /**
     * Example: polNP with udana 50000 passes, since both bounds are inclusive; polNV also accepts
     * 50000, but list order puts polNP first.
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
     * Example: BONP with 60000 fails polNP on range and returns polNV alone. BODE has a single
     * candidate, which comes back unchecked even for a negative value. When no candidate fits, the
     * whole list is returned.
     */
    public static ArrayList<PolozkaEvl2> getPolozkaForCode(String kodZasilky, double udanaCena, boolean dobirka) {
        ArrayList<PolozkaEvl2> dleKodu = getPolozkaForCode(kodZasilky);

        if (dleKodu.size() == 1)
            return dleKodu;

        for (int i = 0; i < dleKodu.size(); i++) {
            if ((dleKodu.get(i)).isValid(udanaCena, dobirka)) {
                ArrayList<PolozkaEvl2> navrat = new ArrayList<PolozkaEvl2>();
                navrat.add(dleKodu.get(i));
                return navrat;
            }
        }

        return dleKodu;
    }

    /**
     * Unknown codes give an empty list, and a null code throws NullPointerException from equals.
     */
    public static ArrayList<PolozkaEvl2> getPolozkaForCode(String kodZasilky) {
        ArrayList<PolozkaEvl2> navrat = new ArrayList<PolozkaEvl2>();

        if (kodZasilky.equals("PB")) {
            navrat.add(polPB);
            navrat.add(polPV);
        }

        if (kodZasilky.equals("BO")) {
            navrat.add(polBO);
            navrat.add(polOV);
        }

        // BODR and BONP pairs split at 50000, unlike the 30000 of PB and BO.
        if (kodZasilky.equals("BODR")) {
            navrat.add(polDR);
            navrat.add(polDV);
        }

        if (kodZasilky.equals("BODE")) {
            navrat.add(polDE);
        }

        if (kodZasilky.equals("BONP")) {
            navrat.add(polNP);
            navrat.add(polNV);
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

        if (kodZasilky.equals("Obps")) {
            navrat.add(polPsani9);
            navrat.add(polPsani12);
            navrat.add(polPsani15);
            navrat.add(polPsani18);
            navrat.add(polPsani22);
        }

        // DopB is the only code that reaches polDopB, which has no range or flag.
        if (kodZasilky.equals("DopB")) {
            navrat.add(polDopB);
        }

        return navrat;
    }

    /**
     * Shared static instances returned by reference from both lookups, so pocet and celkem changes
     * persist across calls.
     */
    public static PolozkaEvl2 polPB = createPolozkaSUdanaCena(1, "Profi balík do 30000 (PB)", "PB", 0, 30000);

    public static PolozkaEvl2 polPV = createPolozkaSUdanaCena(2, "Profi balík nad 30000 (PV)", "PV", 30000, Double.MAX_VALUE);

    public static PolozkaEvl2 polBO = createPolozkaSUdanaCena(3, "Obchodní balík do 30000 (BO)", "BO", 0, 30000);

    public static PolozkaEvl2 polOV = createPolozkaSUdanaCena(4, "Obchodní balík nad 30000 (OV)", "OV", 30000, Double.MAX_VALUE);

    public static PolozkaEvl2 polNP = createPolozkaSUdanaCena(5, "Balík Na poštu do 50000 (NP)", "NO", 0, 50000);

    public static PolozkaEvl2 polNV = createPolozkaSUdanaCena(6, "Balík Na poštu nad 50000 (NV)", "NV", 50000, Double.MAX_VALUE);

    public static PolozkaEvl2 polDR = createPolozkaSUdanaCena(7, "Balík Do ruky do 50000 (DR)", "DR", 0, 50000);

    public static PolozkaEvl2 polDV = createPolozkaSUdanaCena(8, "Balík Do ruky nad 50000 (DV)", "DV", 50000, Double.MAX_VALUE);

    /**
     * Being the sole BODE candidate, it is returned without isValid being called.
     */
    public static PolozkaEvl2 polDE = createPolozkaSUdanaCena(9, "Balík Do ruky - Garantovaný čas (DE)", "DE", 0, Double.MAX_VALUE);

    /**
     * These four values stand unless the static block below replaces them.
     */
    public static PolozkaEvl2 polB =
            createPolozkaSUdanaCenaDobira(10, "Cenný balík do 5000 bez dobírky", "B", 0, 5000, false);
    public static PolozkaEvl2 polBD =
            createPolozkaSUdanaCenaDobira(11, "Cenný balík do 5000 s dobírkou", "BD", 0, 5000, true);
    public static PolozkaEvl2 polV =
            createPolozkaSUdanaCenaDobira(12, "Cenný balík nad 5000 bez dobírky", "V", 5000, Double.MAX_VALUE, false);
    public static PolozkaEvl2 polVD =
            createPolozkaSUdanaCenaDobira(13, "Cenný balík nad 5000 s dobírkou", "VD", 5000, Double.MAX_VALUE, true);

    static {
        // Static initializers run in textual order, so this block runs after polB to polVD are
        // built and overwrites them, and fields declared below are initialized afterwards. With
        // the condition true, CB with 7000 and dobirka true returns polBD instead of polVD.
        if (PostOfficeCustomizations.isAfter090101()) {
            polB =
                    createPolozkaSUdanaCenaDobira(10, "Cenný balík do 10000 bez dobírky", "B", 0, 10000, false);
            polBD =
                    createPolozkaSUdanaCenaDobira(11, "Cenný balík do 10000 s dobírkou", "BD", 0, 10000, true);
            polV =
                    createPolozkaSUdanaCenaDobira(12, "Cenný balík nad 10000 bez dobírky", "V", 10000, Double.MAX_VALUE, false);
            polVD =
                    createPolozkaSUdanaCenaDobira(13, "Cenný balík nad 10000 s dobírkou", "VD", 10000, Double.MAX_VALUE, true);
        }
    }

    public static PolozkaEvl2 polEMS = new PolozkaEvl2(14, "EMS", "EE");

    public static PolozkaEvl2 polTuzCPS = new PolozkaEvl2(15, "Tuzemská cenná psaní", "");

    public static PolozkaEvl2 polZahCPS = new PolozkaEvl2(16, "Zahraniční cenná psaní", "");

    public static PolozkaEvl2 polTuzDPS = new PolozkaEvl2(17, "Tuzemské doporučené zásilky", "");

    public static PolozkaEvl2 polTuzStDPS = new PolozkaEvl2(28, "Tuzemské stand. dop. zásilky", "");

    public static PolozkaEvl2 polZahDPS = new PolozkaEvl2(18, "Zahraniční doporučená psaní", "");

    public static PolozkaEvl2 polZahSB = new PolozkaEvl2(19, "Zahraniční standardní balíky", "");

    public static PolozkaEvl2 polZahCB = new PolozkaEvl2(20, "Zahraniční cenné balíky", "");

    /**
     * None has a range or flag, so the filtered lookup for Obps always yields polPsani9.
     */
    public static PolozkaEvl2 polPsani9 = new PolozkaEvl2(21, "Psaní", "", true, 12);

    public static PolozkaEvl2 polPsani12 = new PolozkaEvl2(22, "Psaní", "", true, 14);

    public static PolozkaEvl2 polPsani15 = new PolozkaEvl2(23, "Psaní", "", true, 18);

    public static PolozkaEvl2 polPsani18 = new PolozkaEvl2(24, "Psaní", "", true, 24);

    public static PolozkaEvl2 polPsani22 = new PolozkaEvl2(25, "Psaní", "", true, 38);

    public static PolozkaEvl2 polStanPsani = new PolozkaEvl2(27, "Stand. psaní", "", true, 10);

    public static PolozkaEvl2 polDopB = new PolozkaEvl2(901, "Doporučený balíček", "");
}
