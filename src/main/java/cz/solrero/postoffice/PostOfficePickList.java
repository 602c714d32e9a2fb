/*
 * Builds and hands out the PickList objects that the post office screens use to pick codes,
 * addresses, cost centres, users, items and similar values. Each public method gets its rows from
 * a SQL query, a fixed in-memory table, or a DataSource from another factory, then sets the key
 * column, the shown columns, the lookup column and the display mode. Most methods keep their
 * result in their own private static field and return it on later calls; a newInstance flag of
 * true makes them build a fresh, uncached object instead. Several shipment and voucher lists first
 * build an OR-joined where clause from codes returned by KalkApi, then pass it to one of two
 * private helpers that do the shared query and column setup.
 */
package cz.solrero.postoffice;

import cz.solrero.adresar.model.AdresarPickListDialog;
import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.application.DefaultApp;
import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Poukazka;
import cz.solrero.db.CachedFastPicklist;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DBTreeModel;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.TreePickList;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.AdresarPickListClick;
import cz.solrero.postoffice.model.HmotnostniKategorieDSFactory;
import cz.solrero.postoffice.model.PolozkyZasilkyDSFactory;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;

import javax.swing.ImageIcon;

/**
 * Holds no instance state; every member is static, and each cached pick list lives in its own
 * field, so lists with different filters never share an object.
 */
public class PostOfficePickList {

    /**
     * Filled on the first call to typZpravyPickList and returned unchanged from then on.
     */
    private static PickList typZpravyPickList = null;

    /**
     * Has no newInstance flag, so every caller after the first gets the same in-memory pick list.
     */
    public static PickList typZpravyPickList() {
        if (typZpravyPickList != null) {
            return typZpravyPickList;
        }
        PickList pl = new PickList();
        // Each inner array is one row: the first element is the code and the second is a group
        // label shared by several codes, for example "REPP" and "REPO" both carry "REP". The list
        // needs no database connection.
        pl.setItems(
                new Object[] {
                        new Object[] { "REPP", "REP" }, new Object[] { "REPO", "REP" }, new Object[] { "REPK", "REP" },
                        new Object[] { "REPD", "REP" }, new Object[] { "EP", "Email" }, new Object[] { "EO", "Email" },
                        new Object[] { "EK", "Email" }, new Object[] { "ED", "Email" }, new Object[] { "EV", "Email" } });

        // Reached only when the field was null at the top, so on a single-threaded path this test
        // always passes and stores the new list.
        if (typZpravyPickList == null) {
            typZpravyPickList = pl;

        }
        return pl;
    }

    /**
     * Cache for typZasilkyVsechnyPickList; once set, it is never replaced.
     */
    private static PickList typZasilkyVsechnyPickList = null;

    /**
     * Lists every row of P911CZAS, sorted by P911_POPIS. The description is shown and P911_ID is
     * the stored value.
     */
    public static PickList typZasilkyVsechnyPickList() {
        if (typZasilkyVsechnyPickList != null) {
            return typZasilkyVsechnyPickList;
        }
        // The fifth createBuilder argument is the ORDER BY column. The empty where argument
        // applies no row filter. The query runs on the low-level connection of the application
        // connection.
        PickList pl = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P911CZAS", "", "", "P911_POPIS"),
                new String[] { "P911_POPIS" },
                "P911_ID", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        // Combo mode, unlike the address and cost-centre lists further down, which open a dialog.
        pl.setPickListMode(PickList.MODE_COMBO);
        if (typZasilkyVsechnyPickList == null) {
            typZasilkyVsechnyPickList = pl;
        }
        return pl;
    }

    private static PickList druhZasilkyVsechnyPickList = null;

    /**
     * Same pattern as typZasilkyVsechnyPickList, but over P990CTYP. P990_KOD is the stored value,
     * and the list is sorted and shown by P990_NAZEV.
     */
    public static PickList druhZasilkyVsechnyPickList() {
        if (druhZasilkyVsechnyPickList != null) {
            return druhZasilkyVsechnyPickList;
        }
        PickList pl = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P990CTYP", "", "", "P990_NAZEV"),
                new String[] { "P990_NAZEV" },
                "P990_KOD", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        pl.setPickListMode(PickList.MODE_COMBO);
        if (druhZasilkyVsechnyPickList == null) {
            druhZasilkyVsechnyPickList = pl;
        }
        return pl;
    }

    private static PickList editovatelnaPoznamkaPickList = null;

    /**
     * Lets the user pick a note text from P914POZNAMKA, or type a new one. The stored value is the
     * text itself, not a numeric key.
     */
    public static PickList editovatelnaPoznamkaPickList() {
        if (editovatelnaPoznamkaPickList != null) {
            return editovatelnaPoznamkaPickList;
        }
        // P914_TEXT is both the shown column and the key column, so the value written to the
        // target field is the note text.
        PickList pl = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P914POZNAMKA", "", "", "P914_TEXT"),
                new String[] { "P914_TEXT" },
                "P914_TEXT", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        // Turning off the exact-match requirement lets a value that is not in P914POZNAMKA stay in
        // the field.
        pl.setVyzadujePresne(false);
        // Typed input is matched against P914_KOD, not against the text that is displayed and
        // stored.
        pl.setLookUpColumn("P914_KOD");
        pl.setEditable(true);
        // The list itself is editable, but the data source starts with EDIT_MODE_NO; editing works
        // through the pick list, not through direct edit mode on the rows.
        pl.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        // Caps the number of new rows on this data source at one.
        pl.getDataSource().setMaxNewLinesCount(1);
        pl.setId("editpoznamka.dosla");
        // A new note row must have a P914_KOD. Without it the lookup column would be empty for
        // that row.
        pl.getDataSource().getColumn("P914_KOD").setRequired(true);
        if (editovatelnaPoznamkaPickList == null) {
            editovatelnaPoznamkaPickList = pl;
        }
        return pl;
    }

    private static PickList skupinaUzivatelu = null;

    /**
     * Builds the G002UZSK group list only once. The dialog mode is set again on every call, so a
     * caller that changed the mode of the shared object gets dialog mode back on its next call.
     */
    public static PickList getSkupinaUzivateluPickList() {
        if (skupinaUzivatelu == null) {
            skupinaUzivatelu = PickList.createPickList(
                    SQLBuilder.createBuilder("G002_KODSK,G002_NAZSK", "G002UZSK", "", "", ""),
                    new String[] { "G002_NAZSK" }, "G002_KODSK", new String[][] { { "1", "Skupina" } },
                    DefaultApp.getConn().getLowConnection());
        }
        skupinaUzivatelu.setPickListMode(PickList.MODE_DIALOG);
        return skupinaUzivatelu;
    }

    private static TypDobirkovePoukazkyPickList typDobirkovaPoukazkyPickList = null;

