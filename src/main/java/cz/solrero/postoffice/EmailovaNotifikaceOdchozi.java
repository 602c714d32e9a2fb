/*
 * Produces the text body of a notification e-mail that lists P000KORESP items for one e-mail
 * address. The constructor configures the inherited notification with the P000_AD_A001_EMAIL
 * column, an address source, mail account settings and the postal items source as master.
 * getAutoText opens the item source on first use. On each call it then resets the source's filters
 * to the address and getCurrentVyberZasilekWhere, and writes one tab-padded line per item under a
 * fixed header.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public class EmailovaNotifikaceOdchozi extends EmailovaNotifikace {

    /**
     * Opened lazily by getAutoText and reused, so only the first call opens it.
     */
    DataSource zdroj = null;
    /**
     * Tab width in characters that tabs assumes when padding columns.
     */
    public static final int tabSize = 8;

    public EmailovaNotifikaceOdchozi() {
        super();

        String fieldName = "P000_AD_A001_EMAIL";
        DBDataServer dbs = new DBDataServer( SQLBuilder.createBuilder(fieldName, "P000KORESP", "", "",fieldName));

        setEmailFieldName(fieldName);
        setDataSource(dbs.getDataSource());
        setMailAccounts(new MailAccountSettings(PostOfficePredplneni.getStrediskoProUzivatele()));
        setMasterDataSource(PostOfficeDataSource.postovniZasilkyDataSource());
    }

    /**
     * Opens the item source and marks weight and cash-on-delivery values so their display formats
     * apply. Open errors are rethrown as an unchecked exception, so no unopened source is returned.
     */
    public DataSource createDataSource() {
          DBDataServer dbs = new DBDataServer( SQLBuilder.createBuilder(
              "P000_DATUM, P000_PODACI_CISLO, P000_POSTA, P000_HMOTNOST, P000_DOBIRKA",
              "P000KORESP",
              "","","P000_ID"));
          try {
              dbs.open();
              dbs.getDataSource().getColumn("P000_HMOTNOST").setDruhHodnoty(Column.DRUH_HMOTNOST);
              dbs.getDataSource().getColumn("P000_DOBIRKA").setDruhHodnoty(Column.DRUH_FINANCNI_CASTKA);
          } catch (ClassNotFoundException ex) {
              throw new IllegalStateException("Cannot open the item data source", ex);
          } catch (SQLException ex) {
              throw new IllegalStateException("Cannot open the item data source", ex);
          }
          return dbs.getDataSource();
      }

    @Override
    public String getAutoText(String email) {

        if ( zdroj == null ) zdroj = createDataSource();

        // Clears the filters set by the previous call before adding new ones, so each call filters
        // by its own address.
        zdroj.getDataServer().clearAllFilters(1);
        zdroj.addFilter(SQLBuilder.getWherePair(getEmailFieldName(), email) );
        zdroj.addFilter(getCurrentVyberZasilekWhere());

        String text = "";

        java.text.DateFormat df = java.text.DateFormat.getDateInstance(DateFormat.SHORT);

        // Fixed header row and a dashed separator line above the item rows.
        text += "Datum\tP\u010c\t\tPodac\u00ed po\u0161ta\tHmotnost\tDob\u00edrka\n" +
            "---------------------------------------------------------------------------------------------------------\n";

        for (int i=0;i<zdroj.getRowCount();i++) {

            // Date padded to one tab stop, P000_PODACI_CISLO to two, P000_POSTA and weight to one
            // each; the cash-on-delivery value ends the line without padding.
            String row = tabs(df.format((Date) zdroj.getValueAt(i,"P000_DATUM")),1) +
                                          tabs(notNull(zdroj.getValueAt(i,"P000_PODACI_CISLO")),2) +
                                          tabs(notNull(zdroj.getValueAt(i,"P000_POSTA")),1) +
                                          tabs(formattedValue("P000_HMOTNOST",i),1) +
                                          formattedValue("P000_DOBIRKA",i);
            text += row+"\n";
        }
        return text;
    }

    String formattedValue(String col, int row) {
      // Null or non-positive values show as "-"; positive ones use the column's show format, set
      // for weight and amount in createDataSource.
      if (zdroj.getValueAt(row,col) != null && ((Number) zdroj.getValueAt(row,col)).doubleValue()>0 )
        return zdroj.getColumn(col).getValueModifier().getShowFormat(zdroj.getValueAt(row,col)).toString();
      else return "-";
    }

    String notNull(Object o) {
        if (o==null) return "";
        return o.toString();
    }

    /**
     * Null gives an empty string; otherwise the value is formatted with the default locale's
     * currency format.
     */
    String currency(Number n) {
        if ( n==null ) return notNull(n);
        return NumberFormat.getCurrencyInstance().format(n.doubleValue());
    }

  /**
   * Appends tabs until the counted length reaches tabNo stops of tabSize. Length 5 with tabNo 2
   * counts 5, 13, 21 and gets two tabs; length 10 gets one; length 16 or more gets exactly one;
   * null counts as empty.
   */
  String tabs(String s, int tabNo) {
       if ( s==null ) s = "";
       if (s.length() >= tabNo*tabSize) return s + "\t";
       StringBuffer sb = new StringBuffer(s);
       int len = sb.length();
       while (len < tabNo*tabSize) {
           len+=tabSize;
           sb.append("\t");
       }
       return sb.toString();
   }

}
