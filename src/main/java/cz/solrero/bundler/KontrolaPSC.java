/*
 * Validates Czech postal codes (PSČ) and writes the outcome to the P000_KONTROLA column of a row
 * when its P000_AD_A001_PSC column is about to change in a data source this listener is attached
 * to. The hook asks isCorrect first; if the code is rejected, it asks DoplnovacUzlu to choose
 * between two failure codes. The static helpers share one normalisation rule, which turns five
 * characters into "ddd dd". They query table P901CPSC over the "bundler" connection to test a code
 * or return its name, and importujPSC fills that table from a CSV file.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.SQLBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.ResultSet;

/**
 * Třída provádějící kontrolu správnosti PSČ.
 * 
 * Na základě výsledku kontroly je nastaven atribut P000_KONTROLA datového zdroje.
 *
 */
public class KontrolaPSC implements DataSourceValueChangedListener {

    private static final boolean useCheckPSC = true;

    /**
     * Written to P000_KONTROLA when the PSC is null, or when it is rejected and getIdUzlu returns
     * null for it.
     */
    public static Integer FALSE_BEZ_UZLU_INTEGER = new Integer(-2);

    /**
     * Written when the PSC is rejected but getIdUzlu returns a non-null value.
     */
    public static Integer FALSE_S_UZLEM_INTEGER = new Integer(-1);

    /**
     * Written when isCorrect accepts the PSC.
     */
    public static Integer TRUE_INTEGER = new Integer(1);

    public static Integer KOREKTNI_ADRESA = new Integer(64);
    public static Integer NEKOREKTNI_ADRESA = new Integer(128);
    

    /**
     * Trims the input and inserts a space after the third character only when exactly five
     * characters remain, so " 11000" becomes "110 00". Values such as "110 00" or "1100" come back
     * trimmed but otherwise unchanged, and null stays null.
     */
    private static String convertToValidFormat(String psc) {
    	if (psc == null)
    		return null;
        psc = psc.trim();
        if (psc.length() == 5) {
            psc = psc.substring(0, 3) + " " + psc.substring(3);
        }
        return psc;
    }

    /**
     * Together with lastResult, this is the cache for checkPSC: the raw, untrimmed argument of the
     * latest call, shared by all callers.
     */
    private static String lastCheckedPsc = null;

    private static boolean lastResult = false; // vysledek posledni kontroly.

    
    /**
     * Returns whether the normalised code has a row in P901CPSC. Null, or anything that is not six
     * characters long after normalisation, gives false without a query.
     */
    private static boolean checkPSC(String psc) {
        
    	if (psc == null)
    		return false;
    	
        // A repeat of the exact same raw string returns the cached answer without touching the
        // database; "11000" and "110 00" are cached as different keys.
        if (psc.equals(lastCheckedPsc))
            return lastResult;

        // The key is stored before normalisation, and every return below also assigns lastResult,
        // so the key and the result always belong together.
        lastCheckedPsc = psc;

        psc = psc.trim();
        if (psc.length() == 5) {
            psc = psc.substring(0, 3) + " " + psc.substring(3);
        }

        if (psc.length() != 6)
            return (lastResult = false);

        Connection c = DefaultApp.getConn("bundler");
        try {
            // Single quotes are doubled so the value forms a valid SQL string literal; only
            // whether any row exists matters.
            ResultSet rs = c.executeSQL("select FIRST 1 * from P901CPSC where P901_PSC='" + psc.replace("'", "''") + "'");
            if (!rs.next())
                return (lastResult = false);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A database error is reported as false and is cached like a real miss.
            return (lastResult = false);
        }
        
        return (lastResult = true);
    }

    /**
     * Vraci true pokud je dodane PSC existujici podle ciselniku pro PSC, false
     * jinak
     * @param psc PSC, ktere se bude testovat
     * @return true, pokud je PSC spravne
     */
    public static boolean isCorrect(String psc) {
        // Delegates entirely to CheckAPI and does not go through checkPSC, its cache or the local
        // query.
        return CheckAPI.existujePSC(psc);
    }

