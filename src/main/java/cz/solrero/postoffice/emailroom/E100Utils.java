/*
 * Reads and writes a per-message record in table E100KORESP, keyed by P000_ID, holding A/N flag
 * columns and a subject type. Every writer goes through createOnDemand. That method reuses the row
 * found by a query, or, when none exists, appends a row to one cached data source shared by all
 * callers. Each oznacJako method sets one flag to A and the other five to N. Reads use only the
 * query path and never create a record.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

public class E100Utils {

    /**
     * These values are stored in E100_TYPSUBJEKTU. SUBJ_NEZNAMY is null, which is also what
     * getTypSubjektu returns when no record exists.
     */
    public static String SUBJ_FYZICKA = "F";
    public static String SUBJ_ORGANIZACE = "O";
    public static String SUBJ_NEZNAMY = null;

    /**
     * Returns the query's data source rather than a boolean, so callers can write straight into
     * the found row. Returns null when the source is not created or no row matches.
     */
    protected static DataSource isRecordExisting(Object p000_id) {
        DataSource ds = DataSource.createTableDataSource("*", "E100KORESP",
                SQLBuilder.getWherePair("P000_ID", p000_id), "", "");
        if (ds != null && ds.getRowCount() != 0) {
            return ds;
        }
        return null;
    }

    /**
     * Each call appends another row to the same cached data source, so repeated creations
     * accumulate there. Returns null for a null id, or when appending or setting the key throws.
     */
    protected static DataSource createRecord(Object p000_id) {
        if (p000_id == null) {
            return null;
        }
        DataSource ds = getEmptyDataSource();
        try {
            ds.addRowMoveLast();
            ds.setActualValue(p000_id, "P000_ID");
            return ds;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    protected static DataSource createOnDemand(Object p000_id) {
        DataSource ds = isRecordExisting(p000_id);
        if (ds == null)
            ds = createRecord(p000_id);
        return ds;
    }

    /**
     * Example: oznacJakoVyzvu(7) writes A into E100_VYZVA and N into the other five columns. The
     * six writes sit between startUpdateLater and commitUpdateLater, and any failure is only
     * printed.
     */
    protected static void oznac(Object p000_id, Object upozorneni, Object zadost, Object vyzva, Object potvrzeni,
            Object url, Object zneplatneni) {
        if (p000_id == null) {
            return;
        }

        DataSource ds = createOnDemand(p000_id);
        if (ds != null) {
            try {
                ds.startUpdateLater();
                ds.setActualValue(upozorneni, "E100_UPOZORNENI");
                ds.setActualValue(zadost, "E100_ZADOST");
                ds.setActualValue(vyzva, "E100_VYZVA");
                ds.setActualValue(potvrzeni, "E100_POTVRZENI");
                ds.setActualValue(url, "E100_URL");
                ds.setActualValue(zneplatneni, "E100_ZNEPLATNENI");
                ds.commitUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void oznacJakoUpozorneni(Object p000_id) {
        oznac(p000_id, "A", "N", "N", "N", "N", "N");
    }

    public static void oznacJakoZadost(Object p000_id) {
        oznac(p000_id, "N", "A", "N", "N", "N", "N");
    }

    /**
     * Clears only E100_ZADOST and leaves the other flags as stored. Like oznac, it first creates
     * the record when none exists.
     */
    public static void odznacJakoZadost(Object p000_id) {
        if (p000_id == null) {
            return;
        }

        DataSource ds = createOnDemand(p000_id);
        if (ds != null) {
            try {

                ds.startUpdateLater();
                ds.setActualValue("N", "E100_ZADOST");
                ds.commitUpdateLater();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void oznacJakoVyzvu(Object p000_id) {
        oznac(p000_id, "N", "N", "A", "N", "N", "N");
    }

    public static void oznacJakoPotvrzeni(Object p000_id) {
        oznac(p000_id, "N", "N", "N", "A", "N", "N");
    }

    public static void oznacJakoUrl(Object p000_id) {
        oznac(p000_id, "N", "N", "N", "N", "A", "N");
    }

    public static void oznacJakoZneplatneni(Object p000_id) {
        oznac(p000_id, "N", "N", "N", "N", "N", "A");
    }

    public static void nastavTypSubjektu(Object p000_id, String typ) {
        if (p000_id == null)
            return;
        DataSource ds = createOnDemand(p000_id);
        if (ds != null) {
            // Written without the startUpdateLater and commitUpdateLater bracket that oznac uses.
            ds.setActualValue(typ, "E100_TYPSUBJEKTU");
        }
    }

    public static Object getTypSubjektu(Object p000_id) {
        DataSource ds = isRecordExisting(p000_id);
        if (ds == null)
            return SUBJ_NEZNAMY;
        return ds.getActualValue("E100_TYPSUBJEKTU");
    }

    protected static DataSource emptyDataSource = null;

    /**
     * Created lazily on first use and then kept for the life of the class. P000_ID is marked
     * required only if the table exposes that column.
     */
    protected static DataSource getEmptyDataSource() {
        if (emptyDataSource == null) {
            emptyDataSource = DataSource.createTableDataSource("E100KORESP");
            if (emptyDataSource.getColumn("P000_ID") != null)
                emptyDataSource.getColumn("P000_ID").setRequired(true);
        }
        return emptyDataSource;
    }

}