    /**
     * Lists the P911CZAS shipment types joined to P811ZAS2STRED, keeping only rows with
     * P811_AKTIVNI = 'A'. With newInstance true the object is built but never cached, so it can be
     * given its own filter without changing the shared one.
     */
    public static TypDobirkovePoukazkyPickList typDobirkovaPoukazkyPickList(boolean newInstance) {
        if (typDobirkovaPoukazkyPickList != null && !newInstance) {
            return typDobirkovaPoukazkyPickList;
        }
        TypDobirkovePoukazkyPickList tmpPickList = new TypDobirkovePoukazkyPickList();
        // Tells the pick list that ordering comes from the joined P911CZAS table.
        tmpPickList.setOrderForeignTable("P911CZAS");
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        // The where argument is the join condition plus the active flag. The select list qualifies
        // P911_ID because both tables have that column.
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P811ZAS2STRED.P911_ID,P911_ZKRATKA,P911_POPIS, P911_CP",
                        "P811ZAS2STRED, P911CZAS",
                        "P811ZAS2STRED.P911_ID=P911CZAS.P911_ID AND P811_AKTIVNI='A'",
                        "",
                        "P911_POPIS"));

        // The P002_ID filter is added with a null value before the first reopen, so the first load
        // already carries that filter. Its SQL form comes from SQLBuilder.getWherePair.
        dbs.addFilter(SQLBuilder.getWherePair("P002_ID", null));
        // A failed reopen is only printed; the pick list is still built on the data source after
        // the exception is printed.
        try {
            dbs.getDataSource().reopen();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        // The data source must be attached before the mode, key and show columns are set, as in
        // every builder here that uses a DBDataServer.
        tmpPickList.setDataSource(dbs.getDataSource());
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("P911_ID");
        tmpPickList.setShowColumns(
                new String[] { "P911_POPIS" });

        // The newInstance test is repeated here, so a fresh instance is never stored in the field,
        // even while the cache is still empty.
        if (typDobirkovaPoukazkyPickList == null && !newInstance) {
            typDobirkovaPoukazkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static TypZasilkyPickList typZasilkyPickList = null;

    /**
     * Builds the same query, filter and columns as typDobirkovaPoukazkyPickList, but as a
     * TypZasilkyPickList with its own cache field.
     */
    public static TypZasilkyPickList typZasilkyPickList(boolean newInstance) {
        if (typZasilkyPickList != null && !newInstance) {
            return typZasilkyPickList;
        }
        TypZasilkyPickList tmpPickList = new TypZasilkyPickList();
        tmpPickList.setOrderForeignTable("P911CZAS");
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P811ZAS2STRED.P911_ID,P911_ZKRATKA,P911_POPIS, P911_CP",
                        "P811ZAS2STRED, P911CZAS",
                        "P811ZAS2STRED.P911_ID=P911CZAS.P911_ID AND P811_AKTIVNI='A'",
                        "",
                        "P911_POPIS"));

        dbs.addFilter(SQLBuilder.getWherePair("P002_ID", null));
        try {
            dbs.getDataSource().reopen();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        tmpPickList.setDataSource(dbs.getDataSource());
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("P911_ID");
        tmpPickList.setShowColumns(
                new String[] { "P911_POPIS" });

        if (typZasilkyPickList == null && !newInstance) {
            typZasilkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    /**
     * Shared setup for the shipment lists filtered by KalkApi codes. It returns a new, uncached
     * combo list over P911_ID, P911_ZKRATKA and P911_POPIS, sorted by description, limited by the
     * given where clause.
     */
    private static PickList zasilkyPickListInit(String where) {
        // A null clause is changed to an empty string, the same empty where argument that
        // zasilkyPickList passes for its query.
        if (where == null) {
            where = "";
        }
        PickList tmpPickList = new PickList();
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        // The where clause goes into the query unchanged, so callers must pass a valid SQL
        // condition or an empty string.
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P911_ID,P911_ZKRATKA,P911_POPIS",
                        "P911CZAS", where, "", "P911_POPIS"));

        try {
            dbs.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An open that fails is only printed, so the list can come back attached to an unopened
        // data source.
        tmpPickList.setDataSource(dbs.getDataSource());
        tmpPickList.addShowColumn("p911_popis");
        tmpPickList.setPickListColumn("p911_id");
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("p911_id");
        tmpPickList.setShowColumns(
                new String[] { "p911_popis" });

        return tmpPickList;
    }

    private static PickList zasilkyZahraniciPickList = null;

    /**
     * Lists the P911CZAS shipment types whose codes KalkApi returns among all shipments but not
     * among the shipments for state "CZ". It caches the result only when newInstance is false.
     */
    public static PickList zasilkyZahraniciPickList(boolean newInstance) {
        if (zasilkyZahraniciPickList != null && !newInstance) {
            return zasilkyZahraniciPickList;
        }
        // Both arrays come from KalkApi. Their getKod values are compared with equals, so the code
        // of every entry in vsechny must be non-null.
        cz.solrero.calc.Zasilka[] tuzemsko = KalkApi.getZasilkyProStat("CZ");
        cz.solrero.calc.Zasilka[] vsechny = KalkApi.getZasilky();
        int counter = 0;
        String where = "";
        // If either array is null, where stays empty and the helper receives an empty condition.
        if (tuzemsko != null && vsechny != null) {
            for (int i = 0; i < vsechny.length; i++) {
                boolean found = false;
                // The inner loop stops at the first match. For example, with all codes {A, B, C}
                // and state codes {B}, only A and C go into the filter.
                for (int j = 0; j < tuzemsko.length && !found; j++) {
                    if (vsechny[i].getKod().equals(tuzemsko[j].getKod())) {
                        found = true;
                    }
                }
                // counter counts the codes already added, so " OR " goes only between terms. For
                // the example this gives pair(A) OR pair(C), and A is written without a leading
                // OR.
                if (!found) {
                    if (counter > 0)
                     {
                        where += " OR ";
                    }
                    counter++;
                    where += SQLBuilder.getWherePair("P911_ZKRATKA", vsechny[i].getKod());
                }

            }
        }

        // If every code was also in the state list, where is still empty here, the same as when
        // KalkApi returns null.
        PickList tmpPickList = zasilkyPickListInit(where);
        if (zasilkyZahraniciPickList == null && !newInstance) {
            zasilkyZahraniciPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList zasilkyTuzemskoPickList = null;

    /**
     * Lists the P911CZAS shipment types whose P911_ZKRATKA matches a code KalkApi returns for
     * state "CZ". A null array from KalkApi leaves the clause empty.
     */
    public static PickList zasilkyTuzemskoPickList(boolean newInstance) {
        if (zasilkyTuzemskoPickList != null && !newInstance) {
            return zasilkyTuzemskoPickList;
        }
        cz.solrero.calc.Zasilka[] tuzemsko = KalkApi.getZasilkyProStat("CZ");
        String where = "";
        // Unlike the method above, this uses no comparison set. Each returned code becomes one
        // term.
        if (tuzemsko != null) {
            for (int i = 0; i < tuzemsko.length; i++) {
                // The index works as the separator flag here, because no entry is skipped. Codes X
                // and Y give pair(X) OR pair(Y).
                if (i > 0) {
                    where += " OR ";
                }
                where += SQLBuilder.getWherePair("P911_ZKRATKA", tuzemsko[i].getKod());
            }
        }
        PickList tmpPickList = zasilkyPickListInit(where);
        if (zasilkyTuzemskoPickList == null && !newInstance) {
            zasilkyTuzemskoPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList zasilkyTuzemskoPredplneniPickList = null;

    /**
     * Builds exactly the same filter as zasilkyTuzemskoPickList, but caches it in its own field,
     * so the two lists are separate objects and can be set up differently by callers.
     */
    public static PickList zasilkyTuzemskoPredplneniPickList(boolean newInstance) {
        if (zasilkyTuzemskoPredplneniPickList != null && !newInstance) {
            return zasilkyTuzemskoPredplneniPickList;
        }
        cz.solrero.calc.Zasilka[] tuzemsko = KalkApi.getZasilkyProStat("CZ");
        String where = "";
        if (tuzemsko != null) {
            for (int i = 0; i < tuzemsko.length; i++) {
                if (i > 0) {
                    where += " OR ";
                }
                where += SQLBuilder.getWherePair("P911_ZKRATKA", tuzemsko[i].getKod());
            }
        }
        PickList tmpPickList = zasilkyPickListInit(where);
        if (zasilkyTuzemskoPredplneniPickList == null && !newInstance) {
            zasilkyTuzemskoPredplneniPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList zasilkyPickList = null;

    /**
     * Unfiltered list of all P911CZAS shipment types. It repeats the setup in zasilkyPickListInit,
     * with an empty where clause, and caches the result when newInstance is false.
     */
    public static PickList zasilkyPickList(boolean newInstance) {
        if (zasilkyPickList != null && !newInstance) {
            return zasilkyPickList;
        }
        PickList tmpPickList = new PickList();
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P911_ID,P911_ZKRATKA,P911_POPIS",
                        "P911CZAS", "", "", "P911_POPIS"));

        try {
            dbs.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tmpPickList.setDataSource(dbs.getDataSource());
        tmpPickList.addShowColumn("p911_popis");
        tmpPickList.setPickListColumn("p911_id");
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("p911_id");
        tmpPickList.setShowColumns(
                new String[] { "p911_popis" });
        if (zasilkyPickList == null && !newInstance) {
            zasilkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList poukazkyPickList = null;

    /**
     * Combo list of all P910CPOUK vouchers, sorted by name, with P910_ID as the stored value. This
     * public overload builds a plain PickList, while the private overload below builds a
     * DobirkovePoukazkyPickList.
     */
    public static PickList poukazkyPickList(boolean newInstance) {
        if (poukazkyPickList != null && !newInstance) {
            return poukazkyPickList;
        }
        PickList tmpPickList = new PickList();
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P910_ID,P910_POUKAZKA",
                        "P910CPOUK", "", "", "P910_POUKAZKA"));

        try {
            dbs.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tmpPickList.setDataSource(dbs.getDataSource());
        tmpPickList.setPickListColumn("P910_ID");
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("P910_ID");
        tmpPickList.setShowColumns(
                new String[] { "P910_POUKAZKA" });

        if (poukazkyPickList == null && !newInstance) {
            poukazkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    /**
     * Private helper for the voucher lists filtered by name. It is never cached here; the public
     * callers decide that. where is used as given, with no null check, so callers pass either an
     * empty string or a clause they built.
     */
    private static PickList poukazkyPickList(String where) {
        PickList tmpPickList = new DobirkovePoukazkyPickList();
        DBDataServer dbs = new DBDataServer();
        dbs.setConnection(DefaultApp.getConn());
        dbs.setSqlBuilder(
                SQLBuilder.createBuilder(
                        "P910_ID,P910_POUKAZKA",
                        "P910CPOUK", where, "",
                        "P910_POUKAZKA"));

        try {
            dbs.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tmpPickList.setDataSource(dbs.getDataSource());

        tmpPickList.addShowColumn("p910_poukazka");
        tmpPickList.setPickListColumn("p910_id");
        tmpPickList.setPickListMode(PickList.MODE_COMBO);
        tmpPickList.setPickListColumn("p910_id");
        tmpPickList.setShowColumns(
                new String[] { "p910_poukazka" });

        return tmpPickList;
    }

    private static PickList typPoukazkyPickList = null;

    /**
     * Goes through the private helper with an empty condition. Unlike poukazkyPickList(boolean),
     * it returns a DobirkovePoukazkyPickList and keeps it in its own cache.
     */
    public static PickList typPoukazkyPickList(boolean newInstance) {
        if (typPoukazkyPickList != null && !newInstance) {
            return typPoukazkyPickList;
        }
        PickList tmpPickList = poukazkyPickList("");
        if (typPoukazkyPickList == null && !newInstance) {
            typPoukazkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList dobirkoveTuzemskePoukazkyPickList = null;

    /**
     * Lists the P910CPOUK vouchers whose P910_POUKAZKA matches a name KalkApi returns for "cz".
     * The array is used without a null check, so KalkApi must return an array here, even if it is
     * empty.
     */
    public static PickList dobirkoveTuzemskePoukazkyPickList(boolean newInstance) {
        if (dobirkoveTuzemskePoukazkyPickList != null && !newInstance) {
            return dobirkoveTuzemskePoukazkyPickList;
        }
        // The state code is passed in lower case here, while the shipment methods above pass "CZ".
        Poukazka[] sl = KalkApi.getDobirkovePoukazky("cz");
        String where = "";
        boolean writeOr = false;
        // Entries with a null name are skipped, so the first term may not come from index 0.
        for (int i = 0; i < sl.length; i++) {
            if (sl[i].getNazev() != null) {
                // writeOr becomes true only after a term is written, which is why it is used
                // instead of i > 0. For names [null, "X", "Y"], the loop gives pair(X) OR pair(Y),
                // with no leading OR.
                if (writeOr) {
                    where += " OR ";
                }
                where += SQLBuilder.getWherePair("P910_POUKAZKA", sl[i].getNazev());
                writeOr = true;
            }
        }
        PickList tmpPickList = poukazkyPickList(where);
        if (dobirkoveTuzemskePoukazkyPickList == null && !newInstance) {
            dobirkoveTuzemskePoukazkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    /**
     * Picks the voucher list for a state code. The code is compared without regard to case.
     */
    public static PickList dobirkovePoukazkyPickList(String kodStatu) {
        // A null code counts as "cz". Any other value, including an empty string, gets the foreign
        // list. Both branches always return the cached instance.
        if (kodStatu == null || kodStatu.equalsIgnoreCase("cz")) {
            return dobirkoveTuzemskePoukazkyPickList(false);
        } else {
            return dobirkoveZahranicniPoukazkyPickList(false);
        }

    }

    private static PickList dobirkoveZahranicniPoukazkyPickList = null;

    /**
     * Lists the P910CPOUK vouchers for the entries KalkApi.getZahranicniDobirkovePoukazky returns.
     * The array must not be null, and the result is cached when newInstance is false.
     */
    public static PickList dobirkoveZahranicniPoukazkyPickList(boolean newInstance) {
        if (dobirkoveZahranicniPoukazkyPickList != null && !newInstance) {
            return dobirkoveZahranicniPoukazkyPickList;
        }
        Poukazka[] sl = KalkApi.getZahranicniDobirkovePoukazky();
        String where = "";
        boolean writeAnd = false;
        for (int i = 0; i < sl.length; i++) {
            // getNazev is used when present, with getDobirka as the fallback. For example, an
            // entry with no name but a getDobirka value of "D" still adds pair(D).
            String nazev = sl[i].getNazev() != null ? sl[i].getNazev() : sl[i].getDobirka();
            if (nazev != null) {
                // The flag holds the OR separator despite its name. It is set only after the first
                // term is written, so entries where both values are null add nothing.
                if (writeAnd) {
                    where += " OR ";
                }
                where += SQLBuilder.getWherePair("P910_POUKAZKA", nazev);
                writeAnd = true;
            }
        }
        PickList tmpPickList = poukazkyPickList(where);
        if (dobirkoveZahranicniPoukazkyPickList == null && !newInstance) {
            dobirkoveZahranicniPoukazkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static DataSource adresarPickListDataSource = null;

    /**
     * Builds the editable address-book data source over every column of A001ADRESA. It is used by
     * the address pick lists below.
     */
    public static DataSource adresarPickListDataSource(boolean newInstance) {
        if (adresarPickListDataSource != null && !newInstance) {
            return adresarPickListDataSource;
        }
        DBDataServer ds = new DBDataServer(SQLBuilder.createBuilder("*", "A001ADRESA", "", "", ""));

        // The anonymous prepare class sets up three columns by name. All other columns keep what
        // DefaultDataSourcePrepare gives them from the two name arrays.
        ds.addPrepare(new DefaultDataSourcePrepare(
                new String[] { "A001_NAZEV", "A001_ULICE",
                        "A001_CISO", "A001_CISP", "A001_OBEC", "A001_PSC",
                        "A001_ICO", "A900_ID_STAT" },
                new String[] { "A001_ID", "A001_NAZEV", "A900_ID_STAT" }
        ) {
            @Override
            public void prepareColumn(Column column) {
                // A001_ID is marked as a sequence column, so new rows get their key from the
                // sequence, not from the user.
                if (column.isIdentifiedBy("A001_ID")) {
                    column.setSequence(true);
                } else if (column.isIdentifiedBy("A001_NAZEV")) {
                    column.setRequired(true);
                } else if (column.isIdentifiedBy("A900_ID_STAT")) {
                    column.setRequired(true);
                    column.setDefaultValue("CZ");
                    column.setPickList(PickListFactory.stat(false));
                }
            }
        });
        // The data source is passed to AdressChecker.getInstance before edit mode is set.
        AdressChecker.getInstance(ds.getDataSource());
        // Starts with EDIT_MODE_NO; any editing has to come through the pick lists that use this
        // source.
        ds.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds.getDataSource();
    }

    private static DataSource strediskoPickListDataSource = null;

    /**
     * Returns the cost-centre data source over P002STRED, sorted by P002_A001_NAZEV. It is cached
     * only when newInstance is false, so a fresh copy can carry its own filters.
     */
    public static DataSource strediskoPickListDataSource(boolean newInstance) {
        if (strediskoPickListDataSource != null && !newInstance) {
            return strediskoPickListDataSource;
        }
        // createTableDataSource takes the same select, table, where, group and order arguments as
        // SQLBuilder.createBuilder, plus the column prepare.
        DataSource ds = DataSource.createTableDataSource("*", "P002STRED", "", "",
                "P002_A001_NAZEV", new DefaultDataSourcePrepare(new String[] {
                        "P002_a001_nazev",
                        "P002_A001_OSOBA", "P002_a001_ulice", "P002_a001_ciso",
                        "P002_a001_cisp",
                        "P002_a001_obec", "P002_a001_ico" }) {
            @Override
            public void prepareColumn(Column col) {
                // P002_ID is both required and a sequence column, so a new cost centre gets its
                // key from the sequence and can never be saved without one.
                if (col.isIdentifiedBy("P002_ID")) {
                    col.setRequired(true);
                    col.setSequence(true);
                } else if (col.isIdentifiedBy("P002_A001_NAZEV")) {
                    col.setRequired(true);
                }
            }
        });
        // EDIT_MODE_NO_EDITING, so the rows here can be picked but not edited through this source.
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        // Reached only when the field was null or newInstance is true. A false flag here therefore
        // means the cache was empty.
        if (!newInstance) {
            strediskoPickListDataSource = ds;
        }
        return ds;
    }

    private static DataSource odesilatelPickListDataSource = null;

    /**
     * Read-only sender data source over eight P002STRED columns: the key, the address key, and the
     * name and address fields of the cost centre.
     */
    public static DataSource odesilatelPickListDataSource(boolean newInstance) {
        if (odesilatelPickListDataSource != null && !newInstance) {
            return odesilatelPickListDataSource;
        }
        DBDataServer ds = new DBDataServer(
                SQLBuilder.createBuilder(
                        "P002_ID,P002_A001_ID,P002_A001_NAZEV,P002_A001_ULICE,P002_A001_CISO,"
                                + "P002_A001_CISP,P002_A001_OBEC,P002_A001_ICO",
                        "P002STRED", "", "", ""));

        // The lower-case names match the upper-case columns in the query.
        ds.addPrepare(new DefaultDataSourcePrepare(
                new String[] { "P002_a001_nazev", "P002_a001_ulice",
                        "P002_a001_ciso", "P002_a001_cisp", "P002_a001_obec",
                        "P002_a001_ico" }));
        // EDIT_MODE_NO_EDITING, the same as the cost-centre source.
        ds.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        return ds.getDataSource();
    }

    private static PickList adresaPickList = null;

    /**
     * Calls adresaPickList(newInstance), so it returns the same cached object or the same kind of
     * fresh one.
     */
    public static PickList adresaPickList(boolean newInstance, int showValueType) {
        return adresaPickList(newInstance);
    }

    private static PickList adresaRepPickList = null;

    /**
     * Address list that shows only entries with A001_REP set. It is built once and then shared.
     */
    public static PickList adresaRepPickList() {
        if (adresaRepPickList == null) {
            // Built with newInstance true, so the filter added next goes on a separate data source
            // and does not change the shared address list.
            adresaRepPickList = adresaPickList(true);
            // The filter is added under index 0 on the data source of this list.
            adresaRepPickList.getDataSource().addFilter("A001_REP IS NOT NULL", 0);
        }
        return adresaRepPickList;
    }

    /**
     * Main address-book pick list. It opens a dialog with two quick-search forms, lets the user
     * edit, and has a cached fast-lookup list over name, street and town.
     */
    public static PickList adresaPickList(boolean newInstance) {
        if (adresaPickList != null && !newInstance) {
            return adresaPickList;
        }
        PickList tmpPickList = new PickList();
        // Passes newInstance on, so a fresh pick list also asks for a fresh data source.
        tmpPickList.setDataSource(adresarPickListDataSource(newInstance));
        QuickSearchForm form = new QuickSearchForm();
        // {$search} is replaced by the text the user types. The match is a case-insensitive prefix
        // on A001_NAZEV or A001_OSOBA, so "nov" finds "Novak" in either column.
        form.setSearchStringTemplate(
                "(((upper(A001_NAZEV) like upper('{$search}%'))) OR ((upper(A001_OSOBA) like upper('{$search}%'))))");
        form.setCaption("Hledat: Jm\u00e9no");
        tmpPickList.getDataSource().addSearchForm(form);
        // The form variable is reused. The first form was already added to the data source, so a
        // new object must be created for the town search on A001_OBEC.
        form = new QuickSearchForm();
        form.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
        form.setCaption("Hledat: M\u011bsto");
        tmpPickList.getDataSource().addSearchForm(form);
        // Dialog mode with AdresarPickListDialog as the click handler.
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        AdresarPickListDialog plc = new AdresarPickListDialog();
        tmpPickList.setPickListClick(plc);
        tmpPickList.setPickListColumn("A001_ID");
        tmpPickList.setShowColumns(
                new String[] { "A001_NAZEV" });
        tmpPickList.setLookUpColumn("A001_NAZEV");
        tmpPickList.setEditable(true);
        tmpPickList.setId("adresar.pickList");
        tmpPickList.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        // The list is cached before the fast list is attached. Callers get the same object, so the
        // cached list also ends up with the fast list.
        if (adresaPickList == null && !newInstance) {
            adresaPickList = tmpPickList;
        }
        // Builds the cached fast-lookup list from the configured list, so the key, show and lookup
        // settings above must already be in place.
        CachedFastPicklist cfp = CachedFastPicklist.buildFastPickList(tmpPickList,
                new String[] {"A001_NAZEV", "A001_ULICE", "A001_OBEC"});
        tmpPickList.setFastPickList(cfp);
        return tmpPickList;
    }

    private static PickList adresarSimplePickList = null;

    /**
     * Dialog list on the address data source, with two quick-search forms on name and town
     * columns. It caches only when newInstance is false.
     */
    public static PickList adresarSimplePickList(boolean newInstance) {
        if (adresarSimplePickList != null && !newInstance) {
            return adresarSimplePickList;
        }
        PickList tmpPickList = new PickList();
        // Passes newInstance on, so a fresh list also asks for a fresh data source.
        tmpPickList.setDataSource(adresarPickListDataSource(newInstance));
        tmpPickList.setPickListColumn("ID_N001");
        tmpPickList.setShowColumns(
                new String[] { "N001_NAZ1", "N001_NAZ2" });
        tmpPickList.setLookUpColumn("N001_NAZ1");

        QuickSearchForm form = new QuickSearchForm();
        form.setSearchStringTemplate(
                "(((upper(N001_NAZ1) like upper('{$search}%'))) OR ((upper(N001_NAZ2) like upper('{$search}%'))))");
        form.setCaption("Hledat: Jm\u00e9no");
        tmpPickList.getDataSource().addSearchForm(form);
        form = new QuickSearchForm();
        form.setSearchStringTemplate("(upper(N001_MESTO) like upper('{$search}%'))");
        form.setCaption("Hledat: M\u011bsto");
        tmpPickList.getDataSource().addSearchForm(form);
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);

        if (adresarSimplePickList == null && !newInstance) {
            adresarSimplePickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList orgStrukturaPickList = null;

    // organizacni struktura zamestnancu
    public static PickList orgStrukturaPickList(boolean newInstance) {
        // Unlike most builders here, newInstance true rebuilds the list and replaces the cached
        // tree pick list.
        if (orgStrukturaPickList == null || newInstance) {
            // Builds a tree model over G006HIER with column prefix "G006_" and a null connection.
            // The icon is loaded from the classpath resource /resource/img/user16.png.
            DBTreeModel treeModel = new DBTreeModel((Connection) null, "G006HIER",
                    "G006_", "Organiza\u010dn\u00ed struktura", null,
                    new ImageIcon(
                            PostOfficePickList.class.getResource("/resource/img/user16.png")));
            orgStrukturaPickList = TreePickList.getDBTreePickList(treeModel);

        }
        return orgStrukturaPickList;
    }

    private static PickList odesilatelPickList = null;

    /**
     * Dialog list of senders over the sender data source. P002_ID is stored, and the user types
     * against P002_A001_NAZEV.
     */
    public static PickList odesilatelPickList(boolean newInstance) {
        if (odesilatelPickList != null && !newInstance) {
            return odesilatelPickList;
        }
        PickList tmpPickList = new PickList();
        tmpPickList.setDataSource(odesilatelPickListDataSource(newInstance));
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        // Uses AdresarPickListClick from the outgoing-mail package as the click handler, where the
        // address lists above use AdresarPickListDialog.
        tmpPickList.setPickListClick(new AdresarPickListClick());
        tmpPickList.setPickListColumn("p002_id");
        tmpPickList.setShowColumns(
                new String[] { "P002_A001_NAZEV" });
        tmpPickList.setLookUpColumn("P002_A001_NAZEV");

        if (odesilatelPickList == null && !newInstance) {
            odesilatelPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList strediskoPickList = null;

    /**
     * Dialog list of cost centres with a fast-lookup list. It is cached only after the fast list
     * is attached.
     */
    public static PickList strediskoPickList(boolean newInstance) {
        if (strediskoPickList != null && !newInstance) {
            return strediskoPickList;
        }
        PickList tmpPickList = new PickList();
        tmpPickList.setDataSource(strediskoPickListDataSource(newInstance));
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        tmpPickList.setPickListColumn("P002_ID");
        tmpPickList.setShowColumns(
                new String[] { "P002_A001_NAZEV" });
        tmpPickList.setLookUpColumn("P002_A001_NAZEV");
        tmpPickList.setId("stredisko.picklist");
        // Built with no column array, unlike the address fast list, so its columns are left to
        // CachedFastPicklist.
        CachedFastPicklist cfp = CachedFastPicklist.buildFastPickList(tmpPickList);
        tmpPickList.setFastPickList(cfp);
        if (strediskoPickList == null && !newInstance) {
            strediskoPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList strediskoBezAdresyPickList = null;

    /**
     * Same data source and columns as strediskoPickList, but with no fast list and with null
     * values allowed.
     */
    public static PickList strediskoBezAdresyPickList(boolean newInstance) {
        if (strediskoBezAdresyPickList != null && !newInstance) {
            return strediskoBezAdresyPickList;
        }
        PickList tmpPickList = new PickList();
        tmpPickList.setDataSource(strediskoPickListDataSource(newInstance));
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        tmpPickList.setPickListColumn("P002_ID");
        // A field can be left without a cost centre.
        tmpPickList.setAllowNullValue(true);
        tmpPickList.setShowColumns(
                new String[] { "P002_A001_NAZEV" });
        tmpPickList.setLookUpColumn("P002_A001_NAZEV");
        tmpPickList.setId("strediskoBezAdresy.picklist");

        if (strediskoBezAdresyPickList == null && !newInstance) {
            strediskoBezAdresyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList uzivatelPickList = null;

    /**
     * Dialog list of users over PostOfficeDataSource.secUzivInit. The id_g001 value is stored, and
     * g001_login is both shown and matched.
     */
    public static PickList uzivatelPickList(boolean newInstance) {
        if (uzivatelPickList != null && !newInstance) {
            return uzivatelPickList;
        }
        PickList tmpPickList = new PickList();
        tmpPickList.setDataSource(PostOfficeDataSource.secUzivInit());
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        tmpPickList.setPickListColumn("id_g001");
        tmpPickList.setShowColumns(
                new String[] { "g001_login" });
        tmpPickList.setLookUpColumn("g001_login");
        if (uzivatelPickList == null && !newInstance) {
            uzivatelPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList uzivateleNoEditPickList = null;

    /**
     * Same user data source, but read-only. It shows g001_jmen while typed input is still matched
     * against g001_login.
     */
    public static PickList uzivateleNoEditPickList(boolean newInstance) {
        if (uzivateleNoEditPickList != null && !newInstance) {
            return uzivateleNoEditPickList;
        }
        PickList tmpPickList = new PickList();
        DataSource ds = PostOfficeDataSource.secUzivInit();
        tmpPickList.setDataSource(ds);
        tmpPickList.setPickListMode(PickList.MODE_DIALOG);
        tmpPickList.setPickListColumn("id_g001");
        tmpPickList.setShowColumns(
                new String[] { "g001_jmen" });
        tmpPickList.setLookUpColumn("g001_login");
        tmpPickList.setEditable(false);
        if (uzivateleNoEditPickList == null && !newInstance) {
            uzivateleNoEditPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList strediskoSimplePickList = null;

    /**
     * Simple list of cost centres by name, with a fast-lookup list. The key is stored and the name
     * is shown and matched.
     */
    public static PickList strediskoSimplePickList(boolean newInstance) {
        if (strediskoSimplePickList != null && !newInstance) {
            return strediskoSimplePickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder(
                        "P002_ID,P002_A001_NAZEV",
                        "P002STRED", "", "", "P002_A001_NAZEV"),
                new String[] { "P002_A001_NAZEV" },
                "P002_ID", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        tmpPickList.setLookUpColumn("P002_A001_NAZEV");
        // Hides the key column so only the name appears in the list.
        tmpPickList.getDataSource().getColumn("P002_ID").setVisible(false);
        tmpPickList.setId("strediskoSimplePickList");
        if (strediskoSimplePickList == null && !newInstance) {
            strediskoSimplePickList = tmpPickList;
        }
        // The list is cached before the fast list is attached. Callers get the same object, so the
        // cached list also ends up with the fast list.
        CachedFastPicklist fpl = CachedFastPicklist.buildFastPickList(tmpPickList);
        tmpPickList.setFastPickList(fpl);
        return tmpPickList;
    }

    private static PickList druhZasilkyPickList = null;

    /**
     * Editable list of P913DRUHZASILKY entries with a hidden sequence key and a required
     * description.
     */
    public static PickList druhZasilkyPickList(boolean newInstance) {
        if (druhZasilkyPickList != null && !newInstance) {
            return druhZasilkyPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P913DRUHZASILKY", "", "", ""),
                new String[] { "P913_POPIS" },
                "P913_ID", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        tmpPickList.setLookUpColumn("P913_POPIS");
        tmpPickList.getDataSource().getColumn("P913_ID").setVisible(false);
        // Because the key is a sequence column, a new entry typed into the editable list gets its
        // P913_ID automatically.
        tmpPickList.getDataSource().getColumn("P913_ID").setSequence(true);
        tmpPickList.getDataSource().getColumn("P913_POPIS").setRequired(true);
        tmpPickList.setEditable(true);
        // EDIT_MODE_NO on the data source; new entries come in through the editable pick list.
        tmpPickList.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        if (druhZasilkyPickList == null && !newInstance) {
            druhZasilkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList statPickList = null;

    /**
     * List of states from N314STAT. The N314_KOD code is stored, and the name is shown and
     * matched.
     */
    public static PickList statPickList(boolean newInstance) {
        if (statPickList != null && !newInstance) {
            return statPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder(
                        "N314_KOD, N314_NAZEV",
                        "N314STAT", "", "", ""),
                new String[] { "N314_NAZEV" },
                "N314_KOD", new String[][] {},
                DefaultApp.getConn().getLowConnection());
        tmpPickList.setLookUpColumn("N314_NAZEV");
        if (statPickList == null && !newInstance) {
            statPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList uctyPickList = null;

    /**
     * Editable list of P004UCTY accounts. P004_ID is stored, and both the account name and the
     * account number are shown.
     */
    public static PickList uctyPickList(boolean newInstance) {
        if (uctyPickList != null && !newInstance) {
            return uctyPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P004UCTY", "", "", ""),
                new String[] { "P004_NAZEVU", "P004_UCET" },
                "P004_ID", new String[][] { { "1", "\ufffd\ufffdty" } },
                DefaultApp.getConn().getLowConnection());
        tmpPickList.setEditable(true);
        if (uctyPickList == null && !newInstance) {
            uctyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList smlouvyZasilkyPickList = null;

    /**
     * List of P011SMLOZ contracts. P011_ID is stored, and three columns are shown.
     */
    public static PickList smlouvyZasilkyPickList(boolean newInstance) {
        if (smlouvyZasilkyPickList != null && !newInstance) {
            return smlouvyZasilkyPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P011SMLOZ", "", "", ""),
                new String[] { "P011_OBVOD", "P011_ZAKCIS", "P011_TYP_POD" },
                "P011_ID", new String[][] { {} },
                DefaultApp.getConn().getLowConnection());
        if (smlouvyZasilkyPickList == null && !newInstance) {
            smlouvyZasilkyPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList smlouvyAPickList = null;

    /**
     * List of P021SMLPKA contracts with P021_ID as the key.
     */
    public static PickList smlouvyAPickList(boolean newInstance) {
        if (smlouvyAPickList != null && !newInstance) {
            return smlouvyAPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P021SMLPKA", "", "", ""),
                new String[] { "P021_SMLOUVA" },
                "P021_ID", new String[][] { { "1", "\ufffd\ufffdty" } },
                DefaultApp.getConn().getLowConnection());
        if (smlouvyAPickList == null && !newInstance) {
            smlouvyAPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList smlouvyBPickList = null;

    /**
     * List of P022SMLPKB contracts with P022_ID as the key.
     */
    public static PickList smlouvyBPickList(boolean newInstance) {
        if (smlouvyBPickList != null && !newInstance) {
            return smlouvyBPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P022SMLPKB", "", "", ""),
                new String[] { "P022_SMLOUVA" },
                "P022_ID", new String[][] { { "1", "U\ufffdty" } },
                DefaultApp.getConn().getLowConnection());
        if (smlouvyBPickList == null && !newInstance) {
            smlouvyBPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList spadoveOblastiPickList = null;

    /**
     * List of P927 areas. P927_ID is stored, and the area name and number are shown.
     */
    public static PickList spadoveOblastiPickList(boolean newInstance) {
        if (spadoveOblastiPickList != null && !newInstance) {
            return spadoveOblastiPickList;
        }
        // Overrides the display text. When the list's own lookup gives null or only whitespace,
        // SpadoveOblastiDataProvider supplies the text, so keys not loaded in the data source can
        // still show a name.
        PickList tmpPickList = new PickList() {
            @Override
            public String getShowValueFor(Object value) {
                String superValue = super.getShowValueFor(value);
                // The value is trimmed first, so a text of only spaces counts as empty and also
                // goes to the provider.
                if (superValue == null || superValue.trim().length() == 0) {
                    return SpadoveOblastiDataProvider.getInstance().getShowValueFor(value);
                }
                return superValue;
            }
        };
        DataSource ds = PostOfficeDataSource.spadoveOblastiDataSource(true);
        // If PostOfficeDataSource returns null, no data source is attached. The display then
        // relies on the provider fallback above.
        if (ds != null) {
            tmpPickList.setDataSource(ds);
        }
        // The show columns are added one at a time to whatever the list already has.
        String[] showColumns = new String[] { "P927_OBEC", "P927_COBCE" };
        for (int i = 0; i < showColumns.length; i++) {
            tmpPickList.addShowColumn(showColumns[i]);
        }
        tmpPickList.setPickListColumn("P927_ID");
        if ("P927_OBEC" != null) {
            tmpPickList.setLookUpColumn("P927_OBEC");
        }
        tmpPickList.setId("spadoveOblasti.pickList");

        if (spadoveOblastiPickList == null && !newInstance) {
            spadoveOblastiPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList katastrPickList = null;

    /**
     * List of P921 cadastral areas. It has a separate data source for display, plus a per-value
     * fallback lookup for keys the list's own lookup does not resolve.
     */
    public static PickList katastrPickList(boolean newInstance) {
        if (katastrPickList != null && !newInstance) {
            return katastrPickList;
        }
        PickList tmpPickList = new PickList() {
            // Set when the anonymous list is created, so the display source is fetched even when a
            // cached list is returned later.
            private DataSource showDataSource = PostOfficeDataSource.katastryDataSource2(true);
            
            @Override
            public DataSource getShowDataSource() {
                // When PostOfficeDataSource returns null for the display source, the base class's
                // own show source is used.
                if (showDataSource == null) {
                    return super.getShowDataSource();
                } else {
                    return showDataSource;
                }
            }

            @Override
            public String getShowValueFor(Object value) {
                if (value != null && value.toString().equals(Integer.toString(126873))) {
                    System.err.println("tester " + value);
                }
                
                // The base lookup comes first. The fallback below runs only when it returns
                // nothing, and only for a non-null key.
                String superShow = super.getShowValueFor(value);
                
                if (value != null && value.toString().equals(Integer.toString(126873))) {
                    System.err.println("tester " + value + " - " + superShow);
                }
                System.err.println(value + " - " + superShow);
                // The fallback looks the key up in the data source from
                // katastryDataSourceForShowValue. The row is found by the pick list column index
                // of this list.
                if ((superShow == null || superShow.trim().length() == 0) && value != null) {
                    DataSource ds = PostOfficeDataSource.katastryDataSourceForShowValue(false);
                    int index = ds.getRowIndex(getPickListColumnIndex(), value);
                    if (index < 0 && !isVyzadujePresne()) {
                        // hodnota v ciselniku neni, zobrazi se primo
                        superShow = value != null ? value.toString() : "";
                    } else if (index >= 0) {
                        // Reached only when the key was found in the show-value source.
                        if (ds.getValueAt(index, "P921_OBEC") == null && ds.getValueAt(index, "P921_COBCE") == null) {
                            superShow = "";
                        } else {
                            // The text starts empty, so a row that has only P921_COBCE gives " B",
                            // not "null B".
                            superShow = "";
                            if (ds.getValueAt(index, "P921_OBEC") != null) {
                                superShow = (String)ds.getValueAt(index, "P921_OBEC");
                            }
                            // The space is always added. For example, OBEC "A" with COBCE "B"
                            // gives "A B", and OBEC "A" alone gives "A ".
                            superShow += " ";
                            if (ds.getValueAt(index, "P921_COBCE") != null) {
                                superShow += (String)ds.getValueAt(index, "P921_COBCE");
                            }
                        }
                        // Only texts from the fallback lookup are stored in valueCache, and only
                        // when the cache is turned on. This includes the empty string for a row
                        // where both columns are null. When the key is not found and an exact
                        // match is required, the base result is returned unchanged.
                        if (isUseShowValueCache() && superShow != null) {
                            valueCache.put(value, superShow);
                        }
                    }
                }
                System.err.println(value + " - " + superShow);
                return superShow;
            }
        };

        // Tries katastryDataSource2 first and uses katastryDataSource when that returns null.
        DataSource ds = PostOfficeDataSource.katastryDataSource2(true);
        if (ds != null) {
            tmpPickList.setDataSource(ds);
        } else {
            tmpPickList.setDataSource(PostOfficeDataSource.katastryDataSource(true));
        }
        // The show columns are added one at a time to whatever the list already has.
        String[] showColumns = new String[] { "P921_OBEC", "P921_COBCE" };
        for (int i = 0; i < showColumns.length; i++) {
            tmpPickList.addShowColumn(showColumns[i]);
        }
        // The stored value is P921_ID. Typed input is matched against P921_OBEC.
        tmpPickList.setPickListColumn("P921_ID");
        if ("P921_OBEC" != null) {
            tmpPickList.setLookUpColumn("P921_OBEC");
        }
        tmpPickList.setId("katastry.pickList");

        if (katastrPickList == null && !newInstance) {
            katastrPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList nastaveniCrypta = null;

    /**
     * Editable list of P023NASTAVENICRYPTA settings. P023_ID is stored and P023_ADRESAR is shown.
     */
    public static PickList nastaveniCrypta(boolean newInstance) {
        if (nastaveniCrypta != null && !newInstance) {
            return nastaveniCrypta;
        }
        PickList tmpPickList = PickList.createPickList(
                SQLBuilder.createBuilder("*", "P023NASTAVENICRYPTA", "", "", ""),
                new String[] { "P023_ADRESAR" },
                "P023_ID", new String[][] { {} },
                DefaultApp.getConn().getLowConnection());
        tmpPickList.setEditable(true);
        if (nastaveniCrypta == null && !newInstance) {
            nastaveniCrypta = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList duvodZamitnuti = null;

    /**
     * Combo list of rejection reasons, built once. It joins a fixed set of codes with the rows
     * that DataSourceFactory.reasonRejectMessage returns.
     */
    public static PickList duvodZamitnuti() {
        if (duvodZamitnuti == null) {
            duvodZamitnuti = new PickList();
            // The mode and id are set right after creation, before the data source exists.
            duvodZamitnuti.setPickListMode(PickList.MODE_COMBO);
            duvodZamitnuti.setId("JednaciCislaDruhPickList");

            // The in-memory server rebuilds its rows on every reopen. Reloading the list therefore
            // also picks up changes to the stored reasons.
            SimpleDataServer server = new SimpleDataServer() {
                @Override
                public void reopen() {
                    // The stored reasons are fetched before clear, then added after the fixed
                    // rows. The fixed codes always come first in the list.
                    DataSource ds = DataSourceFactory.reasonRejectMessage(false);
                    // Without clear, each reopen would add every row again.
                    clear();
                    add(new String[] { "SIZE", "Zpr\u00e1va je p\u0159\u00edli\u0161 velk\u00e1" });
                    add(new String[] { "WRONGSIG", "Elektronick\u00fd podpis nen\u00ed akceptov\u00e1n" });
                    add(new String[] { "WRONGCIPH", "Zpr\u00e1vu se nepoda\u0159ilo de\u0161ifrovat" });
                    add(new String[] { "NOSIG", "Zpr\u00e1va nen\u00ed podepsan\u00e1" });
                    add(new String[] { "UNKNOWNSIG",
                            "Zpr\u00e1va je podepsan\u00e1, ale podpis nen\u00ed mo\u017en\u00e9 ov\u011b\u0159it" });
                    add(new String[] { "REVOKCERT", "Certifik\u00e1t odes\u00edlatele byl revokov\u00e1n" });
                    add(new String[] { "PATHERROR", "Certifik\u00e1t odes\u00edlatele nen\u00ed d\u016fv\u011bryhodn\u00fd" });
                    add(new String[] { "USERREJECT", "Zpr\u00e1va byla zam\u00edtnuta obsluhou" });
                    add(new String[] { "ATTACHTYPE", "Zpr\u00e1va m\u00e1 nepodporovan\u00fd form\u00e1t p\u0159\u00edlohy" });
                    add(new String[] { "PARSEERROR", "Do\u0161lo k chyb\u011b p\u0159i zpracov\u00e1n\u00ed zpr\u00e1vy" });
                    // Each stored reason becomes one row with its E902_KOD and E902_TEXT. The text
                    // must not be null, because replace is called on it.
                    for (int i = 0; i < ds.getRowCount(); i++) {
                        String text = (String) ds.getValueAt(i, "E902_TEXT");
                        // Every two-character sequence backslash-n in the stored text is turned
                        // into the platform line separator. "a\nb" stored this way becomes two
                        // lines.
                        add(new String[] { (String) ds.getValueAt(i, "E902_KOD"),
                                text.replace("\\n", System.getProperty("line.separator")) });
                    }
                }
            };
            // Columns are added after the server is made but before the first reopen, so the
            // two-element rows line up with ID and Popis.
            DataSource ds = new DataSource(server);
            Column col = new Column("ID", "ID", String.class, false, true, false);
            ds.addColumn(col);
            col = new Column("Popis", "Popis", String.class, true, true, false);
            col.setWidth(380);
            ds.addColumn(col);

            // Together with zero new rows and EDIT_MODE_NO_EDITING, this keeps the list read-only.
            ds.setVysedniKdyzNejdeEditovat(false);
            ds.setMaxNewLinesCount(0);
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
            // Called once by hand to fill the rows before the data source is attached to the pick
            // list.
            server.reopen();

            duvodZamitnuti.setDataSource(ds);
            duvodZamitnuti.setShowColumns(new String[] { "Popis" });
            duvodZamitnuti.setPickListColumn("ID");
            // Exact match is off, so a code not in the list stays in the field.
            duvodZamitnuti.setVyzadujePresne(false);
        }

        return duvodZamitnuti;
    }

    private static PickList adresarEmailPickList = null;

    /**
     * Address-book list used for picking by name. It is built once over every A001ADRESA column,
     * with edit mode turned off and AdresarPickListDialog as the click handler.
     */
    public static PickList adresarEmailPickList() {
        if (adresarEmailPickList == null) {
            DBDataServer server = new DBDataServer("*", "A001ADRESA", "", "", "");
            try {
                server.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A failed open is only printed; edit mode is turned off and the pick list is built
            // either way.
            server.getDataSource().killEditMode();
            adresarEmailPickList = PickList.createPickList(server.getDataSource(),
                    "A001_ID", new String[] { "A001_NAZEV" });
            adresarEmailPickList.setId("osobaPickList");
            AdresarPickListDialog dlg = new AdresarPickListDialog();
            adresarEmailPickList.setPickListClick(dlg);
        }
        return adresarEmailPickList;
    }

    private static PickList osobaPickList = null;

    /**
     * List of people from G100OSOBA, built once. It shows surname then first name and uses the
     * default OsobaPickListDialog.
     */
    public static PickList osobaPickList() {
        if (osobaPickList == null) {
            DBDataServer server = new DBDataServer("*", "G100OSOBA", "", "", "");
            try {
                server.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            server.getDataSource().killEditMode();
            osobaPickList = PickList.createPickList(server.getDataSource(), "G100_ID",
                    new String[] { "G100_PRIJMENI", "G100_JMENO" });
            osobaPickList.setId("osobaPickList");
            OsobaPickListDialog dlg = new OsobaPickListDialog();
            osobaPickList.setPickListClick(dlg);
        }
        return osobaPickList;
    }

    private static PickList pracovniciPickList = null;

    /**
     * List of people whose dialog uses the OsobaPickListDialog.TYP_PRACOVNICI type. With
     * newInstance true it is built fresh every time; otherwise it is cached and given a
     * fast-lookup list.
     */
    public static PickList pracovniciPickList(boolean newInstance) {
        if (pracovniciPickList == null || newInstance) {
            DBDataServer server = new DBDataServer("*", "G100OSOBA", "", "", "");
            try {
                server.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            server.getDataSource().killEditMode();
            PickList tmpPickList = null;
            tmpPickList = PickList.createPickList(server.getDataSource(), "G100_ID",
                    new String[] { "G100_PRIJMENI", "G100_JMENO" });
            tmpPickList.setId("osobaPickList");
            OsobaPickListDialog dlg = new OsobaPickListDialog(OsobaPickListDialog.TYP_PRACOVNICI,
                    false);
            tmpPickList.setPickListClick(dlg);
            // A fresh instance returns here, so it gets no fast list and does not touch the cache.
            if (newInstance) {
                return tmpPickList;
            } else {
                pracovniciPickList = tmpPickList;
            }

            // The fast list is built from the dialog's own data source, not from the server opened
            // above. The dialog's data source must therefore exist once the dialog is constructed.
            PickList toCache = PickList.createPickList(dlg.getDataSource(), "G100_ID",
                    new String[] { "G100_PRIJMENI", "G100_JMENO" });
            CachedFastPicklist cfp = CachedFastPicklist.buildFastPickList(toCache, new String[] {
                    "G100_PRIJMENI", "G100_JMENO" });
            tmpPickList.setFastPickList(cfp);
        }
        return pracovniciPickList;
    }

    private static PickList p915 = null;

    /**
     * List of P915CISLADOSLA entries, built once. P915_ID is stored and P915_POPIS is shown.
     */
    public static PickList p915() {
        if (p915 == null) {
            p915 = PickList.createPickList(
                    DataSource.createTableDataSource("P915CISLADOSLA"),
                    "P915_ID", new String[] { "P915_POPIS" });
        }
        return p915;
    }

    private static PickList polozkyZasilkyDoslaPL = null;

    /**
     * Editable list of item rows for the detail data source built from masterSource. masterSource
     * is used only on the first call; later calls return the cached list whatever source they
     * pass.
     */
    public static PickList polozkyZasilkyDosla(DataSource masterSource) {
        if (polozkyZasilkyDoslaPL == null) {
            polozkyZasilkyDoslaPL = PickList.createPickList(
                    PolozkyZasilkyDSFactory.polozkyZasilkyDetailDosla(masterSource, true),
                    "P000_ID", new String[] { "P000_POZNAMKA,P002_ID" });
            polozkyZasilkyDoslaPL.setEditable(true);
            polozkyZasilkyDoslaPL.getDataSource().killEditMode();
            polozkyZasilkyDoslaPL.setId("pickList.zasilky.polozky");
        }
        return polozkyZasilkyDoslaPL;
    }

    private static PickList polozkyZasilkyOdchoziPL = null;

    /**
     * Built with the same factory call, key, columns and id as polozkyZasilkyDosla, but cached in
     * its own field. It is also tied to the masterSource of its first call.
     */
    public static PickList polozkyZasilkyOdchozi(DataSource masterSource) {
        if (polozkyZasilkyOdchoziPL == null) {
            polozkyZasilkyOdchoziPL = PickList.createPickList(
                    PolozkyZasilkyDSFactory.polozkyZasilkyDetailDosla(masterSource, true),
                    "P000_ID", new String[] { "P000_POZNAMKA,P002_ID" });
            polozkyZasilkyOdchoziPL.setEditable(true);
            polozkyZasilkyOdchoziPL.getDataSource().killEditMode();
            polozkyZasilkyOdchoziPL.setId("pickList.zasilky.polozky");
        }
        return polozkyZasilkyOdchoziPL;
    }

    private static PickList stavZpracovaniDoslaPickList = null;
    private static PickList stavZpracovaniOdchoziPickList = null;

    /**
     * List of processing states from the data source for this list. P917_ID is stored, P917_POPIS
     * is shown, and P917_POPIS is also the fourth createPickList argument.
     */
    public static PickList stavZpracovaniDoslaPickList(boolean newInstance) {
        if (stavZpracovaniDoslaPickList != null && !newInstance) {
            return stavZpracovaniDoslaPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                PostOfficeDataSource.stavZpracovaniZasilkyDoslaDataSource(true),
                "P917_ID", new String[] { "P917_POPIS" }, "P917_POPIS");
        tmpPickList.setId("pickList.zasilky.stavZpracovani");

        if (stavZpracovaniDoslaPickList == null && !newInstance) {
            stavZpracovaniDoslaPickList = tmpPickList;
        }
        return tmpPickList;
    }

    /**
     * Same shape as stavZpracovaniDoslaPickList, with its own data source factory and id. Its
     * fourth createPickList argument is P917_RAZENI instead of P917_POPIS.
     */
    public static PickList stavZpracovaniOdchoziPickList(boolean newInstance) {
        if (stavZpracovaniOdchoziPickList != null && !newInstance) {
            return stavZpracovaniOdchoziPickList;
        }
        PickList tmpPickList = PickList.createPickList(
                PostOfficeDataSource.stavZpracovaniZasilkyOdchoziDataSource(true),
                "P917_ID", new String[] { "P917_POPIS" }, "P917_RAZENI");
        tmpPickList.setId("pickList.zasilky.odchozi.stavZpracovani");

        if (stavZpracovaniOdchoziPickList == null && !newInstance) {
            stavZpracovaniOdchoziPickList = tmpPickList;
        }
        return tmpPickList;
    }

    private static PickList hmotnostniKategoriePickList = null;

    /**
     * List of P918 categories from HmotnostniKategorieDSFactory. P918_ID is stored, both the
     * description and the category are shown, and it is cached when newInstance is false.
     */
    public static PickList hmotnostniKategoriePickList(boolean newInstance) {
        if (hmotnostniKategoriePickList != null && !newInstance) {
            return hmotnostniKategoriePickList;
        }
        PickList tmpPickList = PickList.createPickList(
                HmotnostniKategorieDSFactory.hmotnostniKategorieDataSource(true),
                "P918_ID", new String[] { "P918_POPIS", "P918_KATEGORIE" },
                "P918_POPIS");
        tmpPickList.setId("pickList.hmotnostni.kategorie");

        if (hmotnostniKategoriePickList == null && !newInstance) {
            hmotnostniKategoriePickList = tmpPickList;
        }
        return tmpPickList;
    }

}