    /**
     * Vraci nazev posty ktera odpovida zadanemu PSC nebo null, pokud PSC nelze
     * najit v databazi CP.
     */
    public static String postaProPsc(String psc) {
        // Uses the same normalisation as checkPSC, so "11000" and "110 00" both look up "110 00";
        // nothing is cached here.
        String mPsc = convertToValidFormat(psc);
        if (mPsc == null || mPsc.length() != 6)
            return null;

        Connection c = DefaultApp.getConn("bundler");
        try {
            ResultSet rs = c.executeSQL("select FIRST 1 P901_NAZEV from P901CPSC where P901_PSC='" + mPsc.replace("'", "''") + "'");
            if (!rs.next())
                return null;
            // Returns P901_NAZEV from the first matching row. A missing row, or a database error
            // (whose stack trace is printed), gives null.
            return rs.getString(1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void importujPSC() {
        DBDataServer server = new DBDataServer("*", "P901CPSC", "", "", "");
        BufferedReader br = null;
        boolean batchStarted = false;
        try {
            server.open();
            // Inserts are grouped in batches of 500. The batch is stopped and the reader closed
            // even if an exception occurs.
            server.getConnection().startAutoBatch(500);
            batchStarted = true;
            SQLBuilder builder = server.getSqlBuilder();

            // Reads psc.csv relative to the working directory. Each line is split on ';' and
            // fields 3, 4 and 5 (zero-based) become PSC, type and name, so a line with fewer than
            // six fields throws and ends the import.
            br = new BufferedReader(new FileReader("psc.csv"));
            String line;
            int counter = 0;
            String cols[] = new String[] { "P901_ID", "P901_PSC", "P901_TYP", "P901_NAZEV" };
            Object vals[] = null;
            while ((line = br.readLine()) != null) {
                // P901_ID is the 1-based line number within this run, so the third line read gets
                // ID 3; every line is inserted, including the first.
                counter++;
                String[] parts = line.split(";");
                String psc = parts[3];
                String typ = parts[4];
                String nazev = parts[5];
                vals = new Object[] { new Integer(counter), psc, typ, nazev };
                String sql = builder.buildInsert("P901CPSC", cols, vals);
                server.getConnection().executeSQL(sql);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, such as a missing file or a short line, is printed and propagates
            // unchecked once the finally block has run.
            throw new RuntimeException(ex);
        } finally {
            if (batchStarted) {
                try {
                    server.getConnection().stopAutoBatch();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Belongs to this listener instance and is used only to choose between the two failure codes.
     */
    DoplnovacUzlu doplnovacUzlu = new DoplnovacUzlu();

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
        // Reacts only to the PSC column; the check value goes to the same row through the data
        // source that fired the event.
        if (e.getColumn().isIdentifiedBy("P000_AD_A001_PSC")) {
            // The new value must be a String or null, because any other type makes this cast
            // throw.
            String psc = (String) e.getNewValue();
            DataSource ds = ((DataSource) e.getSource());
            if (psc != null) {
                if (isCorrect(psc))
                    ds.setValueAt(TRUE_INTEGER, e.getRow(), "P000_KONTROLA");
                else {
                    // A rejected PSC for which this returns a number gives -1; one for which it
                    // returns null gives -2.
                    Number uzel = doplnovacUzlu.getIdUzlu(psc);
                    if (uzel == null)
                        ds.setValueAt(FALSE_BEZ_UZLU_INTEGER, e.getRow(), "P000_KONTROLA");
                    else
                        ds.setValueAt(FALSE_S_UZLEM_INTEGER, e.getRow(), "P000_KONTROLA");
                }
            }
            else {
                ds.setValueAt(FALSE_BEZ_UZLU_INTEGER, e.getRow(), "P000_KONTROLA");
            }
        }
    }


    /**
     * The remaining callbacks required by the listener interface do nothing.
     */
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }


    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }


    public void reopened(DataSourceValueChangedEvent e) {
    }


    public void rowAdded(DataSourceValueChangedEvent e) {
    }


    public void rowDeleted(DataSourceValueChangedEvent e) {
    }


    public void valueChanged(DataSourceValueChangedEvent e) {
    }


}
