/*
 * Holds a plain snapshot of one correspondence row, read by column name from a data source: the
 * date, P002 and type ids, and the closing flag. The date and flag are cast to Date and Integer,
 * and a missing date is only printed.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;

import java.util.Date;

public class P000koresp {
    public Date datum;
    public Object p002_id;
    public Object p911_id;
    public Integer uzaverka;

    public P000koresp() {
    }

    public P000koresp(DataSource ds, int rowIndex) {
        datum = (Date) ds.getValueAt(rowIndex, "P000_DATUM");
        p002_id = ds.getValueAt(rowIndex, "P002_ID");
        p911_id = ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY");
        uzaverka = (Integer) ds.getValueAt(rowIndex, "P000_UZAVERKA");
        if (datum == null) {
          System.out.println("null");
        }
    }

    public String toString() {
        return datum + ", " + p002_id + ", " + p911_id + ", " + uzaverka;
    }
}
