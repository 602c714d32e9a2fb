/*
 * Generates the next number for a given středisko, osoba, stanice and number type, and records the
 * last number used. Every public instance method first calls fetchTypCislovani. It caches the mode
 * and automatic flag from P125NCISDOSLA, the format rows from P126FORMATCISLA and a WHERE clause,
 * and reloads them only when a key argument changes. getNextCislo reads the counter in
 * P017CISLODOSLA, adds one and renders the result with getCislo. setLastUsedCislo pulls the
 * sequence digits out with parseForPoradi, whose pattern getRegEx builds from the same format
 * rows, and then updates or inserts the counter row.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CislovaniDosla {


  public CislovaniDosla() {
    sqlBuilder = SQLBuilder.createBuilder();
  }

  /**
   * Keys and settings from the last fetch; comparing new arguments against these decides whether
   * fetchTypCislovani queries the database again.
   */
  private Object lastStrediskoId = null;
  private Object lastOsobaId = null;
  private Object lastStanice = null;
  private Object lastP125_ID = null;
  private Object lastAutomatic = null;
  private Object lastP125_Typ = null;
  private DataSource lastP126 = null;
  /**
   * Mode values as read from P915_ID; the mode decides which of P002_ID, G100_ID and P017_STANICE
   * narrow the counter row.
   */
  public static int CISLOVANI_SPOLECNE = 0;
  public static int CISLOVANI_STREDISKO = 1;
  public static int CISLOVANI_OSOBA = 2;
  public static int CISLOVANI_ZADNE = 3;
  public static int CISLOVANI_STANICE = 4;
  /**
   * -1 until the first fetch; getNextCislo and setLastUsedCislo treat it like CISLOVANI_ZADNE.
   */
  private int lastCislovani = -1;
  /**
   * WHERE part for this key's row in P017CISLODOSLA, used by getNextCislo and getUpdate; it stays
   * empty for CISLOVANI_ZADNE and any unknown mode.
   */
  private String where = null;

  /**
   * Used with matches, so the whole text must be digits; group 1 is that whole number.
   */
  private static Pattern REG_JENCISLO= Pattern.compile("(\\d+)");

  protected SQLBuilder sqlBuilder = null;

  public boolean isAutomatic(Object strediskoId, Object osobaId, Object stanice, Object typCisla) {
    fetchTypCislovani(strediskoId, osobaId,stanice,typCisla);
    // True only when P125_AUTOMATICKY equals "A"; a null value gives false.
    return lastAutomatic != null && lastAutomatic.equals("A");
  }

  public String getNextCislo(Object strediskoId, Object osobaId, Object stanice, Object typCisla) {
    fetchTypCislovani(strediskoId, osobaId,stanice,typCisla);

    if (lastCislovani == CISLOVANI_ZADNE || lastCislovani < 0) return null;

    DataSource ds = DataSource.createTableDataSource("P017_CISLO","P017CISLODOSLA",where,"","");

    String navrat = "1";

    // With no counter row the stored value counts as 0, so the first number is rendered from
    // sequence 1.
    Object val = "0";
    if (ds != null && ds.getRowCount() > 0) val = ds.getValueAt(0,0);

    // Example: stored "41" matches, becomes 42 and is rendered by the format rows; a null or
    // non-numeric stored value leaves navrat as the plain "1".
    if (val != null) {
        Matcher m = REG_JENCISLO.matcher(val.toString());
        if (m.matches()) {

                              if (val == null || val.toString().length() == 0) val = "0";
                              Integer lastCislo = new Integer(val.toString());
                              int nasledujici = lastCislo.intValue()+1;

                              // getCislo reads the station for a station element from this map
                              // under the key "stanice".
                              HashMap mapa = new HashMap();
                              mapa.put("stanice",stanice);

                              navrat = getCislo(lastP126, nasledujici,mapa);
                                                                                      }
                                                                                      }

                                                                                    System.out.println("CislovaniDosla.getNextCislo(strediskoId, osobaId, stanice) "+navrat);

                                                                                    return navrat;
                                                                                    }

  public void setLastUsedCislo(Object cislo, Object strediskoId, Object osobaId, Object stanice, Object typCisla) {
    System.out.println("CislovaniDosla.setLastUsedCislo(cislo, strediskoId, osobaId, stanice) "+cislo);
    fetchTypCislovani(strediskoId, osobaId,stanice,typCisla);
    if (cislo == null) return;
    if (lastCislovani == CISLOVANI_ZADNE || lastCislovani < 0) return;

    // Only the sequence digits are stored: with format rows literal "PO" then sequence, "PO15"
    // stores 15; text matching neither the format nor plain digits leaves the counter unchanged.
    String parsedCislo = CislovaniDosla.parseForPoradi(cislo,lastP126);
    if (parsedCislo == null)  return;

    String update = getUpdate(parsedCislo);
    try {
    // Update first; changing no row means this key has no counter yet, so one is inserted. Errors
    // are only printed.
    if (DefaultApp.getConn().executeSqlUpdate(update) <1) {
      String insert = getInsert(parsedCislo);
      DefaultApp.getConn().executeSqlUpdate(insert);
                                                          }
                                                          }
                                                          catch (Exception ex) {
                                                            ex.printStackTrace();
                                                          }
  }

  /**
   * Sets P017_CISLO on the row selected by where, so it relies on a preceding fetchTypCislovani.
   */
  protected String getUpdate(Object cislo) {
    String update = "UPDATE P017CISLODOSLA SET ";
    update += SQLBuilder.getWherePair("P017_CISLO", cislo);
    update += " WHERE "+where;
    return update;
  }

  protected String getInsert(Object cislo) {
    // New counter row with an id from SEQ_P017CISLODOSLA_P017_ID; only the key columns the current
    // mode uses (see isUseStredisko and its siblings) are written, from the cached keys.
    Integer newId = DefaultApp.getConn().genId("SEQ_P017CISLODOSLA_P017_ID");
    String insert = "INSERT INTO P017CISLODOSLA (P017_ID,";
 if (isUseStredisko() ) insert +="P002_ID,";
 if (isUseOsoba() ) insert += "G100_ID,";
 if (isUseStanice() ) insert += "P017_STANICE,";
 insert += "P017_CISLO,P125_TYP) VALUES (" + newId + ",";
 if (isUseStredisko() ) insert += lastStrediskoId +",";
 if (isUseOsoba() ) insert += lastOsobaId+",";
 if (isUseStanice() ) insert += lastStanice+",";
  insert += cislo.toString() +","+SQLBuilder.getSQLValueFormat(lastP125_Typ)+")";
  return insert;
  }

  private void fetchTypCislovani(Object strediskoId, Object osobaId, Object stanice, Object typCisla) {
    boolean needFetch = false;
    if (lastCislovani < 0) needFetch = true;
    if (strediskoId == null) strediskoId = new Integer(0); // chybějící středisko se bere jako 0
    // Any change in stanice, středisko, osoba or number type, or no fetch yet, triggers a reload;
    // equal keys reuse the cached settings.
    if ((stanice == null && lastStanice != null) ||
        (stanice != null && !stanice.equals(lastStanice) ) ) needFetch = true;
    if ( (strediskoId == null && lastStrediskoId != null) ||
        (strediskoId != null && !strediskoId.equals(lastStrediskoId) ) ) needFetch = true;
    if ( (osobaId == null && lastOsobaId != null) ||
        (osobaId != null && !osobaId.equals(lastOsobaId) ) ) needFetch = true;
    if ((typCisla == null && lastP125_Typ != null) ||
        (typCisla != null && !typCisla.equals(lastP125_Typ) ) ) needFetch = true;

    if (needFetch) {
      DataSource typCislovani
          = DataSource.createTableDataSource("P915_ID, P125_ID,P125_AUTOMATICKY", "P125NCISDOSLA",
                                               SQLBuilder.getWherePart(new String[] {"P002_ID", "P125_TYP"}, new
                                               Object[] {strediskoId, typCisla}), "", "");
      lastP125_ID =  typCislovani.getValueAt(0,"P125_ID");
      lastP125_Typ = typCisla;
      lastAutomatic = typCislovani.getValueAt(0,"P125_AUTOMATICKY");
      // Format rows sorted by P126_PORADI, the order in which getCislo and getRegEx join their
      // parts.
      lastP126 = DataSource.createTableDataSource("*","P126FORMATCISLA", SQLBuilder.getWherePair("P125_ID", lastP125_ID), "", "P126_PORADI");


      // Mode comes from P915_ID; a null value or no settings row gives CISLOVANI_ZADNE.
      if (typCislovani != null && typCislovani.getRowCount() > 0) {
        Object val = typCislovani.getValueAt(0, "P915_ID");
        lastCislovani = (val != null ? ( (Number) val).intValue() : CISLOVANI_ZADNE);
      }
      else lastCislovani = CISLOVANI_ZADNE;

      where = "";
      // Each mode filters on P125_TYP plus its own keys: SPOLECNE passes null for all three key
      // columns, STREDISKO uses P002_ID, OSOBA uses P002_ID and G100_ID, STANICE uses P017_STANICE
      // alone.
      if (lastCislovani == CISLOVANI_SPOLECNE) {
        where = SQLBuilder.getWherePart(new String[] {"P002_ID", "G100_ID", "P125_TYP","P017_STANICE"},
                                                new
                                                Object[] {null, null, typCisla, null});
      }
      else  if (lastCislovani == CISLOVANI_STREDISKO) {
        where = SQLBuilder.getWherePart(new String[] {"P002_ID", "G100_ID", "P125_TYP","P017_STANICE"},
                                                new
                                                Object[] {strediskoId, null, typCisla,null});
      }
      else    if (lastCislovani == CISLOVANI_OSOBA) {
        where = SQLBuilder.getWherePart(new String[] {"P002_ID", "G100_ID", "P125_TYP","P017_STANICE"},
                                          new Object[] {strediskoId, osobaId, typCisla, null});
      }
      else  if (lastCislovani == CISLOVANI_STANICE) {
        where = SQLBuilder.getWherePart(new String[] { "P017_STANICE", "P125_TYP"},
                                        new
                                        Object[] {stanice, typCisla});
      }
      // Keys are cached only when a fetch happened; strediskoId is stored after its null-to-0
      // replacement.
      lastStrediskoId= strediskoId;
      lastOsobaId = osobaId;
      lastStanice = stanice;
    }
  }

   protected boolean isUseStredisko() {
    return ( lastCislovani == CISLOVANI_STREDISKO  || lastCislovani == CISLOVANI_OSOBA);
  }

  protected boolean isUseOsoba() {
    return lastCislovani == CISLOVANI_OSOBA;
  }

  protected boolean isUseStanice() {
    return lastCislovani == CISLOVANI_STANICE;
  }

  /**
   * Joins one part per format row, with the element type from P925_ID (1 sequence, 2 station, 3
   * year, 4 month, 5 day, anything else the literal symbol) and the width from P126_POCETMIST.
   * Example: literal "PO" of width 2 and a sequence of width 4 padded with "0", given sequence 42,
   * render as "PO0042".
   */
  public static String getCislo(DataSource ds, int poradi, Map props) {
    String newLabel = "";
    for (int i=0;i<ds.getRowCount();i++) {

      Object pCiferO = ds.getValueAt(i,"P126_POCETMIST");
      int pocetCifer = 1;
      // A missing or non-numeric width counts as 1 place; a blank padding character below defaults
      // to "0".
      if (pCiferO != null && pCiferO instanceof Number) pocetCifer = ((Number) pCiferO).intValue();

      String zarovnani = (String) ds.getValueAt(i,"P126_ZAROVNANI");
      String znakDoplneni = (String) ds.getValueAt(i,"P126_DOPLNITZNAK");
      if (znakDoplneni == null || znakDoplneni.trim().length() == 0) znakDoplneni = "0";

      String partLabel = "";

      Object p925_id = ds.getValueAt(i,"P925_ID");

      int typPrvku = 0;
      if (p925_id != null && p925_id instanceof Number) {
        typPrvku = ((Number) p925_id).intValue();
      }

      if (typPrvku == 1) { // pořadi
        partLabel = CislovaniDosla.getPoradi(poradi,pocetCifer,true,znakDoplneni, zarovnani);
      } else if (typPrvku == 2) { // stanice
        Object staniceO = null;
        if (props != null) staniceO = props.get("stanice");
        int stanice = 0;
        // A missing map, missing key or non-Number station renders as 0.
        if (staniceO != null && staniceO instanceof Number) stanice = ((Number) staniceO).intValue();

        partLabel = CislovaniDosla.getInt(stanice,pocetCifer,true,znakDoplneni, zarovnani);
      } else if (typPrvku == 3) { // rok
        partLabel = CislovaniDosla.getRok(pocetCifer,true,znakDoplneni, zarovnani);
      } else if (typPrvku == 4) { // mesic
        partLabel = CislovaniDosla.getMesic(pocetCifer,true,znakDoplneni, zarovnani);
      } else if (typPrvku == 5) { // den
        partLabel = CislovaniDosla.getDen(pocetCifer,true,znakDoplneni, zarovnani);
      } else {
        partLabel = CislovaniDosla.getUnsubstitutedPart(ds,i);
      }

      newLabel += partLabel;
    }
    return newLabel;
  }


  /**
   * Repeats P126_SYMBOL until it fills the width, then cuts it: symbol "AB" with 3 places gives
   * "ABA"; a blank symbol is replaced by the row index, so row 2 with 3 places gives "222". Width
   * 0 yields an empty part.
   */
  protected static String getUnsubstitutedPart(DataSource ds,int row) {
    String partLabel = "";
    Object pCiferO = ds.getValueAt(row,"P126_POCETMIST");
    int pocetCifer = 1;
    if (pCiferO != null && pCiferO instanceof Number) pocetCifer = ((Number) pCiferO).intValue();

    String symbol = (String) ds.getValueAt(row,"P126_SYMBOL");

    if (symbol == null || symbol.trim().length() == 0) symbol = ""+row;

    while (partLabel.length() < pocetCifer) partLabel += symbol;

    partLabel = partLabel.substring(0,pocetCifer);
    return partLabel;
  }

  /**
   * Regex of pocetCifer dots matching any characters of fixed width: 3 gives "...".
   */
  public static String getReg(int pocetCifer) {
    String navrat = "";
    for (int i = 0; i < pocetCifer; i++) navrat += ".";
    return navrat;
  }

  /**
   * Every row, whatever its element type, is rendered as its literal symbol part.
   */
  public static String getVzor(DataSource ds) {
    String newLabel = "";
    for (int i=0; i < ds.getRowCount(); i++) {

      String partLabel = "";
      partLabel = CislovaniDosla.getUnsubstitutedPart(ds, i);

      newLabel += partLabel;
    }
    return newLabel;
  }

  /**
   * The sequence becomes a capturing digit group, other substituted elements become fixed-width
   * dots, and literal rows become their symbol text. Example: literal "PO", sequence, literal "/"
   * and a 2-place year give "PO(\d+)/..". No format rows give a bare digit group.
   */
  public static String getRegEx(DataSource ds) {

    if (ds == null || ds.getRowCount() == 0) return "(\\d+)";
      String regEx = "";
      for (int i=0; i < ds.getRowCount(); i++) {

        Object pCiferO = ds.getValueAt(i,"P126_POCETMIST");
        int pocetCifer = 1;
        if (pCiferO != null && pCiferO instanceof Number) pocetCifer = ((Number) pCiferO).intValue();

        String partLabel = "";

        Object p925_id = ds.getValueAt(i,"P925_ID");

        int typPrvku = 0;
        if (p925_id != null && p925_id instanceof Number) {
          typPrvku = ((Number) p925_id).intValue();
        }

        if (typPrvku == 1) { // pořadi
          partLabel = "(\\d+)";
        } else if (typPrvku != 0) { // ostatní dosazované prvky
          partLabel = getReg(pocetCifer);
        } else {
          partLabel = CislovaniDosla.getUnsubstitutedPart(ds,i);
        }

        regEx += partLabel;
      }
      return regEx;
    }


  /**
   * Returns the digits caught by the first group of the format pattern, e.g. "PO15/AB" against
   * "PO(\d+)/.." gives "15"; otherwise it falls back to an all-digit number, else null.
   */
  public static String parseForPoradi(Object cislo, DataSource ds) {
    System.out.println("CislovaniDosla.parseForPoradi(cislo, ds)");
    if (cislo == null) return null;
    String toParse = cislo.toString();

    String regEx = getRegEx(ds);
    System.out.println("CislovaniDosla.parseForPoradi(cislo, ds) "+toParse+" "+regEx);
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(toParse);
    if (m.matches()) {
      return m.group(1);
    }

    m = REG_JENCISLO.matcher(toParse);
    if (m.matches()) return m.group(1);

    return null;
  }

  /** Doplní číslo na požadovaný počet cifer; delší číslo zůstane beze změny */
  protected static String getInt(int intVal, int pocetCifer, boolean doplnovat, String doplneni, String zarovnani) {
    // Example, width 3 with padding "0": 7 gives "007" for alignment R and "700" for L; a null
    // alignment means R.
    String navrat= String.valueOf(intVal);

    if (zarovnani == null) zarovnani = "R";
    if (navrat.length() < pocetCifer && doplnovat) {
        int rozdil = pocetCifer - navrat.length();
        String filler = "";
        // An empty padding string would never end the loop below, hence the space default.
        if (doplneni == null || doplneni.length() == 0) doplneni = " ";
        // Filler can overshoot with multi-character padding and is then trimmed: padding "ab",
        // value 7 and width 4 give "abab7", cut from the left to "bab7".
        for (int i = 0; i < rozdil; i += doplneni.length()) filler += doplneni;
        if (zarovnani != null && zarovnani.equals("L")) navrat = (navrat + filler).substring(0,pocetCifer);
        else navrat = (filler + navrat).substring( (filler+navrat).length()-pocetCifer);
    }
    return navrat;
  }

  protected static String getPoradi(int poradi,int pocetCifer, boolean doplnovat, String doplneni, String zarovnani) {
    if (zarovnani == null) zarovnani = "R";
    return getInt(poradi,pocetCifer,doplnovat,doplneni, zarovnani);
  }

  protected static String getRok(int pocetCifer, boolean doplnovat, String doplneni, String zarovnani) {
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);

    // Widths 1, 2 and 3 keep that many last digits of the year; wider widths keep the full year
    // and pad it.
    if (pocetCifer ==1 ) year = year % 10;
    else if (pocetCifer == 2) year = year % 100;
    else if (pocetCifer == 3) year = year % 1000;

    return getInt(year,pocetCifer,doplnovat,doplneni, zarovnani);
  }

  protected static String getMesic(int pocetCifer, boolean doplnovat, String doplneni, String zarovnani) {
    Calendar cal = Calendar.getInstance();
    int month = cal.get(Calendar.MONTH)+1; //+1 protože měsíce začínají od 0

    // One place keeps only the last digit: month 12 gives "2"; other widths keep the full month.
    if (pocetCifer ==1 ) month = month % 10;

    return getInt(month,pocetCifer,doplnovat,doplneni, zarovnani);
  }

  protected static String getDen(int pocetCifer, boolean doplnovat, String doplneni, String zarovnani) {
    Calendar cal = Calendar.getInstance();
    int date = cal.get(Calendar.DAY_OF_MONTH);
    // One place keeps the last digit of the day, so day 25 renders as "5".
    if (pocetCifer ==1 ) date = date % 10;

    return getInt(date,pocetCifer,doplnovat,doplneni, zarovnani);
  }

}
