/*
 * A manual check run from main. It opens a connection, adds and sets several mail counts through
 * MailCounterAPI for today and tomorrow, then prints the records returned by several queries. For
 * two of the queries it prints "OK" only when the result is null. Nothing is asserted, so the
 * output has to be read by eye.
 */
package cz.solrero.postoffice.mailcounter;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class MailCounterTest {

    public static void main(String[] args) {
        DefaultApp.setConn(DefaultApp.getConn("aaa"));
        Date datum = SQLBuilder.getNow(false);
        Calendar cal1 = Calendar.getInstance();
        // cal1 is the current time moved one day ahead; it serves as the second date for the
        // records and queries.
        cal1.add(Calendar.DATE, 1);
        MailCounterAPI.addMail(datum, 2, 1, 8.5, null, 5);
        MailCounterAPI.addMail(cal1.getTime(), 2, 2, 9.5, "sluzba", 5);
        MailCounterAPI.addMail(datum, 2, 2, 9.5, null, 5);
        MailCounterAPI.addMail(datum, 2, 1, 8.5, null, 5);
        MailCounterAPI.setMail(datum, 1, 1, 7.5, null, 5);
        MailCounterRecord[] col = MailCounterAPI.getRecords(new Date());
        for (MailCounterRecord r : col) {
            System.out.println(r);
        }
        col = MailCounterAPI.getRecords(datum);
        for (MailCounterRecord r : col) {
            System.out.println(r);
        }
        // Prints "OK" only on a null result; any other result produces no output here.
        col = MailCounterAPI.getRecords(datum, 2, null);
        if (col == null) {
            System.out.println("OK");
        }
        col = MailCounterAPI.getRecords(cal1.getTime(), datum, null, null);
        if (col == null) {
            System.out.println("OK");
        }
        col = MailCounterAPI.getRecordsStredisko(datum, 1);
        for (MailCounterRecord r : col) {
            System.out.println(r);
        }
        col = MailCounterAPI.getRecordsTypZasilky(datum, cal1.getTime(), 1);
        for (MailCounterRecord r : col) {
            System.out.println(r);
        }

    }
}
