/*
 * Checks a postal address against an address database and builds rated suggestions when it does
 * not match exactly. zkontroluj gets a query from getBuilderFor, runs it through a new
 * DBDataServer, and then either fills the address from the one matching row or turns several rows
 * into suggestions kept in lastNavrhy. getNavrhyArrayList works more loosely: it runs OR-ed WHERE
 * fragments from getNavrhyBuilder and scores each row with getRating, which uses weighted
 * Levenshtein-based distances. For strong matches it also pulls concrete house numbers through
 * dotahniCisla. All state is static (useOrExpresion, the shared builders, ds, bKontrolujCisla,
 * lastNavrhy), and each call overwrites it, so calls must not overlap.
 */
package cz.solrero.check;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdressChecker {

    /**
     * When true, getOmezeniProString also matches the _zkrnaz and _zkratka columns, and
     * getOmezeniUlicePriblizne adds the pattern for characters 3 to 6. getNavrhyExactly and
     * dotahniCisla set it to false only while they build their query and then set it to true, so
     * after either has run it stays true.
     */
    public static boolean useOrExpresion = false;

    /**
     * Takes toString of any object, so an Integer read from the database works too. It removes
     * every space and, when useSpace is set, puts one back after the third character of a
     * five-character result: " 1 1000" becomes "11000", which becomes "110 00". Results of any
     * other length come back without a space.
     */
    public static String getFormattedPsc(Object psc, boolean useSpace) {
        if (psc == null) {
            return null;
        }
        String navrat = "";
        navrat = psc.toString();
        if (navrat == null) {
            return null;
        }
        navrat.trim();
        navrat = navrat.replaceAll(" ", "");
        if (useSpace && navrat.length() == 5) {
            navrat = navrat.substring(0, 3) + " " + navrat.substring(3);
        }
        return navrat;

    }

    /**
     * Standard edit distance with cost 1 for each insertion, deletion or substitution, computed
     * over a full table after both inputs are trimmed. It is case sensitive. It returns -1 when
     * either input is null, and when one side is empty it returns the other side's length.
     * Example: "NAM" against "NAMESTI" gives 4, which is four insertions.
     */
    public static int levenshtein(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return -1;
        }
        s1 = s1.trim();
        s2 = s2.trim();
        if (s1.length() == 0) {
            return s2.length();
        }
        if (s2.length() == 0) {
            return s1.length();
        }

        int n = s1.length() + 1;
        int m = s2.length() + 1;

        // Indexed as [position in s2][position in s1]. Row 0 and column 0 hold the cost of
        // building from an empty string, which equals the index.
        int[][] matice = new int[m][n];

        for (int i = 0; i < n; i++) {
            matice[0][i] = i;
        }
        for (int i = 0; i < m; i++) {
            matice[i][0] = i;
        }
        for (int i = 1; i < n; i++) {
            for (int j = 1; j < m; j++) {
                int cost = 0;
                if (s1.charAt(i - 1) != s2.charAt(j - 1)) {
                    cost = 1;
                }
                // Each cell takes the cheapest of three moves: deletion from the cell above,
                // insertion from the cell to the left, or the diagonal, which costs 0 on matching
                // characters and 1 on a substitution.
                matice[j][i] = Math.min(matice[j - 1][i] + 1, Math.min(matice[j][i - 1] + 1, matice[j - 1][i - 1] + cost));
            }
        }
        return matice[m - 1][n - 1];
    }

    /**
     * A null address yields 0, which buildOmezeniProNavrhy reads as nothing filled.
     */
    public static int getFilledFieldsMask(Adresa a) {
        if (a == null) {
            return 0;
        }
        return a.getFilledMask();
    }

    /**
     * Looks the word up, ignoring case, in fixed groups of interchangeable short and full forms
     * and returns the union of every group that contains it, without duplicates, in group order.
     * "n" is in two groups, so it expands to n, nám, náměstí, náb, nábřeží, while "nám" gives only
     * its own group. slovo must not be null.
     */
    public static String[] getSynonymaProSlovo(String slovo) {
        String tr_namesti[] = {"n", "nám", "náměstí"};
        String tr_nabrezi[] = {"n", "náb", "nábřeží"};
        String tr_trida[] = {"t", "tř", "třída"};
        String tr_bratri[] = {"br", "bří", "bratří"};
        String tr_28[] = {"28", "dvacátého osmého", "Dvacátého osmého", "dvacátá osmá", "Dvacátá osmá"};

        Object tridy[] = {tr_namesti, tr_nabrezi, tr_trida, tr_bratri, tr_28};
        ArrayList<String> synonyma = new ArrayList<String>();
        for (int i = 0; i < tridy.length; i++) {
            String trida[] = (String[]) tridy[i];
            for (int j = 0; j < trida.length; j++) {
                if (slovo.equalsIgnoreCase(trida[j])) {
                    for (int k = 0; k < trida.length; k++) {
                        if (!synonyma.contains(trida[k])) {
                            synonyma.add(trida[k]);
                        }
                    }
                }
            }
        }
        // Guarantees at least one element. getSynonyma relies on a length above 1 meaning that
        // alternatives exist.
        if (synonyma.size() == 0) {
            synonyma.add(slovo);
        }
        String syn[] = new String[synonyma.size()];
        synonyma.toArray(syn);

        return syn;
    }

    /**
     * Returns word forms only for 1 and 3, an empty array for 100 and above, and null for every
     * other value.
     */
    protected static String[] getTridaProCislo(int cislo) {
        if (cislo <= 10) {
            if (cislo == 1) {
                return new String[]{"prvního", "první"};
            }
            if (cislo == 3) {
                return new String[]{"třetího", "třetí"};
            }
        } else if (cislo >= 20) {
            if (cislo >= 100) {
                return new String[0];
            }
        }
        return null;
    }

    protected static String getCislovaSynonyma(String slovo) {
        return null;
    }

    /**
     * Recursively builds every combination by appending each alternative of poleSynonym[uroven],
     * after a space, to the text so far, then moving to the next level. Null levels are skipped,
     * and results are trimmed and deduplicated. Example: {"nám" group}, null, {"Míru"} on "" gives
     * "n Míru", "nám Míru", "náměstí Míru". The result count is the product of the group sizes.
     */
    protected static String[] spoj(String aktSlovo, Object[] poleSynonym, int uroven) {
        if (uroven >= poleSynonym.length) {
            return new String[]{aktSlovo};
        }
        // Every non-null entry must be a String array, as getSynonyma stores them.
        String aktTrida[] = (String[]) poleSynonym[uroven];
        if (aktTrida == null) {
            return spoj(aktSlovo, poleSynonym, uroven + 1);
        }
        ArrayList<String> navrat = new ArrayList<String>();
        for (int i = 0; i < aktTrida.length; i++) {
            String slova[] = spoj(aktSlovo + ' ' + aktTrida[i], poleSynonym, uroven + 1);
            for (int j = 0; j < slova.length; j++) {
                if (!navrat.contains(slova[j].trim())) {
                    navrat.add(slova[j].trim());
                }
            }
        }
        String n[] = new String[navrat.size()];
        navrat.toArray(n);
        return n;
    }

    /**
     * Splits on dots and whitespace and expands each non-empty piece with getSynonymaProSlovo.
     * Only when some piece has alternatives does it return all combinations from spoj; otherwise
     * it returns the input unchanged. The dots are lost in the combinations. Example: "nám. Míru"
     * splits into "nám", "", "Míru", and the empty piece stays null, so the result is "n Míru",
     * "nám Míru", "náměstí Míru".
     */
    public static String[] getSynonyma(String ulice) {
        if (ulice == null) {
            return new String[0];
        }
        // Text made only of dots and spaces splits into zero pieces and is returned as it is.
        String casti[] = ulice.split("[\\.\\s]");
        if (casti == null || casti.length == 0) {
            return new String[]{ulice};
        }
        Object navrhycasti[] = new Object[casti.length];
        boolean jeVetsi = false;

        for (int i = 0; i < casti.length; i++) {
            if (casti[i] == null || casti[i].trim().length() <= 0) {
                continue;
            }
            String navrhy[] = getSynonymaProSlovo(casti[i]);
            if (navrhy.length > 1) {
                jeVetsi = true;
            }
            navrhycasti[i] = navrhy;
        }
        if (jeVetsi) {
            return spoj("", navrhycasti, 0);
        } else {
            return new String[]{ulice};
        }
    }

    /**
     * Vraci priblizne omezeni na ulici podle prvniho znaku,
     * pripadne znaku 3 az 6 a podle synonym nazvu ulice.
     */
    public static String getOmezeniUlicePriblizne(Adresa a) {
        // Always matches the street's first character as a LIKE prefix, so the street must be
        // non-null and non-empty. Single quotes are doubled to keep each value inside its SQL
        // literal.
        String o = "(c005_nazev LIKE '" + a.getUlice().substring(0, 1).replace("'", "''") + "%'";
        // The two '_' wildcards skip the first two characters, so characters 3 to 6 must follow
        // them: "Národní" becomes "__rodn%". This applies only to streets longer than six
        // characters.
        if (a.getUlice().length() > 6 && useOrExpresion) {
            o += " OR c005_nazev LIKE '__" + a.getUlice().substring(2, 6).replace("'", "''") + "%'";
        }
        String syn[] = getSynonyma(a.getUlice());
        // Synonym prefixes are added only when getSynonyma actually produced alternatives;
        // otherwise it returns the street alone, which the first-letter prefix already covers.
        if (syn.length > 1) {
            for (int i = 0; i < syn.length; i++) {
                o += " OR c005_nazev LIKE '" + syn[i].replace("'", "''") + "%'";
            }
        }
        o += ")";
        return o;
    }

    public static String getOmezeniPSCUlice(Adresa a) {
        // Returns null when the PSC does not parse as a number, and buildOmezeniProNavrhy then
        // skips this fragment.
        String pscOmezeni = getPSCOmezeni(a.getPsc());
        if (pscOmezeni == null) {
            return null;
        }
        return "(" + pscOmezeni + " AND " + getOmezeniUlicePriblizne(a) + ")";
    }

    public static String getOmezeniMestoUlice(Adresa a) {
        // Pairs the city match, exact or against the abbreviation columns, with the loose street
        // match.
        return "(" + getObecOmezeni(a.getMesto()) + " AND " + getOmezeniUlicePriblizne(a) + ")";
    }

    public static String getOmezeniUlice(Adresa a) {
        // Exact street match only, with no first-letter or synonym widening.
        return "(" + getUliceOmezeni(a.getUlice()) + ")";
    }

    /**
     * Collects alternative WHERE fragments from most to least specific: PSC with street, city with
     * street, city alone, street alone. Each fragment is added only when the mask has the needed
     * bits and the fragment is not blank. It returns null when nothing is filled, and otherwise a
     * list that may be empty. Example: a mask with only city and street gives three fragments:
     * city with street, city, street.
     */
    public static ArrayList buildOmezeniProNavrhy(Adresa a) {
        ArrayList<String> omezeni = new ArrayList<String>();
        int maska = getFilledFieldsMask(a);

        if (maska == 0) {
            return null;
        }

        // PSC a ulice
        if ((maska & (Adresa.FLAG_PSC | Adresa.FLAG_ULICE)) == (Adresa.FLAG_PSC | Adresa.FLAG_ULICE)) {

            String o = getOmezeniPSCUlice(a);
            if (o != null && o.trim().length() > 0) {
                omezeni.add(o);
            }
        }

        // mesto a ulice
        if ((maska & (Adresa.FLAG_MESTO | Adresa.FLAG_ULICE)) == (Adresa.FLAG_MESTO | Adresa.FLAG_ULICE)) {
            String o = getOmezeniMestoUlice(a);
            if (o != null && o.trim().length() > 0) {
                omezeni.add(o);
            }
        }

        if ((maska & Adresa.FLAG_MESTO) > 0) {
            String o = getObecOmezeni(a.getMesto());
            if (o != null && o.trim().length() > 0) {
                omezeni.add(o);
            }
        }

        if ((maska & Adresa.FLAG_ULICE) > 0) {
            String o = getOmezeniUlice(a);
            if (o != null && o.trim().length() > 0) {
                omezeni.add(o);
            }
        }
        return omezeni;
    }

    /**
     * Shared by every getNavrhyBuilder call, which overwrites its WHERE part, so a returned
     * builder reflects only the latest call. getNavrhyExactly reads the five columns by position
     * in this order.
     */
    protected static SQLBuilder navrhyBuilder = new SQLBuilder("c002_nazev,c003_nazev,c004_nazev, c005_nazev,c025_listovni", "c101adresa", "", "", "");

    public static SQLBuilder getNavrhyBuilder(Adresa a) {
        ArrayList omezeni = AdressChecker.buildOmezeniProNavrhy(a);
        if (omezeni == null || omezeni.size() < 1) {
            return null;
        }

        // The fragments are OR-ed inside a single pair of parentheses, "(f1 OR f2 OR f3)", so a
        // row matching any one fragment becomes a candidate.
        String where = "";
        for (int i = 0; i < omezeni.size(); i++) {
            if (i == 0) {
                where += "(";
            } else {
                where += " OR ";
            }
            where += (String) omezeni.get(i);
        }
        where += ")";

        navrhyBuilder.setWherePart(where);

        return navrhyBuilder;
    }
    /**
     * Distinct orientation and descriptive numbers with their letter suffixes. dotahniCisla reads
     * these four columns by position.
     */
    protected static SQLBuilder navrhyNaCislaBuilder = new SQLBuilder("distinct c020_cisor, c020_cisorznak,c020_cispop,c020_cispopznak", "c200adresa", "", "", "");

    /**
     * Budovani dotazu, ktery dotahuje cisla popisna a orientacni, ktera patri k
     * vybrane ulici, meste apod.
     */
    public static SQLBuilder getNavrhyNaCislaBuilder(Adresa a, Adresa nalezenaA) {
        // ANDs the exact field constraints of the found address with the number constraints of the
        // typed pattern. Each numeric argument to jeVyplnen is checked before the field paired
        // with it is read, so empty fields add nothing.
        ArrayList<String> omezeni = new ArrayList<String>();
        if (omezeni == null) {
            return null;
        }

        if (nalezenaA.jeVyplnen(1)) {
            String o = getUliceOmezeni(nalezenaA.getUlice());
            if (o != null) {
                omezeni.add(o);
            }
        }
        if (nalezenaA.jeVyplnen(8)) {
            String o = getObecOmezeni(nalezenaA.getMesto());
            if (o != null) {
                omezeni.add(o);
            }
        }
        if (nalezenaA.jeVyplnen(16)) {
            String o = getPSCOmezeni(nalezenaA.getPsc());
            if (o != null) {
                omezeni.add(o);
            }
        }
        if (nalezenaA.jeVyplnen(64)) {
            String o = getCastObceOmezeni(nalezenaA.getCastObce());
            if (o != null) {
                omezeni.add(o);
            }
        }

        if (a.jeVyplnen(4)) {
            // getCisloOmezeni returns an unparenthesized OR, and the wrapping parentheses keep
            // that OR from binding with the surrounding AND parts.
            String co = "(" + getCisloOmezeni(a.getCisloOrientacni()) + ")";
            if (co != null) {
                omezeni.add(co);
            }
        }
        if (a.jeVyplnen(2)) {
            String cp = "(" + getCisloOmezeni(a.getCisloPopisne()) + ")";
            if (cp != null) {
                omezeni.add(cp);
            }
        }

        // Fragments here are joined with AND, unlike the OR join in getNavrhyBuilder, because
        // every constraint must hold for a house number to belong to the found address.
        String where = "";
        int i = 0;
        while (i < omezeni.size()) {
            if (i == 0) {
                where += "(";
            } else {
                where += " AND ";
            }
            where += omezeni.get(i);
            i++;
        }
        where += ")";
        navrhyNaCislaBuilder.setWherePart(where);
        return navrhyNaCislaBuilder;
    }
    /* Nastaveni polozek, jejich vah na vypocet dist  */
    protected static double VAHA_ULICE = 1.0;
    /**
     * Together with VAHA_ULICE, these weights scale each field's getDist before getRating
     * subtracts it from 100. A distance of 5 costs 10 points for the city, 7.5 for PSC, 5 for the
     * street and 2.5 for the town part.
     */
    protected static double VAHA_CASTOBCE = 0.5;
    protected static double VAHA_MESTO = 2.0;
    protected static double VAHA_PSC = 1.5;

    /**
     * Vypocet mocniny, pro x=0 vraci 1.0, pro x=1 a=a, x=2 a.a
     */
    protected static double aNaX(double a, int x) {
        // Uses repeated multiplication. A negative x leaves the loop unrun and returns 1.0.
        double retVal = 1.0;
        for (int i = 0; i < x; i++) {
            retVal *= a;
        }
        return retVal;
    }

    /**
     * Vraci dist, tj. (ne)podobnost retezce ve vysi Leven. vzdalenosti
     * @param s1            vzor
     * @param s2            porovnavany
     * @param max           nepouziva se
     */
    protected static double getDist(String s1, String s2, double max) {
        // Every path that reaches the end is scaled by multiple. The early returns for null input
        // and for the dot-pattern match are not scaled.
        double multiple = 2.5;
        double dist = -1.0;
        // A value present on only one side costs a fixed 25.0, which equals a street weight of 25
        // points.
        if (s1 == null && s2 != null) {
            return 25.0;
        }
        if (s2 == null && s1 != null) {
            return 25.0;
        }
        if (s1 == null && s2 == null) {
            return 0.0;
        }
        
        // Upper-casing makes every following comparison ignore case.
        s1 = s1.toUpperCase();
        s2 = s2.toUpperCase();
        
        // A dot in the pattern acts as an abbreviation wildcard: each '.' becomes ".*", and a full
        // match scores 0.5. Example: "NÁM. MÍRU" becomes the regex "NÁM.* MÍRU", which matches
        // "NÁMĚSTÍ MÍRU". Any other regex characters in s1 keep their regex meaning.
        if (s1.indexOf('.') >= 0) {
            if (levenshtein(s1.toUpperCase(), s2.toUpperCase()) == 0) {
                return 0.0;
            }
            String sReg = s1.replaceAll("\\.", ".*");
            Pattern p = Pattern.compile(sReg);
            Matcher m = p.matcher(s2);
            if (m.matches()) {
                return 0.5;
            }
        }
        
        
        // When the lengths differ by at most one, d edits cost 2 to the power d, so the cost grows
        // fast. One edit gives 2, which becomes 5 after scaling; two edits give 4, which becomes
        // 10.
        if (Math.abs(s1.length() - s2.length()) <= 1) {
            int d = levenshtein(s1, s2);
            dist = d > 0 ? aNaX(2.0, d) : 0.0;
        } else {
            if (s2.length() < s1.length()) {
                // When the candidate is at least two characters shorter, the cost is the edit
                // distance plus 3. Example: "PRAHA" against "PRA" gives 2 + 3 = 5, which scales to
                // 12.5.
                dist = levenshtein(s1, s2) + 3;
            } else {
                // When the candidate is at least two characters longer, only its prefix of the
                // pattern's length is compared first. An exact prefix costs 0.56 plus 0.13 per
                // extra character, one edit in the prefix costs 2.5 plus 0.55 per extra character,
                // and anything else falls back to the full distance plus 5. Example: "NOVA"
                // against "NOVAKOVA" has 4 extra characters, so 0.56 + 0.52 = 1.08, which scales
                // to 2.7.
                double distTmp = levenshtein(s1, s2.substring(0, s1.length()));
                if (distTmp == 0.0) {
                    dist = 0.56 + 0.13 * Math.abs(s1.length() - s2.length());
                } else if (distTmp == 1.0) {
                    dist = 2.5 + 0.55 * Math.abs(s1.length() - s2.length());
                } else {
                    dist = levenshtein(s1, s2) + 5;
                }
            }
        }
        dist = dist * multiple;
        return dist;
    }
    
    /**
     * Starts at 100 and subtracts each compared field's weighted distance, capping each field at
     * 100 points. It then clamps the total at 0 and returns a fraction from 0 to 1. Example: with
     * an exact PSC and a street that differs by one letter at equal length, the street costs 2 ×
     * 2.5 × 1.0 = 5, so the result is 0.95.
     */
    protected static double getRating(Adresa vzor, Adresa a) {
        int maskaVzor = getFilledFieldsMask(vzor);
        int maskaA = getFilledFieldsMask(a);
        double max = 100.0;
        double rating = 100.0;
        double dist;

        // PSC, city and town part count only when both addresses have them filled. The street
        // counts when either address has it, so a street on only one side costs 25 ×
        // 1.0.
        if ((maskaVzor & maskaA & Adresa.FLAG_PSC) > 0) {
            dist = getDist(vzor.getPsc(), a.getPsc(), max);
            if (dist < 0) {
                rating = -1;
            }
            rating -= Math.min(max, dist * VAHA_PSC);
        }

        if (((maskaVzor | maskaA) & Adresa.FLAG_ULICE) > 0) {
            dist = getDist(vzor.getUlice(), a.getUlice(), max);
            // The pattern's street synonyms are tried as well. An exact synonym hit is raised to
            // 0.5, so it never beats an exact match on the original spelling. A null pattern
            // street gives an empty synonym list.
            String syns[] = getSynonyma(vzor.getUlice());
            for (int i = 0; i < syns.length; i++) {
                double distTmp = getDist(syns[i], a.getUlice(), max);
                if (distTmp == 0) {
                    distTmp = 0.5;
                }
                if (distTmp < dist) {
                    dist = distTmp;
                }
            }        

            if (dist < 0) {
                rating = -1;
            }
            rating -= Math.min(max, dist * VAHA_ULICE);
        }

        if ((maskaVzor & maskaA & Adresa.FLAG_MESTO) > 0) {
            dist = getDist(vzor.getMesto(), a.getMesto(), max);
            if (dist < 0) {
                rating = -1;
            }
            rating -= Math.min(max, dist * VAHA_MESTO);
        }

        if ((maskaVzor & maskaA & Adresa.FLAG_CASTOBCE) > 0) {
            dist = getDist(vzor.getCastObce(), a.getCastObce(), max);
            if (dist < 0) {
                rating = -1;
            }
            rating -= Math.min(max, dist * VAHA_CASTOBCE);
        }

        if (rating < 0.0) {
            rating = 0.0;
        }

        return rating / 100.0;
    }

    /**
     * Dotahne cisla popisna a orientacni k nalezene adrese a,
     * omezena cisly zadanymi ve vzoru.
     */
    public static ArrayList dotahniCisla(Adresa aVzor, Adresa a) {
        // Returns null unless the pattern has an orientation or a descriptive number. Otherwise it
        // returns {clone of a with the numbers set, penalty} pairs. The penalty is 0.0 when both
        // numbers equal the pattern's and 0.01 otherwise.
        int maska = getFilledFieldsMask(aVzor);
        if ((maska & Adresa.FLAG_CO) + (maska & Adresa.FLAG_CP) == 0) {
            return null;
        }
        ArrayList<Object[]> adresy = new ArrayList<Object[]>();
        // Only _nazev columns are compared while the query is built. The flag is then left true.
        AdressChecker.useOrExpresion = false;
        SQLBuilder b = AdressChecker.getNavrhyNaCislaBuilder(aVzor, a);
        AdressChecker.useOrExpresion = true;
        try {            
            ResultSet rs = DefaultApp.getConn("check").executeSQL(b.getQuery());
            while (rs.next()) {
                // getInt gives 0 for an SQL NULL, so a missing orientation number becomes "0" and
                // is not set on the clone. A letter suffix is trimmed and appended, so 12 and "a "
                // give "12a".
                String co = String.valueOf(rs.getInt(1));
                String coZnak = rs.getString(2);
                if (coZnak != null) {
                    co += coZnak.trim();
                }
                String cp = String.valueOf(rs.getInt(3));
                String cpZnak = rs.getString(4);
                if (cpZnak != null) {
                    cp += cpZnak.trim();
                }

                if (co == null && (cp == null || cp.trim().length() <= 0)) {
                    continue;
                }
                try {
                    Adresa adr = (Adresa) a.clone();
                    if (!co.equals("0")) {
                        adr.setCisloOrientacni(co);
                    }
                    adr.setCisloPopisne(cp);
                    double rating = 0.0;
                    // The strings are compared exactly, so any difference in letter case or in the
                    // "0" placeholder also earns the 0.01 penalty.
                    if (!co.equals(aVzor.getCisloOrientacni()) || !cp.equals(aVzor.getCisloPopisne())) {
                        rating = 0.01;
                    }
                    adresy.add(new Object[]{adr, new Double(rating)});
                } catch (CloneNotSupportedException ex1) {

                }
            }
        } catch (Exception ex) {
            // A failure while querying or reading is printed, and the rows collected so far are
            // still returned.
            ex.printStackTrace();
        }
        return adresy;        
    }

    /**
     * Elements must be Adresa objects. A failing open is ignored, so sorting by rating and hiding
     * the first column still run on whatever the server holds.
     */
    public static DataServer getNavrhyDataServer(ArrayList navrhy) {
        if (navrhy == null) {
            return null;
        }
        CompareAdresaDataServer ads = new CompareAdresaDataServer();
        for (int i = 0; i < navrhy.size(); i++) {
            Adresa a = (Adresa) navrhy.get(i);
            ads.add(a);
        }
        try {
            ads.open();
        } catch(Exception ex) {
        }
        ads.sortByRating();
        if (ads != null && ads.getDataSource() != null && ads.getDataSource().getColumn(0) != null) {
            ads.getDataSource().getColumn(0).setVisible(false);
        }
        return ads;
    }

    public static DataServer getNavrhy(Adresa a) {
        ArrayList navrhyArrayList = getNavrhyArrayList(a);
        return AdressChecker.getNavrhyDataServer(navrhyArrayList);
    }

    /**
     * Runs the OR-ed candidate query and loads each row into an Adresa. Each row is rated against
     * two readings of the pattern, as typed and with the street text moved into the city field,
     * and the better rating is kept. Rows below the configured minimum are dropped. It returns
     * null when there is no builder, connection or result set.
     */
    private static ArrayList<Adresa> getNavrhyExactly(Adresa a) {
        AdressChecker.useOrExpresion = false;
        SQLBuilder b = AdressChecker.getNavrhyBuilder(a);
        AdressChecker.useOrExpresion = true;
        if (b == null) {
            return null;
        }
        Connection c = DefaultApp.getConn("check");
        if (c == null) {
            return null;
        }
        ResultSet rs = null;
        try {
            rs = c.executeSQL(b.getQuery());
        } catch (Exception ex) {
            SPDialog.exception(ex);
            return null;
        }
        
        if (rs == null) {
            return null;
        }
        
        ArrayList<Adresa> navrhy = new ArrayList<Adresa>();
        
        double minRating = 0;
        
        try {
            // The minimum applies only when check5key is "T". check6key holds a percentage, which
            // is divided by 100 below to compare with getRating's 0 to 1 scale, so "80" becomes
            // 0.8. A non-numeric value is printed and leaves 0, which keeps every row.
            if (SPConfigure.getConfig().get(NastaveniObecnePanel.check5key, "F").equals("T")) {
                minRating = Double.parseDouble(SPConfigure.getConfig().get(NastaveniObecnePanel.check6key, "0"));
            }
        } catch (NumberFormatException ex2) {
            ex2.printStackTrace();
        }
        
        minRating = minRating / 100.0;
                
        ArrayList<Adresa> adresyStorage = new ArrayList<Adresa>();
        
        //Ukladam navrhy ze serveru
        try {
            while (rs.next()) {
                Adresa adr = new Adresa();
                adr.setOkres(rs.getString(1));
                adr.setMesto(rs.getString(2));
                adr.setCastObce(rs.getString(3));
                adr.setUlice(rs.getString(4));
                // A NULL PSC comes back from getInt as 0 and is stored as "0".
                adr.setPsc(String.valueOf(rs.getInt(5)));
                adresyStorage.add(adr);
            }
            rs.close();
            rs = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        
        try {           
            
            Adresa kPorovnani1 = (Adresa) a.clone();
            
            Adresa kPorovnani2 = (Adresa) a.clone();
            // This second reading lets a town name typed into the street field still match the
            // city column.
            kPorovnani2.setMesto(a.getUlice()); //Ulice se porovnava jako obec
            kPorovnani2.setUlice(null);
                        
            for (int k = 0; k < adresyStorage.size(); k++) {
                Adresa adr = adresyStorage.get(k);
                
                double rating1 = AdressChecker.getRating(kPorovnani1, adr);
                double rating2 = AdressChecker.getRating(kPorovnani2, adr);
                double rating = Math.max(rating1, rating2);
                if (rating >= minRating) {
                    //Cisla dotahuji jen u dostatecne dobrych navrhu
                   
                   double minus = 0;
                   // When the pattern has a house number but a row ends up with no confirmed
                   // number, 0.03 is subtracted. This ranks such rows below those expanded by
                   // dotahniCisla, whose penalty is 0 or 0.01. Example: a rating of 0.97 stays
                   // 0.97 for a matching number but drops to 0.94 without one.
                   if (a.jeVyplnen(4) || a.jeVyplnen(2)) {
                       minus = 0.03;
                   }
                  
                    // Only ratings above 0.95 are expanded into concrete numbers. Each number row
                    // is stored with the rating minus its own penalty.
                    if (rating > 0.95) {   
                        ArrayList adresy =  AdressChecker.dotahniCisla(a, adr);
                        if (adresy != null && adresy.size() > 0) {
                            for (int i = 0; i < adresy.size(); i ++) {
                                Adresa aToStore = (Adresa) ((Object[])adresy.get(i))[0];
                                   aToStore.setRating(rating - ((Double)((Object[])adresy.get(i))[1]));
                                navrhy.add(aToStore);
                            }
                        } else {
                            adr.setRating(rating - minus);
                            navrhy.add(adr);
                        }
                        
                    } else {
                        adr.setRating(rating - minus);
                        navrhy.add(adr);
                    }
                    adr = new Adresa();
                } else {
                    adr.clear();
                }
            }
        } catch(Exception ex1) {
            SPDialog.exception(ex1);
        }
                
        
        return navrhy;
    }

    /**
     * Runs getNavrhyExactly twice on a clone, so the caller's address is untouched. The first pass
     * uses the address as given; the second uses the same clone with the street cleared and its
     * text moved into the city field. The two results are concatenated, so the same place can
     * appear twice.
     */
    public static ArrayList<Adresa> getNavrhyArrayList(Adresa a) {
        ArrayList<Adresa> navrhy = new ArrayList<Adresa>();
        Adresa kNavrhum = null;
        try {
            kNavrhum = (Adresa) a.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        ArrayList<Adresa> tmpAL = null;
        tmpAL = getNavrhyExactly(kNavrhum);
        if (tmpAL != null) {
            navrhy.addAll(tmpAL);
        }
        
        kNavrhum.setUlice(null);
        kNavrhum.setMesto(a.getUlice());
        tmpAL = getNavrhyExactly(kNavrhum);
        if (tmpAL != null) {
            navrhy.addAll(tmpAL);
        }
        return navrhy;
    }

    /**
     * Vraci vyraz ciste pro string a kodove oznaceni tabulky
     */
    protected static String getOmezeniProString(String hodnota, String kodTab) {

        // Blank input gives null, which every caller treats as no constraint. The column names are
        // built from the code prefix, so "c003" leads to c003_nazev, and with useOrExpresion also
        // to c003_zkrnaz and c003_zkratka.
        if (hodnota == null || hodnota.trim().length() < 1) {
            return null;
        }

        String navrat = "(" + SQLBuilder.getWherePair(kodTab + "_nazev", hodnota);

        if (AdressChecker.useOrExpresion) {
            navrat += " OR " + SQLBuilder.getWherePair(kodTab + "_zkrnaz", hodnota) + " OR ";
            navrat += SQLBuilder.getWherePair(kodTab + "_zkratka", hodnota);
        }
        navrat += ")";
        return navrat;
    }

    /**
     * Vraci omezeni pro prislusny sloupec, bere string
     */
    protected static String getOmezeniProPresnyString(String hodnota, String sloupec) {
        // Matches one named column only, whatever useOrExpresion says.
        if (hodnota == null || hodnota.trim().length() < 1) {
            return null;
        }

        String navrat = "(" + SQLBuilder.getWherePair(sloupec, hodnota);
        navrat += ")";
        return navrat;
    }

    /* Omezeni pro number s danym nazvem pole */
    protected static String getOmezeniProNumber(String hodnota, String pole) {
        // new Integer accepts only a plain decimal integer. Text such as "12a" fails here, and the
        // method prints the error and returns null.
        if (hodnota == null || hodnota.trim().length() < 1) {
            return null;
        }

        try {
            return "(" + SQLBuilder.getWherePair(pole, new Integer(hodnota)) + ")";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /** Omezeni na PSC (c025_listovni) */
    protected static String getPSCOmezeni(String psc) {
        // Parsing happens before the null check; a null PSC fails the parse and yields null. The
        // spaces are dropped first, so "110 00" (as data sources show it) gives 11000.
        Integer i = null;
        try {
            i = new Integer(getFormattedPsc(psc, false));
        } catch (NumberFormatException ex) {
            return null;
        }
        if (psc == null || psc.trim().length() < 1) {
            return null;
        }

        psc = psc.replaceAll(" ", "");
        if (i == null) {
            return null;
        }

        // The comparison uses the integer form, so any leading zero is dropped: "01234" is
        // compared as 1234.
        return SQLBuilder.getWherePair("c025_listovni", i);
    }

    protected static String getOkresOmezeni(String obec) {
        // These wrappers differ only in the column prefix they pass to getOmezeniProString. Posta
        // alone uses an exact match on a single column.
        return getOmezeniProString(obec, "c002");
    }

    protected static String getObecOmezeni(String obec) {
        return getOmezeniProString(obec, "c003");
    }

    protected static String getPostaOmezeni(String posta) {
        return getOmezeniProPresnyString(posta, "C023_NAZEV");
    }

    protected static String getCastObceOmezeni(String cObce) {
        return getOmezeniProString(cObce, "c004");
    }

    protected static String getUliceOmezeni(String ulice) {
        return getOmezeniProString(ulice, "c005");
    }

    protected static String getCisOrOmezeni(String cislo) {

        // When Adresa.parseCislo yields at most one part, the whole text is matched numerically.
        // With two or more parts, the first is matched as a number and the second is upper-cased
        // and matched as the letter, and the two are AND-ed. A null parse result gives null.
        String cisloParsed[] = Adresa.parseCislo(cislo);
        if (cisloParsed != null) {
            if (cisloParsed.length <= 1) {
                return getOmezeniProNumber(cislo, "c020_cisor");
            }
            String cast1 = getOmezeniProNumber(cisloParsed[0], "c020_cisor");
            String cast2 = getOmezeniProPresnyString(cisloParsed[1].toUpperCase(), "c020_cisorznak");
            return "(" + cast1 + " AND " + cast2 + ")";
        }
        return null;
    }

    protected static String getCisPopOmezeni(String cislo) {

        String cisloParsed[] = Adresa.parseCislo(cislo);
        if (cisloParsed != null) {
            if (cisloParsed.length <= 1) {
                return getOmezeniProNumber(cislo, "c020_cispop");
            }

            return "(" + getOmezeniProNumber(cisloParsed[0], "c020_cispop")
                    + " AND " + getOmezeniProPresnyString(cisloParsed[1].toUpperCase(), "c020_cispopznak") + ")";

        }
        return null;
    }

    /* Cislo se hleda jako orientacni i jako popisne */
    public static String getCisloOmezeni(String cislo) {
        // Either the orientation or the descriptive columns may match. The result carries no outer
        // parentheses, so callers wrap it, as getNavrhyNaCislaBuilder does.
        if (cislo == null || cislo.trim().length() <= 0) {
            return null;
        }
        return getCisOrOmezeni(cislo) + " OR " + getCisPopOmezeni(cislo);
    }

    /**
     * Dispatches on exact equality with one flag, so a combined mask or an unknown flag returns
     * null.
     */
    protected static String getOmezeniPro(int flag, String value) {
        if (flag == Adresa.FLAG_PSC) {
            return getPSCOmezeni(value);
        }
        if (flag == Adresa.FLAG_MESTO) {
            return getObecOmezeni(value);
        }
        if (flag == Adresa.FLAG_POSTA) {
            return getPostaOmezeni(value);
        }
        if (flag == Adresa.FLAG_ULICE) {
            return getUliceOmezeni(value);
        }
        if (flag == Adresa.FLAG_OKRES) {
            return getOkresOmezeni(value);
        }
        if (flag == Adresa.FLAG_CASTOBCE) {
            return getCastObceOmezeni(value);
        }
        if (flag == Adresa.FLAG_CO) {
            return getCisOrOmezeni(value);
        }
        if (flag == Adresa.FLAG_CP) {
            return getCisPopOmezeni(value);
        }
        return null;
    }
    /**
     * Select of the check with house numbers (c200adresa). zkontroluj reads it by position: okres,
     * obec, cast obce, ulice, PSC, posta, c.o., znak c.o., c.p., znak c.p.
     */
    protected static final String SELECT_CISLA = "c002_nazev,c003_nazev,c004_nazev,c005_nazev,c025_listovni,c023_nazev,c020_cisor,c020_cisorznak,c020_cispop,c020_cispopznak";
    /**
     * The builder that getBuilderFor returns. Every call overwrites its select, from and where
     * parts.
     */
    protected static SQLBuilder builderFor = null;
    protected static boolean inited = false;

    /**
     * Sestavi SQLBuilder pro kontrolu zadane adresy.
     */
    protected static SQLBuilder getBuilderFor(Adresa a) {
        // Builds an AND of exact constraints on PSC, city, street and town part. This may rewrite
        // the city on a itself. At the street-number check level with a number present, it
        // switches to c200adresa and SELECT_CISLA and sets bKontrolujCisla.
        if (!inited) {
            Connection c = DefaultApp.getConn("check");
            if (c != null) {
                // When a connection exists, its database type is passed to the builder factory.
                builderFor = SQLBuilder.createBuilder(null, null, null, "", "", c.getDbType());
            } else {
                builderFor = SQLBuilder.createBuilder(null, null, null, "", "");
            }
        }

        ArrayList<String> omezeni = new ArrayList<String>();

        String where = "", from = "c101adresa",
                select = "c003_nazev,c004_nazev, c005_nazev";


        if (a.jeVyplnen(8)) {
            // This mutates the caller's address: the city is trimmed by orizniCisloOdMesta before
            // any comparison.
            a.setMesto(Adresa.orizniCisloOdMesta(a.getMesto()));
            String newMesto = Adresa.upravMesto(a.getMesto());
            // The adjusted city form is used only when the original is not in c003obec and the
            // adjusted one is. An original that exists wins even if the adjusted form also exists,
            // and on a query error the original is kept.
            if (!newMesto.equals(a.getMesto())) {
                String puvodni = "SELECT c003_nazev from c003obec where c003_nazev='" + a.getMesto().replace("'", "''") + "'";
                String upravene = "SELECT c003_nazev from c003obec where c003_nazev='" + newMesto.replace("'", "''") + "'";
                Connection c = DefaultApp.getConn("check");
                boolean pouzijPuvodni = true;
                try {
                    ResultSet rs = c.executeSQL(puvodni);
                    if (rs.next()) {
                        pouzijPuvodni = true;
                    } else {
                        rs = c.executeSQL(upravene);
                        if (rs.next()) {
                            pouzijPuvodni = false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!pouzijPuvodni) {
                    System.out.println("Misto " + a.getMesto() + " pouziji " + newMesto);
                    a.setMesto(newMesto);
                }
            }

        }

        String retezec = null;

        retezec = AdressChecker.getPSCOmezeni(a.getPsc());
        if (retezec != null) {
            omezeni.add(retezec);
        }

        retezec = AdressChecker.getObecOmezeni(a.getMesto());
        if (retezec != null) {
            omezeni.add(retezec);
        }

        retezec = AdressChecker.getUliceOmezeni(a.getUlice());
        if (retezec != null) {
            omezeni.add(retezec);
        }

        retezec = AdressChecker.getCastObceOmezeni(a.getCastObce());
        if (retezec != null) {
            omezeni.add(retezec);
        }

        /* Pridavani podminky na cisla a partu s tabulkou c200adresa*/
        if (CheckAPI.CHECK_LEVEL_STREET_NUMBER == CheckAPI.getCheckLevel()) {

            retezec = AdressChecker.getCisOrOmezeni(a.getCisloOrientacni());
            if (retezec != null) {
                // With check3key at its default "T", a typed orientation number is also accepted
                // as a descriptive number (and vice versa at 937), so the two kinds may be swapped
                // in the input.
                if (SPConfigure.getConfig().get(NastaveniObecnePanel.check3key, "T").equals("T")) {
                    retezec = "(" + retezec + " OR " + AdressChecker.getCisPopOmezeni(a.getCisloOrientacni()) + ")";
                }
                bKontrolujCisla = true;
                select = SELECT_CISLA;
                from = "c200adresa";
                where = "";
                omezeni.add(retezec);
            }

            retezec = AdressChecker.getCisPopOmezeni(a.getCisloPopisne());
            if (retezec != null) {
                if (SPConfigure.getConfig().get(NastaveniObecnePanel.check3key, "T").equals("T")) {
                    retezec = "(" + retezec + " OR " + AdressChecker.getCisOrOmezeni(a.getCisloPopisne()) + ")";
                }
                bKontrolujCisla = true;
                select = SELECT_CISLA;
                from = "c200adresa";
                where = "";
                omezeni.add(retezec);
            }

        }

        // Constraints are AND-ed without outer parentheses. When there are none, the WHERE part
        // stays empty.
        int i = 0;
        while (i < omezeni.size()) {
            if (i != 0) {
                where += " AND ";
            }
            where += omezeni.get(i);
            i++;
        }

        builderFor.setSelectPart(select);
        builderFor.setFromPart(from);
        builderFor.setWherePart(where);

        return builderFor;
    }
    /**
     * Reset by zkontroluj before getBuilderFor can set it. Afterwards it tells zkontroluj whether
     * the ten positional columns of SELECT_CISLA exist.
     */
    private  static  boolean bKontrolujCisla = false;
    /**
     * Replaced on each check by zkontroluj.
     */
    private static DBDataServer ds = new DBDataServer();
    /**
     * Null after every check, except when several rows match and suggestions were requested; it
     * then holds them sorted by rating.
     */
    public static DataServer lastNavrhy = null;

    /**
     * Suggestions are always built in this overload.
     */
    public static boolean zkontroluj(Adresa a, boolean doplnUdaje) {
        return zkontroluj(a, doplnUdaje, true);
    }
    /**
     * Returns true when exactly one row matches, or when several match and no suggestions are
     * needed. Returns false for a null address, for no match, and for several matches when
     * suggestions are wanted; those go to lastNavrhy. A query error is printed and usually leaves
     * zero rows, which gives false.
     */
    public static boolean zkontroluj(Adresa a, boolean doplnUdaje, boolean isNavrhyNeeded) {
        lastNavrhy = null;
        if (a == null) {
            return false;
        }
        bKontrolujCisla = false;
        // A new server for each check: the select differs with and without house numbers, and a
        // DBDataServer builds its columns only at its first open.
        AdressChecker.ds = new DBDataServer(DefaultApp.getConn("check"));
        AdressChecker.ds.setSqlBuilder(AdressChecker.getBuilderFor(a));
        try {
            AdressChecker.ds.reopen();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        }

        if (AdressChecker.ds.size() == 0) {
            return false;
        }
        AdressChecker.ds.getDataSource().clearCache();

        if (AdressChecker.ds.size() > 1) {
            /* Vice vysledku - z nalezenych radku se sestavi navrhy */

            if(!isNavrhyNeeded) {
                return true;
            }
            ArrayList<Adresa> navrhy = new ArrayList<Adresa>();
            DataSource data = ds.getDataSource();
            // Every row already met the exact constraints, so each suggestion is rated 1.0.
            for (int i = 0; i < data.getRowCount(); i++) {
                Adresa navrh = new Adresa();
                navrh.setUlice((String) data.getValueAt(i, "c005_nazev"));
                navrh.setMesto((String) data.getValueAt(i, "c003_nazev"));
                navrh.setCastObce((String) data.getValueAt(i, "c004_nazev"));
                navrh.setOkres((String) data.getValueAt(i, "c002_nazev"));
                navrh.setPosta((String) data.getValueAt(i, "c023_nazev"));

                Object pscO = data.getValueAt(i, "c025_listovni");
                if (pscO != null) {
                    navrh.setPsc(pscO.toString());
                }
                if (AdressChecker.ds.getDataSource().getValueAt(i, "c020_cisor") != null) {
                    String cisOr = AdressChecker.ds.getDataSource().getValueAt(i, "c020_cisor").toString();
                    if (AdressChecker.ds.getDataSource().getValueAt(i, "c020_cisorZnak") != null) {
                        cisOr += AdressChecker.ds.getDataSource().getValueAt(i, "c020_cisorZnak");
                    }
                    // An orientation number of "0" stands for none and is not set.
                    if (cisOr != null && !cisOr.trim().equals("0")) {
                        navrh.setCisloOrientacni(cisOr);
                    }
                }
                if (AdressChecker.ds.getDataSource().getValueAt(i, "c020_cispop") != null) {
                    String cisPop = AdressChecker.ds.getDataSource().getValueAt(i, "c020_cispop").toString();
                    if (AdressChecker.ds.getDataSource().getValueAt(i, "c020_cispopznak") != null) {
                        cisPop += AdressChecker.ds.getDataSource().getValueAt(i, "c020_cispopznak");
                    }
                    navrh.setCisloPopisne(cisPop);
                }
                navrh.setRating(1.0);
                navrhy.add(navrh);
            }
            AdressChecker.lastNavrhy = getNavrhyDataServer(navrhy);
            return false;
        }

        // Only the house-number query fills the address. Without numbers, a single hit returns
        // true and a keeps only the city rewrite made by getBuilderFor.
        if (bKontrolujCisla) {
            if (doplnUdaje) {
                // With doplnUdaje, these positions follow SELECT_CISLA, and the database values
                // overwrite a's fields, nulls included.
                a.setOkres((String) AdressChecker.ds.getDataSource().getValueAt(0, 0));
                a.setMesto((String) AdressChecker.ds.getDataSource().getValueAt(0, 1));
                a.setCastObce((String) AdressChecker.ds.getDataSource().getValueAt(0, 2));
                a.setUlice((String) AdressChecker.ds.getDataSource().getValueAt(0, 3));
                a.setPsc(AdressChecker.ds.getDataSource().getValueAt(0, 4).toString());
                a.setPosta((String) AdressChecker.ds.getDataSource().getValueAt(0, 5));
            }

            if (AdressChecker.ds.getDataSource().getValueAt(0, 6) != null) {
                String cisOr = AdressChecker.ds.getDataSource().getValueAt(0, 6).toString();
                if (AdressChecker.ds.getDataSource().getValueAt(0, 7) != null) {
                    cisOr += AdressChecker.ds.getDataSource().getValueAt(0, 7);
                }

                if (cisOr != null && !cisOr.trim().equals("0")) {
                    a.setCisloOrientacni(cisOr);
                }
            }
            if (AdressChecker.ds.getDataSource().getValueAt(0, 8) != null) {
                String cisPop = AdressChecker.ds.getDataSource().getValueAt(0, 8).toString();
                if (AdressChecker.ds.getDataSource().getValueAt(0, 9) != null) {
                    cisPop += AdressChecker.ds.getDataSource().getValueAt(0, 9);
                }
                a.setCisloPopisne(cisPop);
            }
        }
        return true;
    }

    /**
     * Fills in the database values and builds suggestions.
     */
    public static boolean zkontroluj(Adresa a) {
        return AdressChecker.zkontroluj(a,true);
    }
        
}
