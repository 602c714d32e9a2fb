/*
 * Groups correspondence records into closing batches and stamps them with closing numbers. Query
 * helpers build a WHERE clause, run a grouped count over P000KORESP joined with P002STRED through
 * DBDataServer, and turn each result row into one PostOfficeUzavreni. uzavri and uzavriPoukazky
 * fetch today's groups that still have closing number 0 and number them in sequence after the last
 * number stored for the date. They then let the user tick groups in VyberUzaverekDialog and run
 * one update statement per ticked group. equals, getDescription and toString serve matching and
 * display in lists and dialogs.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.postoffice.uzaverka.VyberUzaverekDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One instance describes one group of records sharing date, centre, type and closing number, plus
 * the count of records in it.
 */
public class PostOfficeUzavreni {

   /**
    * Set to TYP_POUKAZKA only by getPoukazkyUzaverkyzDS; groups built from the other queries keep
    * this default.
    */
   public int typUzaverky = TYP_ZASILKA;
   public static int TYP_ZASILKA = 0;
   public static int TYP_POUKAZKA = 1;

   /**
    * P000_TYP of a poukazky group; only getPoukazkyUzaverkyzDS fills it, and it is passed to the
    * poukazky update.
    */
   public String korespTyp = null;

   public Integer typZasilky = null;
   public Integer typPoukazky = null;

   public Integer idStrediska = null;
   public Date datum = null;
   public Integer idSmlouvy = null;
   /**
    * Holds P000_UZAVERKA from the query, 0 when the column is null, until uzavri or uzavriPoukazky
    * overwrites it with a new number.
    */
   public int cisloUzavirky = 0;
   /**
    * count(*) of the group, i.e. how many records it contains.
    */
   public int soucet = 0;

   public static void uzavri() {

      Date dnesniDatum = SQLBuilder.getNow(false);

      // Closing number 0 restricts the list to today's groups that have not been closed yet.
      ArrayList uzaverky = getUzaverky(dnesniDatum, 0);

      // Numbers continue from the last one used for the date: with last number 5 and three open
      // groups they get 6, 7 and 8.
      int lastUzId = PostOfficeSQL.getSql().getLastUzavreniNumber(dnesniDatum);

      for (int i = 0; i < uzaverky.size(); i++) {
         PostOfficeUzavreni pou = (PostOfficeUzavreni) uzaverky.get(i);
         lastUzId++;
         pou.cisloUzavirky = lastUzId;
      }

      // Every open group is shown, already carrying its proposed number, so the user sees which
      // number each would receive.
      VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky, VyberUzaverekDialog.VYBER_MULTIPLE_CHECK);
      dlg.show();
      // Nothing is written unless the dialog returns "OK".
      if (dlg.getNavrat().equals("OK")) {
         ArrayList selUz = dlg.getSelectedUzaverky();
         for (int i = 0; i < selUz.size(); i++) {
            PostOfficeUzavreni pou = (PostOfficeUzavreni) selUz.get(i);
            // The update targets records matching the group's type, centre and date and writes the
            // number assigned above.
            String uzavriSQL = PostOfficeSQL.getSql().getUzavriZasilkyUpdate(pou.typZasilky, pou.idStrediska, pou.datum, pou.cisloUzavirky);
            try {
               // A failed statement is only printed and the loop goes on, so the other ticked
               // groups are still closed.
               DefaultApp.getConn().executeSQL(uzavriSQL);
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }
      }
   }

