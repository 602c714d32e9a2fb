/*
 * Checks the posting number of one shipment row against the active numbering settings and the
 * contract they belong to. Two lazily loaded static data sources are shared by all callers:
 * numbering rows joined with intervals and contracts, and a map from centre to contract.
 * zkontrolujPodaciCislo reads the row and finds its numbering through indexCislovaniProZasilku,
 * which maps the centre to a contract through getIdSmlouvy. It then sets the data-file service
 * from the numbering's flag and compares the decoded parts of the posting number with the
 * contract. init reloads both caches, and otherwise the first access loads them.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;

/**
 * Kontrola podacich cisel zasilek proti nastaveni cislovani a smluv.
 */
public class KontrolaZasilek
{
  /**
   * Cached numbering rows; null until cislaDS first loads them, then reused until a reload is
   * forced.
   */
  protected static DataSource cislaDS = null;

  /**
   * Returns the cached source unless reopen is true. The WHERE part keeps only rows with
   * P012_AKTIVNI equal to "A" and P012_TYP_CISL equal to 0. The LEFT JOINs keep numbering rows
   * that have no interval or contract. On any exception the stack trace is printed and null is
   * returned.
   */
  protected static DataSource cislaDS(boolean reopen) {
    if (cislaDS != null && !reopen)
      return cislaDS;
    DBDataServer cislaServ = new DBDataServer("*",
        "P012CISLA LEFT JOIN P013INTERVALY ON (P013INTERVALY.P911_ID=P012CISLA.P911_ID AND P013INTERVALY.P012_ID=P012CISLA.P012_ID) LEFT JOIN P011SMLOZ ON P012CISLA.P011_ID=P011SMLOZ.P011_ID",
        SQLBuilder.getWherePart(new String[]{ "P012_AKTIVNI", "P012_TYP_CISL"}, new Object[] { "A", new Integer(0)}),
        "", "");
    try {
      cislaServ.open();
      cislaDS = cislaServ.getDataSource();
      // Editing is switched off, so the cached rows serve only for lookups.
      cislaDS.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      return cislaDS;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  protected static DataSource smlouvyDS = null;

  /**
   * Same caching pattern as cislaDS, loading the P011_ID and P002_ID pairs of every row in
   * P002STRED.
   */
  protected static DataSource smlouvyDS(boolean reopen) {
    if (smlouvyDS != null && !reopen)
      return smlouvyDS;
    DBDataServer serv = new DBDataServer("P011_ID,P002_ID", "P002STRED", "", "", "");
    try {
      serv.open();
      smlouvyDS = serv.getDataSource();
      smlouvyDS.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      return smlouvyDS;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * A null centre is looked up as 0. Returns null when no row matches or the matched row has no
   * contract. Any Number is accepted and converted to Integer.
   */
  protected static Integer getIdSmlouvy(Integer idStrediska) {
    if (idStrediska == null) {
      idStrediska = new Integer(0);
    }
    DataSource ds = smlouvyDS(false);
    if (ds.setActualRow("P002_ID", idStrediska)) {
      Number nSmlouva = (Number)ds.getActualValue("P011_ID");
      if (nSmlouva == null)
        return null;
      return new Integer(nSmlouva.intValue());
    }
    return null;
  }

  /**
   * Returns the index of the matching numbering row, or -1 if none matches; a successful
   * setActualRow also leaves cislovani positioned on that row. For code PB or BO with cena 45000
   * the series is 2; 30000 itself gives 1, because the test is strictly greater. Other codes or
   * unknown types use series 0.
   */
  protected static int indexCislovaniProZasilku(DataSource cislovani, Integer stredisko, Integer idZasilka,
                                                double hmotnost, double dobirka, double cena) {
    DataSource dsZas = PostOfficeDataSource.ciselnikZasilekDataSource();

    Integer smlouva = getIdSmlouvy(stredisko);
    // pro zasilky PB a BO se rada voli podle ceny, jinak se pouzije zakladni rada 0
    int druhRady = 0;
    if (dsZas.setActualRow("P911_ID", idZasilka)) {
      String kodZasilky = (String)dsZas.getActualValue("P911_ZKRATKA");
      if (kodZasilky != null) {
        if (kodZasilky.equals("PB") || kodZasilky.equals("BO")) {
          if (cena > 30000d) druhRady = 2;
          else druhRady = 1;
        }
      }
    }
    boolean nalezeno = false;
    nalezeno = cislovani.setActualRow(new String[] {"P011_ID", "P911_ID", "P012_TYP_RADY"},
                                      new Object[] {smlouva, idZasilka, new Integer(druhRady)});
    // Only a PB or BO item falls back to the base series 0 when its price series has no row, so a
    // missing series 1 or 2 still finds the general numbering.
    if (!nalezeno && druhRady > 0)
      nalezeno = cislovani.setActualRow(new String[] {"P011_ID", "P911_ID", "P012_TYP_RADY"},
                                        new Object[] {smlouva, idZasilka, new Integer(0)});

    if (nalezeno)
      return cislovani.getCurrentRow();
    return -1;
  }

  /**
   * Discards both caches and reloads them from the database.
   */
  protected static void init() {
    cislaDS(true);
    smlouvyDS(true);

  }

  /**
   * Looks for the service with code "90C" among those allowed for the shipment type and returns
   * unchanged if it is absent. An existing service row of the shipment is set to "A" or "N". A new
   * active row is appended only when oznacit is true, so with no row and false nothing is written.
   */
  protected static void zkontrolujSluzbuDisketa(Integer typZasilky, Integer idZasilky, boolean oznacit) {
    DataSource ds = PostOfficeDataSource.doplSluzbyProZasilku(typZasilky);
    if (!ds.setActualRow("P912_ZKRATKA", "90C")) {
      System.out.println("Sluzba Datovy Soubor u teto zasilky neni");
      return;
    }
    Integer idSluzby = (Integer)ds.getActualValue("P912_ID");
    DataSource dsZ = PostOfficeDataSource.doplSluzbyProZasilkuDetail(idZasilky);
    if (dsZ.setActualRow("P912_ID", idSluzby)) {
      dsZ.setActualValue(oznacit ? "A" : "N", "P105_AKTIVNI");
    }
    else if (oznacit) {
      dsZ.addRowMoveLast();
      dsZ.setActualValue("A", "P105_AKTIVNI");
      dsZ.setActualValue(idSluzby, "P912_ID");
      dsZ.setActualValue(idZasilky, "P000_ID");
    }
  }

  /**
   * Returns true for a row without a type, for a row without a posting number whose numbering
   * lacks the data-file flag, and for a number whose sender type, district and customer number all
   * match the contract. Every other outcome returns false.
   */
  protected static boolean zkontrolujPodaciCislo(DataSource ds, int radek) {
    DataSource cisla = cislaDS(false);
    System.out.println("Kontroluju cislo:" + radek);
    Integer stredisko = (Integer)ds.getValue("P002_ID", radek);
    Integer idZasilky = (Integer) ds.getValue("P911_ID_TYP_ZASILKY", radek);
    if (idZasilky == null) {
      System.out.println("Zasilka nema typ ... nebude zkontrolovana");
      return true;
    }
    double hmotnost = 0d;
    Number hm = (Number)ds.getValue("P000_HMOTNOST", radek);
    if (hm != null)
      hmotnost = hm.doubleValue();
    double dobirka = 0d;
    Number dob = (Number)ds.getValue("P000_DOBIRKA", radek);
    if (dob != null)
      dobirka = dob.doubleValue();
    double cena = 0d;
    // The price is the declared value, as the numbering chooses the series of PB and BO items by it.
    Number cen = (Number)ds.getValue("P000_UDANA", radek);
    if (cen != null)
      cena = cen.doubleValue();

    int index = indexCislovaniProZasilku(cisla, stredisko, idZasilky, hmotnost, dobirka, cena);
    if (idZasilky == null) {
      System.err.println("Neni vyplněn typ zasilky");
      return false;
    }
    // The data-file service is synchronised before the number is checked, so it is updated even
    // when the number is later rejected.
    if (index >= 0) {
      String disketa = (String) cisla.getValueAt(index, "P012_DISKETA");
      System.out.println("Disketa:" + disketa + " pro typ zasilky " + idZasilky);
      boolean disketaBool = false;
      if (disketa != null && disketa.equals("A")) disketaBool = true;
      zkontrolujSluzbuDisketa(idZasilky, (Integer)ds.getValue("P000_ID", radek), disketaBool);

      String prefixZ = (String)ds.getValueAt(radek, "P000_PREFIX");
      Number podaciZ = (Number)ds.getValueAt(radek, "P000_PODACI");
      String kontrc = (String)ds.getValueAt(radek, "P000_KONTRC");
      System.out.println("kontrc = " + kontrc);
      String suffixZ = (String)ds.getValueAt(radek, "P000_SUFIX");

      // A part that is null, empty or zero counts as unfilled. Only when the numbering requires a
      // data file is that an error.
      if (prefixZ==null || podaciZ==null || kontrc==null || suffixZ==null ||
          prefixZ.length()==0 || podaciZ.longValue()==0L || kontrc.length()==0 || suffixZ.length()==0) {
        System.out.println("Neni vyplnene podaci cislo");
        if (disketaBool) {
          System.err.println("Zásilky podávané v datovém souboru musí mít vyplněné podací číslo.");
          return false;
        }
        return true;
      }
      int kontrZnak = 0;
      if (kontrc!=null && kontrc.length()>0)
        kontrZnak = Integer.parseInt(kontrc);
      System.out.println("kontrZnak = " + kontrZnak);

      Number obvod = (Number)cisla.getValueAt(index, "P011_OBVOD");

      Number zakCis = (Number)cisla.getValueAt(index, "P011_ZAKCIS");
      String typPod = (String)cisla.getValueAt(index, "P011_TYP_POD");

      if (prefixZ != null && suffixZ != null) {
        Integer obvodZ = null;
        Integer zakCisZ = null;
        try {
          // The first character of the suffix is passed along with the number and check digit.
          // Element 0 is taken as the district and element 1 as the customer number, and any
          // exception rejects the number.
          int[] casti = AuxPost.nastZPodaciho(podaciZ.longValue(), kontrZnak, suffixZ.charAt(0));
          obvodZ = new Integer(casti[0]);
          zakCisZ = new Integer(casti[1]);
        }
        catch (Exception ex1) {
          ex1.printStackTrace();
          return false;
        }
        // The whole suffix string must equal the contract's sender type, not just its first
        // character.
        if (!suffixZ.equals(typPod)) {
          System.err.println("Typ podavatele neodpovida nastaveni smlouvy");
          return false;
        }
        if (!obvodZ.equals(obvod)) {
          System.err.println("Číslo obvodu neodpovida nastaveni smlouvy");
          return false;
        }
        if (!zakCisZ.equals(zakCis)) {
          System.err.println("Zákaznické číslo neodpovida nastaveni smlouvy");
          return false;
        }
        return true;
      }
      return false;
    }
    // Reached when no numbering row matched the contract, type and series.
    System.err.println("Chyba při hledání odpovídajícího číslování v nastavení");
    return false;
  }

  /**
   * Spusti kontrolu zasilek v dialogu.
   */
  public static void zkontrolujZasilky(DataSource ds) {
    // Hands the whole data source to the dialog, which runs the check.
    KontrolaZasilekDialogNew.startKontrola(ds);
  }

}
