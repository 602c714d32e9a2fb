/*
 * Builds the data sources that the post-office import works with: an address book over A001ADRESA,
 * outgoing mail over P000KORESP, and a prefix-to-mail-type table over P700_PODACINATYP. The
 * address and prefix sources are built once and kept in static fields, so every caller shares one
 * open instance. The mail source is built new on each call. Each builder adds prepare hooks to a
 * DBDataServer and then sets options on the resulting source. If opening the address or prefix
 * source fails, the error is printed and null is returned.
 */
package cz.solrero.postoffice.importy;

import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.PostovniZasilkyDSPrepare;
import cz.solrero.postoffice.importy.target.PodaciNaTypZasilky;

public class PostOfficeImportUtil {

    private static DataSource adresarImportDataSource = null;
    private static DataSource zasilkyImportDataSource = null;
    private static DataSource podaciNaTypDataSource = null;

    /**
     * A failed build returns null and leaves the field null, so the next call tries again instead
     * of caching the failure.
     */
    public static DataSource adresarImportDataSource() {
        if (adresarImportDataSource == null) {
            adresarImportDataSource = adresarMasterInit("*", "");
        }
        return adresarImportDataSource;
    }


    /**
     * Uses the given column list and WHERE filter over A001ADRESA, with no extra clauses. Returns
     * the opened source, or null if opening or setup throws.
     */
    private static DataSource adresarMasterInit(String select, String filter) {
        DBDataServer ds = new DBDataServer();
        SQLBuilder sb = SQLBuilder.createBuilder(select, "A001ADRESA", filter, "", "");
        ds.setSqlBuilder(sb);


        DataSource src = null;

        // Runs for each column and sets defaults: the name column is searchable, the subject type
        // defaults to "P", the country gets a country pick list and defaults to "CZ", and the bank
        // code gets a bank pick list.
        ds.addPrepare(new DefaultDataSourcePrepare() {
            @Override
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("A001_NAZEV")) {
                    column.setSearchable(true);
                }
                else if (column.isIdentifiedBy("N301_KODTS")) {
                    column.setDefaultValue("P");
                }


                else if (column.isIdentifiedBy("A900_ID_STAT")) {
                    column.setPickList(PostOfficePickList.statPickList(false));
                    column.setDefaultValue("CZ");
                }
                else if (column.isIdentifiedBy("A903_ID")) {
                    column.setPickList(PickListFactory.bankCode(true));
                }
            }
        });
        try {
            ds.open();
            src = ds.getDataSource();
            // Set on the opened source: A001_ID is marked as sequence-filled, so imported rows
            // need no key, and a row without a name is rejected as incomplete.
            src.getColumn(src.getColumnIndex("A001_ID")).setSequence(true);
            src.getColumn("A001_NAZEV").setRequired(true);

            src.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);

            // The quick search matches the start of the town name and ignores case, e.g. typing
            // "Br" gives upper(A001_OBEC) like upper('Br%').
            QuickSearchForm qsFrm = new QuickSearchForm();
            if (DefaultApp.getConn().getDbType()==Connection.DB_FIREBIRD)
                qsFrm.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
            else
                qsFrm.setSearchStringTemplate("(upper(A001_OBEC) like upper('{$search}%'))");
            qsFrm.setCaption("Hledat: Město");
            src.addSearchForm(qsFrm);
            // Builds a subject-type pick list from N301TSUB on the server's low-level connection,
            // showing N301_NAZTS and keyed by N301_KODTS.
            PickList.createPickList(
                SQLBuilder.createBuilder("N301_KODTS,N301_NAZTS", "N301TSUB", "", "", "")
                , new String[] {"N301_NAZTS"}, "N301_KODTS"
                , new String [][] {{"1", "Typ subjektu"}},ds.getConnection().getLowConnection());

            return src;
        }
        catch (Exception ex) {
            // Callers must handle a null result.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the normal filter, not the import-only one.
     */
    public static DataSource postovniZasilkyDataSourceInit() {
        return postovniZasilkyDataSourceInit(false);
    }

    /**
     * Builds the filter in layers. With forImport it becomes (P000_TYP='Z' AND P000_ID=-2). A user
     * without full read rights then gets that whole expression ANDed with the P002_ID pair for
     * their own centre, inside another pair of brackets.
     */
    public static DataSource postovniZasilkyDataSourceInit(boolean forImport) {
        String slct = "*";
        String frm = "P000KORESP";
        String where = "P000_TYP='Z'";
        if (forImport) where = "(" + where + " AND " + "P000_ID=-2)";
        if (!PostOfficePrava.muzeCistVsechno()) {
            where = "("+where + " AND " +
                    SQLBuilder.getWherePair("P002_ID", PostOfficePredplneni.getStrediskoProUzivatele()) +
                    ")";
        }
        // Unlike the other builders, this method does not open the server, and it does not cache
        // the result.
        DBDataServer ds =
            new DBDataServer(
                SQLBuilder.createBuilder(
                    slct,
                    frm,
                    where,
                    "",
                    ""));

        ds.addPrepare(new PostovniZasilkyDSPrepare(new String[]{"P000_DOBIRKA", "P000_DATUM", "P000_HMOTNOST", "P910_ID_DOBIRKA", "P000_UDANA", "P911_ID_TYP_ZASILKY", "P000_CASTKA", "P000_VS", "P000_PODACI","P000_AD_A001_ID","P000_UZAVERKA"}, null));
        ds.addPrepare(new DefaultDataSourcePrepare() {
            @Override
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("P000_AD_A900_ID_STAT"))
                    column.setDefaultValue("CZ");
            }

        });

        // The source starts outside edit mode, allows copying rows, and sorts by P000_ID by
        // default.
        ds.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        ds.getDataSource().setVysedniKdyzNejdeEditovat(true);
        ds.getDataSource().setAllowCopy(true);
        ds.getSqlBuilder().setDefaultSortColumn("P000_ID");

        // The id and caption mark this source as the outgoing-mail list.
        ds.getDataSource().setId("odchoziposta");
        ds.getDataSource().setPopis("Odchozí pošta");
        return ds.getDataSource();
    }

    public static DataSource podaciNaTypDataSource() {
        // Lazily built and shared in the same way as the address source, so a null result is
        // retried on the next call.
        if (podaciNaTypDataSource==null)
            podaciNaTypDataSource = podaciNaTypDataSourceInit();
        return podaciNaTypDataSource;
    }

    private static DataSource podaciNaTypDataSourceInit() {
        DBDataServer ds = new DBDataServer();
        SQLBuilder sb = SQLBuilder.createBuilder("*", "P700_PODACINATYP", "", "", "");
        ds.setSqlBuilder(sb);


        DataSource src = null;

        ds.addPrepare(new DefaultDataSourcePrepare() {
            // Sets options for the whole source. P700_ID is hidden, required and sequence-filled.
            // The prefix and mail type are required, and the type is picked from the list of all
            // mail types. Deletes happen without a confirmation prompt.
            @Override public void prepareDataSource(DataSource ds) {

                ds.getColumn("P700_ID").setRequired(true);
                ds.getColumn("P700_ID").setSequence(true);
                ds.getColumn("P700_ID").setVisible(false);
                ds.getColumn("P700_PREFIX").setRequired(true);
                ds.getColumn("P911_ID_TYP_ZASILKY").setRequired(true);
                ds.getColumn("P911_ID_TYP_ZASILKY").setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
                ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
                ds.setDeleteQuestionEnabled(false);
                ds.setVysedniKdyzNejdeEditovat(true);

            }
        });
        try {
            ds.open();
            src = ds.getDataSource();
            // Every added, deleted or changed row calls PodaciNaTypZasilky.updateMap(), so its map
            // follows this table. The before-events and reopen do nothing.
            src.addDataSourceValueChangedListener(new DataSourceValueChangedListener() {
                public void beforeRowAdded(DataSourceValueChangedEvent e) {
                }

                public void beforeRowDeleted(DataSourceValueChangedEvent e) {
                }

                public void beforeValueChanged(DataSourceValueChangedEvent e) {
                }

                public void reopened(DataSourceValueChangedEvent e) {
                }

                public void rowAdded(DataSourceValueChangedEvent e) {
                    PodaciNaTypZasilky.updateMap();
                }

                public void rowDeleted(DataSourceValueChangedEvent e) {
                    PodaciNaTypZasilky.updateMap();
                }

                @Override
                public void valueChanged(DataSourceValueChangedEvent e) {
                    PodaciNaTypZasilky.updateMap();
                }
            });
            return src;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