   /**
    * Same flow as uzavri for the PV and PP records, but the update is also keyed by typPoukazky
    * and korespTyp.
    */
   public static void uzavriPoukazky() {

      Date dnesniDatum = SQLBuilder.getNow(false);

      ArrayList uzaverky = getPoukazkyUzaverky(dnesniDatum, 0);

      int lastUzId = PostOfficeSQL.getSql().getLastUzavreniNumber(dnesniDatum);

      for (int i = 0; i < uzaverky.size(); i++) {
         PostOfficeUzavreni pou = (PostOfficeUzavreni) uzaverky.get(i);
         // The counter is raised before the null check, so a null entry would still use up a
         // number.
         lastUzId++;
         if (pou != null) {
            pou.cisloUzavirky = lastUzId;
         } else {
            System.err.println("POU je null .... jak to?!?!?!?");
         }
      }
      VyberUzaverekDialog dlg = new VyberUzaverekDialog(uzaverky, VyberUzaverekDialog.VYBER_MULTIPLE_CHECK, VyberUzaverekDialog.KORESP_TYP_POUKAZKY);
      dlg.show();
      if (dlg.getNavrat().equals("OK")) {
         ArrayList selUz = dlg.getSelectedUzaverky();
         for (int i = 0; i < selUz.size(); i++) {
            PostOfficeUzavreni pou = (PostOfficeUzavreni) selUz.get(i);

            String uzavriSQL = PostOfficeSQL.getSql().getUzavriPoukazkyUpdate(pou.typPoukazky, pou.korespTyp, pou.idStrediska, pou.datum, pou.cisloUzavirky);
            try {
               DefaultApp.getConn().executeSQL(uzavriSQL);
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }

      }

   }


   /**
    * Reads both result shapes: the one from getUzaverkyDS and the shorter one from
    * getUzaverkyDSDosla, telling them apart by which columns exist.
    */
   protected static ArrayList getUzaverkyzDS(DataSource ds) {
      ArrayList uzaverky = new ArrayList();

      PostOfficeUzavreni pou = null;
      for (int i = 0; i < ds.getRowCount(); i++) {

         // Incoming groups are keyed by the addressee column P002_ID_DOSLAKOMU; the other shape
         // uses P002_ID.
         Integer idStrediska = (ds.getColumnIndex("P002_ID_DOSLAKOMU") >= 0) ? ds.getIntegerAt(i, "P002_ID_DOSLAKOMU") : ds.getIntegerAt(i, "P002_ID");
         Integer idZasilky = ds.getIntegerAt(i, "P911_ID_TYP_ZASILKY");
         Date date = (Date) ds.getValueAt(i, "P000_DATUM");
         // The count sits at zero-based index 4 in the shape with P000_UZAVERKA (datum, typ,
         // P002_ID, uzaverka, count) and at index 2 in the shorter shape (datum,
         // P002_ID_DOSLAKOMU, count).
         int pocetZasilek = (ds.getColumnIndex("P000_UZAVERKA") >= 0) ? ((Number) ds.getValueAt(i, 4)).intValue() : ((Number) ds.getValueAt(i, 2)).intValue();
         Number uzInteger = (Number) ds.getValueAt(i, "P000_UZAVERKA");
         int uzaverka = (uzInteger != null) ? uzInteger.intValue() : 0;

         pou = new PostOfficeUzavreni();

         pou.idStrediska = idStrediska;
         pou.typZasilky = idZasilky;
         pou.datum = date;
         pou.soucet = pocetZasilek;

         pou.cisloUzavirky = uzaverka;
         // The contract is looked up separately for each row, so a long result makes one lookup
         // per group.
         pou.idSmlouvy = (Integer) PostOfficePredplneni.getSmlouvaIdProStredisko(idStrediska);

         uzaverky.add(pou);
      }

      return uzaverky;
   }


   /**
    * Poukazky rows come from getPoukazkyUzaverkyDS, where the count is at index 5 after datum,
    * typ, poukazka, P002_ID and uzaverka.
    */
   protected static ArrayList getPoukazkyUzaverkyzDS(DataSource ds) {

      ArrayList uzaverky = new ArrayList();

      PostOfficeUzavreni pou = null;
      for (int i = 0; i < ds.getRowCount(); i++) {
         Integer idStrediska = (Integer) ds.getValueAt(i, "P002_ID");
         Integer idPoukazka = (Integer) ds.getValueAt(i, "P910_ID_POUKAZKA");
         String korespTyp = (String) ds.getValueAt(i, "P000_TYP");
         Date date = (Date) ds.getValueAt(i, "P000_DATUM");
         int pocetZasilek = (Integer) ds.getValueAt(i, 5);
         Integer uzInteger = (Integer) ds.getValueAt(i, "P000_UZAVERKA");
         int uzaverka = (uzInteger != null) ? uzInteger.intValue() : 0;

         // Rows lacking a poukazka type or a P000_TYP are dropped, so the returned list can be
         // shorter than the data source.
         if (idPoukazka != null && korespTyp != null) {
            pou = new PostOfficeUzavreni();

            pou.typUzaverky = TYP_POUKAZKA;
            pou.korespTyp = korespTyp;
            pou.idStrediska = idStrediska;
            pou.typPoukazky = idPoukazka;
            pou.datum = date;
            pou.soucet = pocetZasilek;
            pou.cisloUzavirky = uzaverka;

            uzaverky.add(pou);
         }

      }


      return uzaverky;

   }

   /**
    * Linear search returning the first group with the same centre, type, date and number, or null;
    * centre and type count as equal when both are null, while pou.datum is expected to be
    * non-null.
    */
   public static PostOfficeUzavreni getUzaverka(ArrayList uzaverky, Integer idZasilky, Integer idStrediska, Date datum, int cisloUzaverky) {
      for (int i = 0; i < uzaverky.size(); i++) {
         PostOfficeUzavreni pou = (PostOfficeUzavreni) uzaverky.get(i);

         if (((pou.idStrediska == null && idStrediska == null) || (pou.idStrediska != null && pou.idStrediska.equals(idStrediska))) &&
                 ((pou.typZasilky == null && idZasilky == null) || (pou.typZasilky != null && pou.typZasilky.equals(idZasilky))) &&
                 pou.datum.equals(datum) && pou.cisloUzavirky == cisloUzaverky) {
            return pou;
         }
      }
      return null;
   }

   /**
    * Counts records per date, type, centre, closing number and P011_ID, newest date first and
    * lower closing numbers first within a date.
    */
   protected static DataSource getUzaverkyDS(String whereClause) {
      DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(

              "P000_DATUM, P911_ID_TYP_ZASILKY, P000KORESP.P002_ID, P000_UZAVERKA, count(*), P002STRED.P011_ID",
              "P000KORESP LEFT JOIN P002STRED ON P000KORESP.P002_ID=P002STRED.P002_ID",
              whereClause,
              "P000_DATUM, P911_ID_TYP_ZASILKY, P000KORESP.P002_ID, P000_UZAVERKA ,P002STRED.P011_ID",
              "P000_DATUM DESC, P000_UZAVERKA ASC"));

      // If opening fails the error is only printed and the data source is returned anyway.
      try {
         server.setBuffersMax(2);
         server.setBufferSize(4000);
         server.open();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return server.getDataSource();

   }

   /**
    * Counts incoming records per date and addressee centre, with no type or closing number in the
    * grouping.
    */
   protected static DataSource getUzaverkyDSDosla(String whereClause) {
      DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(

              "P000_DATUM, P000KORESP.P002_ID_DOSLAKOMU, count(*), P002STRED.P011_ID",
              "P000KORESP LEFT JOIN P002STRED ON P000KORESP.P002_ID=P002STRED.P002_ID",
              whereClause,
              "P000_DATUM, P000KORESP.P002_ID_DOSLAKOMU, P002STRED.P011_ID",
              "P000_DATUM DESC"));

      try {
         server.setBuffersMax(2);
         server.setBufferSize(4000);
         server.open();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return server.getDataSource();

   }

   /**
    * Same grouping as getUzaverkyDS with P000_TYP and P910_ID_POUKAZKA in place of the shipment
    * type.
    */
   protected static DataSource getPoukazkyUzaverkyDS(String whereClause) {
      DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(

              "P000_DATUM,P000_TYP, P910_ID_POUKAZKA, P000KORESP.P002_ID, P000_UZAVERKA, count(*), P002STRED.P011_ID",
              "P000KORESP LEFT JOIN P002STRED ON P000KORESP.P002_ID=P002STRED.P002_ID",
              whereClause,
              "P000_DATUM,P000_TYP, P910_ID_POUKAZKA, P000KORESP.P002_ID, P000_UZAVERKA ,P002STRED.P011_ID",
              "P000_DATUM DESC"));

      try {
         server.setBuffersMax(2);
         server.setBufferSize(4000);
         server.open();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return server.getDataSource();

   }

   /**
    * Users with muzeCistVsechno see every "Z" group; other users see only their own centre's
    * groups.
    */
   public static ArrayList getUzaverky() {

      String wherePart = (PostOfficePrava.muzeCistVsechno() ? SQLBuilder.getWherePart(new String[]{"P000_TYP"}, new Object[]{"Z"}) :
              SQLBuilder.getWherePart(new String[]{"P000_TYP", "P002_ID"}, new Object[]{"Z", PostOfficePredplneni.getStrediskoProUzivatele()}));

      return getUzaverkyzDS(getUzaverkyDS(wherePart));
   }

   /**
    * Same rights rule as getUzaverky, applied to "DZ" records and the addressee-based query.
    */
   public static ArrayList getUzaverkyDosla() {

      String wherePart = (PostOfficePrava.muzeCistVsechno() ? SQLBuilder.getWherePart(new String[]{"P000_TYP"}, new Object[]{"DZ"}) :
              SQLBuilder.getWherePart(new String[]{"P000_TYP", "P002_ID"}, new Object[]{"DZ", PostOfficePredplneni.getStrediskoProUzivatele()}));

      return getUzaverkyzDS(getUzaverkyDSDosla(wherePart));
   }

   /**
    * All PV and PP groups regardless of date or closing number.
    */
   public static ArrayList getPoukazkyUzaverky() {

      return getPoukazkyUzaverkyzDS(getPoukazkyUzaverkyDS(SQLBuilder.getWherePair("P000_TYP", "PV") + " OR " + SQLBuilder.getWherePair("P000_TYP", "PP")));
   }

   public static ArrayList getPoukazkyUzaverky(Date date, int uzaverka) {

      // The PV OR PP pair is wrapped in parentheses so it cannot bind with the preceding AND
      // conditions.
      return getPoukazkyUzaverkyzDS(getPoukazkyUzaverkyDS(SQLBuilder.getWherePair("P000_UZAVERKA", new Integer(uzaverka)) + " AND (" +
              SQLBuilder.getRozsahDatumWhereCast(date) + ") AND (" + SQLBuilder.getWherePair("P000_TYP", "PV") + " OR " + SQLBuilder.getWherePair("P000_TYP", "PP") + ")"));
   }

   /**
    * Selects "Z" groups of one day with the given closing number; uzavri calls it with 0 to find
    * open groups.
    */
   public static ArrayList getUzaverky(Date date, int uzaverka) {

      String where = "";
      where = SQLBuilder.getWherePart(new String[]{"P000_UZAVERKA", "P000_TYP"}, new Object[]{new Integer(uzaverka), "Z"}) + " AND (" +
              SQLBuilder.getRozsahDatumWhereCast(date) + ")";
      // With this customization only records in the ODCHOZI_VLTAVA_ZPRACOVANA processing state are
      // counted.
      if (PostOfficeCustomizations.isVltavaPosta()) {
         where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId()) + ")";
      }
      return getUzaverkyzDS(getUzaverkyDS(where));
   }


   /**
    * All closing numbers of the day are included; records without a shipment type are left out.
    */
   public static ArrayList getUzaverky(Date date) {
      String where = SQLBuilder.getRozsahDatumWhereCast(date) + " AND " + SQLBuilder.getWherePart(new String[]{"P000_TYP"}, new Object[]{"Z"}) + " AND P911_ID_TYP_ZASILKY IS NOT NULL";
      if (PostOfficeCustomizations.isVltavaPosta()) {
         where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId()) + ")";
      }

      return getUzaverkyzDS(getUzaverkyDS(where));
   }

   /**
    * Like getUzaverky(Date) but limited to one centre, qualified as P000KORESP.P002_ID because the
    * joined table also has P002_ID.
    */
   public static ArrayList getUzaverky(Date date, Object strediskoId) {
      String where = SQLBuilder.getRozsahDatumWhereCast(date) + " AND " + SQLBuilder.getWherePair("P000KORESP.P002_ID", strediskoId) + " AND " +
              SQLBuilder.getWherePart(new String[]{"P000_TYP"}, new Object[]{"Z"}) + " AND P911_ID_TYP_ZASILKY IS NOT NULL";
      if (PostOfficeCustomizations.isVltavaPosta()) {
         where += " AND (" + SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId()) + ")";

      }
      return getUzaverkyzDS(getUzaverkyDS(where));
   }

   /**
    * A null or empty type array falls back to getUzaverky(date); otherwise each type becomes a
    * bracketed pair, so two types give two pairs joined by OR inside one outer bracket.
    */
   public static ArrayList getUzaverky(Date date, Object[] typyZasilek) {
      String typyZasilekWhere = "(";
      if (typyZasilek == null || typyZasilek.length == 0) {
         return getUzaverky(date);
      }

      for (int i = 0; i < typyZasilek.length; i++) {
         if (i > 0) {
            typyZasilekWhere += " OR ";
         }
         typyZasilekWhere += "(" + SQLBuilder.getWherePair("P911_ID_TYP_ZASILKY", typyZasilek[i]) + ")";
      }
      typyZasilekWhere += ")";
      String where = "";
      where = SQLBuilder.getRozsahDatumWhereCast(date) + " AND " + SQLBuilder.getWherePart(new String[]{"P000_TYP"}, new Object[]{"Z"}) +
              " AND P911_ID_TYP_ZASILKY IS NOT NULL AND " + typyZasilekWhere;
      if (PostOfficeCustomizations.isVltavaPosta()) {
         where += " AND (" +
                 SQLBuilder.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId()) + ")";
      }
      return getUzaverkyzDS(getUzaverkyDS(where));
   }

   /**
    * Equality uses only closing number, shipment type and date, so groups of different centres or
    * poukazky types with those three equal count as equal.
    */
   public boolean equals(Object o) {
      if (o instanceof PostOfficeUzavreni) {
         PostOfficeUzavreni pou = (PostOfficeUzavreni) o;

         if (pou.cisloUzavirky != this.cisloUzavirky) {
            return false;
         }

         if ((pou.typZasilky == null && this.typZasilky != null) || (pou.typZasilky != null && this.typZasilky == null)) {

            return false;
         }
         if (pou.typZasilky != null && !pou.typZasilky.equals(this.typZasilky)) {
            return false;
         }

         if ((pou.datum == null && this.datum != null) || (pou.datum != null && this.datum == null)) {
            return false;
         }

         if (pou.datum != null && !pou.datum.equals(this.datum)) {
            return false;
         }

         return true;
      }

      return false;
   }

   /**
    * Builds "day.month.year" without zero padding, then centre name, shipment type and number,
    * each part only when present.
    */
   public String getDescription() {
      String navrat = "";

      if (datum != null) {

         Calendar c = Calendar.getInstance();
         c.setTime(datum);

         navrat += c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
      }

      if (this.idStrediska != null) {
         String strediskoName = PostOfficePickList.strediskoSimplePickList(false).getShowValueFor(this.idStrediska);
         navrat += " - " + strediskoName;
      }

      if (this.typZasilky != null) {
         String typZasilky = PostOfficePickList.zasilkyPickList(false).getShowValueFor(this.typZasilky);
         navrat += " - " + typZasilky;
      }

      // A number of 0, meaning not yet closed, is still shown.
      if (this.cisloUzavirky >= 0) {
         navrat += " - " + this.cisloUzavirky;
      }

      return navrat;
   }

   public String toString() {
      // Resolves the type through typZasilkyVsechnyPickList rather than the pick list used in
      // getDescription.
      return "Uzávěrka " + this.cisloUzavirky + " - " + PostOfficePickList.typZasilkyVsechnyPickList().getShowValueFor(this.typZasilky);
   }
}
