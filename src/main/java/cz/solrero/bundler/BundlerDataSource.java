/*
 * Builds the data sources for the bundler screens and caches them. Each public factory either
 * returns a cached instance held in a static field or, when asked for a new instance, builds one
 * that is never stored; the matching private init method sets up a DBDataServer or
 * SimpleDataServer, configures columns through a DefaultDataSourcePrepare, opens it and sets the
 * edit mode. Several sources are linked master-to-detail with DS2DSConnection: mailingyDS over
 * svazkyDS and zasilkyDS, svazkyDS over adresyDleSvazku, and barvyDataSource over
 * adresyDleSpravnosti. Asking for a detail's shared instance therefore also creates its master's
 * shared instance. Init methods print ClassNotFoundException or SQLException and return null.
 */
package cz.solrero.bundler;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.check.PscValueModifier;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DS2DSConnection;

import java.sql.SQLException;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Trida, ktera vraci ruzne datove zdroje ve formatu:
 * <code>public static DataSource <b>nazevTabulkyDS</b>()</code>
 */
public class BundlerDataSource {

    /**
     * Tato metoda vraci zdroj dat k tabulce <code>P403SVAZKY</code>. Pozor:
     * zvazkovanost je urcena formou master-detail na tabulku <code>P401MAILINGY</code>:
     * spojeni je zalozeno sloupcem <code>P401_ID</code>,
     * ktery je zaroven hlavnim klicem tabulky mailingu a zaroven
     * navazuje na tabulku svazku.
     *
     * Datasourca vraci vsechny svazky vsech aktualnich mailignu. Pokud
     * chceme svazkovou tabulku pro konkretni mailing, je mozne volat
     * predkonstruovanou metodu {@link #svazkyDSProMailing(Object)}, kdy
     * i SQL dotaz selektuje jen ty radky, ktere patri dotycnemu mailingu.
     *
     * @return zdroj dat k tabulce svazku: {@link DataSource}.
     */
    public static DataSource svazkyDS(boolean newInstance) {
        // The shared path returns the cached instance when one exists. With newInstance true a
        // fresh source is built every time and is neither cached nor linked to the mailing master,
        // so it shows the rows of every mailing.
        if (!newInstance) {
            if (svazkyDS != null) {
                return svazkyDS;
            }
        }
        // A null mailingId gives an empty WHERE clause in svazkyDSInit, so this source holds the
        // P403SVAZKY rows of all mailings.
        DataSource ds = svazkyDSInit(null);
        if (!newInstance) {
            // The field is set before the master link is made, so later calls get this same
            // instance even while mailingyDS is still being created below.
            svazkyDS = ds;
            // udelat z toho master
            DataSource ds2MasterTemp = mailingyDS(false);
            DS2DSConnection.createConnection(
                    ds2MasterTemp,
                    ds, new String[]{"P401_ID"}, new String[]{"P401_ID"});
        }
        return ds;
    }

    /**
     * Each call builds a new, uncached source whose SQL selects only the bundles of the given
     * mailing. No master connection is made, so it does not follow the current mailing.
     */
    public static DataSource svazkyDSProMailing(Object mailingId) {
        return svazkyDSInit(mailingId);
    }

    private static DataSource svazkyDSInit(Object mailingId) {
        // For example, a mailingId of 12 yields the WHERE pair for P401_ID and 12, while null
        // leaves the query unfiltered, as svazkyDS needs.
        String where = mailingId == null ? "" : SQLBuilder.getWherePair("P401_ID", mailingId);
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P403SVAZKY", where,
                "", "P401_SVAZEK"));
        server.getSqlBuilder().setDefaultSortColumn("P401_SVAZEK");
        // The else-if chain gives each column at most one setting. P403_ID is filled from a
        // sequence, and P401_ID and P401_OD_DO must be filled in. P401_ID is also the key used for
        // the link to the mailing master.
        server.addPrepare(new DefaultDataSourcePrepare(
                new String[]{"P401_SVAZEK", "P401_CISLO", "P401_OD_DO",
                    "P401_OKR_UZEL", "P401_OKRES", "P401_PSC_START",
                    "P401_PSC_END"}) {
            public void prepareColumn(Column c) {
                if (c.isIdentifiedBy("P403_ID")) {
                    c.setSequence(true);
                } else if (c.isIdentifiedBy("P401_ID")) {
                    c.setRequired(true);
                } else if (c.isIdentifiedBy("P401_OD_DO")) {
                    c.setRequired(true);
                }

            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            // Bundle rows are only displayed here and are opened in the no-editing mode.
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
            return ds;
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        }
        // This line is reached only after one of the two exceptions has been printed. Callers such
        // as svazkyDS then receive or cache null.
        return null;
    }
    /**
     * Holds the shared instance used by svazkyDS(false) and by adresyDleSvazku as its master.
     */
    private static DataSource svazkyDS = null;

    /**
     * Zdroj dat mailingu (tabulka <code>P401MAILINGY</code>).
     *
     * @param newInstance pokud <code>true</code>, vytvori se nova instance;
     * pokud <code>false</code>, vraci se sdilena hlavni instance
     * (pri prvnim volani se vytvori).
     * @return instance {@link DataSource},
     * ktera je bud hlavni (kdyz je zadano <code>false</code>), nebo nova
     * (kdyz je zadano <code>true</code>).
     */
    public static DataSource mailingyDS(boolean newInstance) {
        // Same caching pattern as svazkyDS. The shared instance is also the master that svazkyDS,
        // zasilkyDS and adresyDleSpravnosti rely on.
        if (!newInstance) {
            if (mailingyDS != null) {
                return mailingyDS;
            }
        }
        DataSource ds = mailingyDSInit();
        if (!newInstance) {
            mailingyDS = ds;
            // Only the shared instance gets the ZhasinacZasilek listener. Instances built with
            // newInstance true have no such listener.
            mailingyDS.addMDListener(new ZhasinacZasilek());
        }
        return ds;

    }

    private static DataSource mailingyDSInit() {
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P401MAILINGY", "", "", "P401_DATUM"));
        // Subclass that locks finished mailings. When the row's P401_UZAVRENA equals "A", only the
        // eight columns listed below still defer to the normal editability, and every other column
        // returns false. For example, P401_POPIS on such a row is not editable, while P401_CENA is
        // editable when super allows it. Any other value, including null, leaves all columns to
        // super.
        DataSource ds = new DataSource(server) {

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // The flag is read from the row being asked about, not from the current row, so
                // each row is judged on its own.
                Object o = getValueAt(rowIndex, "P401_UZAVRENA");
                if ((o != null) && (o.equals("A"))) {
                    Column c = getColumn(columnIndex);
                    if (c.isIdentifiedBy("P401_PLACPREV")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_CISLOSMLOUVY")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_PSCPODACI")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_NAZEVPODACI")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_POZNAMKA")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_NEVRACET")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_CENA")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    } else if (c.isIdentifiedBy("P401_PLATBA")) {
                        return super.isCellEditable(rowIndex, columnIndex);
                    }
                    // Any column not matched above, such as P401_DATUM or P401_HMOTNOST, is
                    // read-only on a row marked "A".
                    return false;
                }
                return super.isCellEditable(rowIndex, columnIndex);
            }
        };
        // The builder was created with P401_DATUM in its last argument, but P401_ID is set here as
        // the default sort column.
        server.getSqlBuilder().setDefaultSortColumn("P401_ID");
        // Because the subclass instance is constructed by hand, it must be registered with the
        // server. Other init methods that use no subclass take server.getDataSource() instead.
        server.setDataSource(ds);
        // The default column list has 14 names. The SK variant below has 12: it drops
        // P401_PLACPREV, P401_NEVRACET, P420_ID_FORMAT and P401_VYSKA, and adds P401_CISLOTARIFY
        // and P401_PLATBA.
        String[] ar = new String[]{"P401_DATUM", "P401_POPIS", "P401_HMOTNOST", "P401_POCET", "P401_NEPRIHAZOVAT",
            "P401_PLACPREV", "P401_CISLOSMLOUVY", "P401_PSCPODACI", "P401_NAZEVPODACI", "P401_NEVRACET",
            "P401_POZNAMKA", "P420_ID_FORMAT", "P401_VYSKA", "P401_CENA"};
        if (BundlerCustomizations.isSK()) {
            ar = new String[]{"P401_DATUM", "P401_POPIS", "P401_HMOTNOST", "P401_POCET", "P401_NEPRIHAZOVAT",
                "P401_CISLOSMLOUVY", "P401_PSCPODACI", "P401_NAZEVPODACI", "P401_POZNAMKA", "P401_CENA",
                "P401_CISLOTARIFY", "P401_PLATBA"};
        }
        server.addPrepare(new DefaultDataSourcePrepare(ar) {

            // Each branch matches one column, so the order of the chain does not matter. Apart
            // from P401_ID, P002_ID, P401_DATUM, P401_POPIS and P401_HMOTNOST, every configured
            // column is marked autoCopy.
            public void prepareColumn(Column c) {
                if (c.isIdentifiedBy("P401_ID")) {
                    c.setSequence(true);
                } else if (c.isIdentifiedBy("P002_ID")) {
                    c.setDefaultValue(new Integer(0));
                } else if (c.isIdentifiedBy("P401_DATUM")) {
                    // The Date is created when the column is prepared, that is when the source is
                    // built, so the default holds that moment rather than the time a row is added.
                    c.setDefaultValue(new Date());
                    c.setRequired(true);
                } else if (c.isIdentifiedBy("P401_POPIS")) {
                    c.setRequired(true);
                    // P401_POPIS is required and drawn with MailingPopisRenderer. zasilkyDS also
                    // refuses new shipment rows while the master's P401_POPIS is blank.
                    c.setTableCellRenderer(new MailingPopisRenderer());
                } else if (c.isIdentifiedBy("P401_HMOTNOST")) {
                    c.setDruhHodnoty(Column.DRUH_HMOTNOST);
                } else if (c.isIdentifiedBy("P401_PLACPREV")) {
                    c.setColumnClass(Boolean.class);
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_CISLOSMLOUVY")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_PSCPODACI")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_NAZEVPODACI")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_VYSKA")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_CISLOTARIFY")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P401_NEPRIHAZOVAT")) {
                    c.setAutoCopy(true);
                    c.setColumnClass(Boolean.class);
                } else if (c.isIdentifiedBy("P401_PLATBA")) {
                    c.setAutoCopy(true);
                    // The pick list and the default value apply whenever a P401_PLATBA column is
                    // present, whatever the isSK result.
                    c.setPickList(BundlerPickList.p401platba());
                    c.setDefaultValue("Platené prevodom");
                } else if (c.isIdentifiedBy("P401_CENA")) {
                    c.setAutoCopy(true);
                } else if (c.isIdentifiedBy("P420_ID_FORMAT")) {
                    c.setAutoCopy(true);
                    c.setPickList(BundlerPickList.formatPickList(false));
                } else if (c.isIdentifiedBy("P401_NEVRACET")) {
                    c.setAutoCopy(true);
                    c.setColumnClass(Boolean.class);
                } else if (c.isIdentifiedBy("P401_POZNAMKA")) {
                    c.setAutoCopy(true);
                    c.setPickList(BundlerPickList.p401poznamka());
                    // The default note depends on the same isSK switch that picks the column list:
                    // "RaZ" for SK, "O.P." otherwise.
                    if (BundlerCustomizations.isSK()) {
                        c.setDefaultValue("RaZ");
                    } else {
                        c.setDefaultValue("O.P.");
                    }
                }
            }
        });
        try {
            server.open();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            // The flag is set only on success, after open, alongside the edit mode.
            ds.setVysedniKdyzNejdeEditovat(true);
            return ds;
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        }
        // Returning null here also reaches mailingyDS, which caches it and then calls
        // addMDListener on it.
        return null;
    }
    private static DataSource mailingyDS;

    /**
     * Cilovy zdroj dat pro import zasilek do <code>P000KORESP</code>.
     * @param newInstance
     * @return
     */
    public static DataSource importTargetDS(boolean newInstance) {
        // Same caching pattern as the other factories, with no listener and no master link.
        if (!newInstance) {
            if (importTargetDS != null) {
                return importTargetDS;
            }
        }
        DataSource ds = importTargetDSInit();
        if (!newInstance) {
            importTargetDS = ds;
        }
        return ds;
    }

    private static DataSource importTargetDSInit() {
        // The query lists P000KORESP columns explicitly and filters with the fixed clause
        // P401_ID=-5 instead of a mailing parameter.
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("P000KORESP.P000_ID," +
                "P000_DATUM,"
                + "P401_ID," +
                "P000_TYP,"
                + "P000_AD_A001_NAZEV_DLOUHY," +
                "P000_AD_A001_NAZEV," +
                "P000_AD_A001_OSOBA," +
                "P000_AD_A001_KOD," +
                "P000_AD_A001_ULICE," +
                "P000_AD_A001_OBEC," +
                "P000_AD_A001_PSC," +
                "P000_KONTROLA, " +
                "P000_OREZANY," +
                "P000_AD_A001_PSC_PODACI," +
                "P000_AD_A001_POSTA",
                "P000KORESP",
                "P401_ID=-5", "", ""));
        server.setBufferSize(3);
        server.setBuffersMax(3);
        // The empty name array is passed to the prepare; the prepareColumn below still sets up the
        // columns it names.
        server.addPrepare(new DefaultDataSourcePrepare(new String[0]) {

            public void prepareColumn(Column c) {
                if (c.isIdentifiedBy("P000_ID")) {
                    c.setSequence(true);
                } else if (c.isIdentifiedBy("P000_AD_A001_PSC")) {
                    // PscValueModifier is set on the postal-code column here as in zasilkyDS,
                    // adresyDleSpravnosti and adresyDleSvazku.
                    c.setValueModifier(new PscValueModifier());
                } else if (c.isIdentifiedBy("P401_ID")) {
                    // Rows written through this target need a P401_ID, and P000_ID comes from a
                    // sequence.
                    c.setRequired(true);
                } else if (c.isIdentifiedBy("P000_DATUM")) {
                    c.setDefaultValue(new Date());
                } else if (c.isIdentifiedBy("P000_TYP")) {
                    // The default type "OP" matches the P000_TYP filter of zasilkyDS,
                    // adresyDleSpravnosti and adresyDleSvazku, so rows added with the default
                    // appear in those sources.
                    c.setDefaultValue("OP");
                } else if (c.isIdentifiedBy("P250_ID")) {
                    // The P250 columns are assigned to table P250DALSIPOLE rather than P000KORESP.
                    // P250_ID also takes its value from a sequence.
                    c.setColumnTabluka("P250DALSIPOLE");
                    c.setSequence(true);
                } else if (c.isIdentifiedBy("P250_FIELD0")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD1")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD2")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD3")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD4")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD5")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD6")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD7")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD8")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                } else if (c.isIdentifiedBy("P250_FIELD9")) {
                    c.setColumnTabluka("P250DALSIPOLE");
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            ds.setVysedniKdyzNejdeEditovat(true);
            return ds;
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        }
        return null;
    }
    /**
     * Holds the shared import target returned by importTargetDS(false).
     */
    private static DataSource importTargetDS;
    /**
     * Cached by dalsiPoleDS(). Unlike the other caches, it has no newInstance switch.
     */
    private static DataSource dalsiPoleDS = null;

    /**
     * Creates the source on the first call and then returns the same instance. For an uncached
     * copy, call the public dalsiPoleDSInit directly.
     */
    public static DataSource dalsiPoleDS() {
        if (dalsiPoleDS == null) {
            dalsiPoleDS = dalsiPoleDSInit();
        }
        return dalsiPoleDS;
    }

    public static DataSource dalsiPoleDSInit() {
        // The table source is built with empty strings for its remaining query parts. The prepare
        // makes P250_ID a required, sequence-filled primary key and requires P000_ID, which links
        // a P250DALSIPOLE row to its P000KORESP row.
        DataSource ds = DataSource.createTableDataSource("*", "P250DALSIPOLE", "", "", "", new DefaultDataSourcePrepare() {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P000_ID")) {
                    col.setRequired(true);
                } else if (col.isIdentifiedBy("P250_ID")) {
                    col.setSequence(true);
                    col.setRequired(true);
                    col.setPrimaryKey(true);
                }

            }
        });
        // The edit mode is turned off on this source.
        ds.killEditMode();
        return ds;
    }

    /**
     * Each call builds a new source for the given mailing. Nothing is cached, so two calls never
     * share state.
     */
    public static DataSource exportDS(Object mailingId) {
        return exportDSInit(mailingId);
    }

    private static DataSource exportDSInit(Object mailingId) {
        // P000_ID is qualified with the table name because both joined tables have a P000_ID
        // column. The LEFT JOIN keeps correspondence rows that have no P250DALSIPOLE row; their
        // P250 columns come back null. Rows are limited to the mailing, and the last argument
        // names P000_SVAZEK and P000_PORADI.
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(
                "P000KORESP.P000_ID," +
                "P000_DATUM,"
                + "P401_ID," +
                "P000_AD_A001_NAZEV_DLOUHY," +
                "P000_AD_A001_NAZEV," +
                "P000_AD_A001_OSOBA," +
                "P000_AD_A001_KOD," +
                "P000_AD_A001_ULICE," +
                "P000_AD_A001_OBEC," +
                "P000_AD_A001_PSC," +
                "P000_SVAZEK," +
                "P000_PORADI," +
                "P000_KONTROLA," +
                "P000_AD_A001_PSC_PODACI," +
                "P000_AD_A001_POSTA, " +
                "P000_OREZANY," + "" +
                "P250_ID, " +
                "P250_FIELD0, " +
                "P250_FIELD1, " +
                "P250_FIELD2, " +
                "P250_FIELD3, " +
                "P250_FIELD4, " +
                "P250_FIELD5, " +
                "P250_FIELD6, " +
                "P250_FIELD7, " +
                "P250_FIELD8, " +
                "P250_FIELD9",
                "P000KORESP" +
                " LEFT JOIN P250DALSIPOLE ON P000KORESP.P000_ID=P250DALSIPOLE.P000_ID",
                SQLBuilder.getWherePair("P401_ID", mailingId), "", "P000_SVAZEK,P000_PORADI"));
        server.setBufferSize(1000);
        server.setBuffersMax(2);
        try {
            server.open();
            DataSource ds = server.getDataSource();
            // The export source is opened and then its edit mode is turned off.
            ds.killEditMode();
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Vrati datasource zasilek
     * @param newInstance
     * @return
     */
    public static DataSource zasilkyDS(boolean newInstance) {
        // Same caching pattern. Every instance, shared or new, is linked to the shared mailing
        // source in zasilkyDSInit.
        if (!newInstance) {
            if (zasilkyDS != null) {
                return zasilkyDS;
            }
        }
        DataSource ds = zasilkyDSInit();
        if (!newInstance) {
            zasilkyDS = ds;
            // Only the shared instance gets the KontrolaPSC value-change listener.
            ds.addDataSourceValueChangedListener(new KontrolaPSC());
        }
        return ds;

    }

    private static DataSource zasilkyDSInit() {
        // The WHERE pair limits the rows to P000_TYP equal to "OP", the type that importTargetDS
        // and the prepare below give new rows by default.
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("P000_ID,"
                + "P000_DATUM,"
                + "P401_ID," +
                "P000_AD_A001_NAZEV_DLOUHY," +
                "P000_AD_A001_NAZEV," +
                "P000_AD_A001_OSOBA," +
                "P000_AD_A001_KOD," +
                "P000_AD_A001_ULICE," +
                "P000_AD_A001_OBEC," +
                "P000_AD_A001_PSC," +
                "P000_SVAZEK," +
                "P000_PORADI," +
                "P000_KONTROLA," +
                "P000_AD_A001_PSC_PODACI," +
                "P000_AD_A001_POSTA, " +
                "P000_OREZANY," +
                "P000_TYP," +
                "P000_AD_A001_KODCISLO",
                "P000KORESP",
                SQLBuilder.getWherePair("P000_TYP", "OP"),
                "", ""));

        SQLBuilder builder = server.getSqlBuilder();
        // Both P000_PORADI and P000_SVAZEK are registered as sort columns with the same second
        // argument. Both are also locked against editing in the prepare below.
        builder.setOrderBy("P000_PORADI", 1);
        builder.setOrderBy("P000_SVAZEK", 1);

        server.setBufferSize(1000);
        server.setBuffersMax(5);
        // Subclass adding three rules: a row that cannot be edited cannot be deleted, new rows
        // need a described master mailing, and sorting by bundle also sorts by order number.
        DataSource ds = new DataSource(server) {

            public boolean canDeleteRow(int rowNumber) {
                if (!this.canEditRow(rowNumber)) {
                    return false;
                }
                return super.canDeleteRow(rowNumber);
            }

            // The check applies only when an md connection with a master exists. If the master's
            // current P401_POPIS is null or, after trim, empty (for example "  " gives length 0),
            // adding is refused; otherwise super decides.
            public boolean canAddRow() {
                if (this.getMdConnection() != null) {
                    if (this.getMdConnection().getMasterDataSource() != null) {
                        // ziskat master data source
                        DataSource master = this.getMdConnection().getMasterDataSource();
                        String popisMaster = (String) master.getActualValue("P401_POPIS");
                        if ((popisMaster == null) || (popisMaster.trim().length() == 0)) {
                            return false;
                        }
                    }
                }
                return super.canAddRow();
            }

            public void sort(int columnIndex, boolean ascending) {
                Column c = getColumn(columnIndex);
                // Reopening is postponed before the extra P000_PORADI sort and re-enabled just
                // before the requested sort. Only the final super.sort runs with reopening back
                // on. For any column other than P000_SVAZEK, the call passes straight through.
                this.postponeSortReopen(true);

                if ((c != null) && (c.isIdentifiedBy("P000_SVAZEK"))) {
                    // tady se zahrne razeni PORADI
                    super.sort(this.getColumnIndex("P000_PORADI"), true);
                }
                this.postponeSortReopen(false);
                super.sort(columnIndex, ascending);
            }
        };

        // Registers the subclass with the server, as in mailingyDSInit, so that the server uses
        // this instance.
        server.setDataSource(ds);

        server.addPrepare(new DefaultDataSourcePrepare(
                new String[]{"P000_AD_A001_NAZEV",
                    "P000_AD_A001_NAZEV_DLOUHY",
                    "P000_AD_A001_OSOBA",
                    "P000_AD_A001_KOD",
                    "P000_AD_A001_ULICE",
                    "P000_AD_A001_OBEC",
                    "P000_AD_A001_PSC",
                    "P000_SVAZEK",
                    "P000_PORADI",
                    "P000_KONTROLA",
                    "P000_AD_A001_POSTA"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P000_PORADI")) {
                    col.setEditable(false);
                } else if (col.isIdentifiedBy("P000_SVAZEK")) {
                    col.setEditable(false);
                } else if (col.isIdentifiedBy("P000_ID")) {
                    // P000_ID takes its value from a sequence. New rows default to type "OP" and
                    // to the moment the source was prepared.
                    col.setSequence(true);
                } else if (col.isIdentifiedBy("P000_TYP")) {
                    col.setDefaultValue("OP");
                } else if (col.isIdentifiedBy("P000_DATUM")) {
                    col.setDefaultValue(new Date());
                } else if (col.isIdentifiedBy("P000_AD_A001_OBEC")) {
                    col.setSortable(true);
                } else if (col.isIdentifiedBy("P000_AD_A001_KOD")) {
                    // Several address columns are marked switchable, and sortability is set column
                    // by column. OBEC and KOD are sortable, while ULICE, OSOBA, POSTA and KONTROLA
                    // are not.
                    col.setSwitchable(true);
                    col.setSortable(true);
                } else if (col.isIdentifiedBy("P000_AD_A001_ULICE")) {
                    col.setSortable(false);
                } else if (col.isIdentifiedBy("P000_AD_A001_OSOBA")) {
                    col.setSwitchable(true);
                    col.setSortable(false);
                } else if (col.isIdentifiedBy("P000_AD_A001_POSTA")) {
                    col.setSwitchable(true);
                    col.setEditable(false);
                    col.setSortable(false);
                } else if (col.isIdentifiedBy("P000_AD_A001_NAZEV")) {
                    col.setSwitchable(true);
                } else if (col.isIdentifiedBy("P000_AD_A001_PSC")) {
                    col.setValueModifier(new PscValueModifier());
                } else if (col.isIdentifiedBy("P000_KONTROLA")) {
                    col.setSortable(false);
                    col.setEditable(false);
                    // P000_KONTROLA is shown as a centered Icon through KontrolaModifier and is
                    // never edited directly. The barvyDataSource rows pair the KontrolaModifier
                    // icons with KontrolaPSC integer values.
                    col.setValueModifier(new KontrolaModifier());
                    col.setSwitchable(true);
                    col.setColumnClass(Icon.class);
                    col.setAlignment(SwingConstants.CENTER);
                }
            }
        });
        try {
            server.open();
            // The link is made after open and always goes to the shared mailing source, creating
            // it if needed. Instances from zasilkyDS(true) therefore also follow the current
            // mailing.
            DS2DSConnection.createConnection(mailingyDS(false),
                    ds, new String[]{"P401_ID"}, new String[]{"P401_ID"});

            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            ds.setVysedniKdyzNejdeEditovat(true);
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the shared shipment source returned by zasilkyDS(false).
     */
    private static DataSource zasilkyDS;

    /**
     * zvl. zdroj dat: <code>SELECT * from P904CUZLY</code>
     * @return
     */
    public static DataSource uzlyDS(boolean newInstance) {
        // Same caching pattern, with no listener or master link.
        if (!newInstance) {
            if (uzlyDS != null) {
                return uzlyDS;
            }
        }
        DataSource ds = uzlyDSInit();
        if (!newInstance) {
            uzlyDS = ds;
        }
        return ds;
    }

    private static DataSource uzlyDSInit() {
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P904CUZLY", "", "", ""));
        // The P904_PSCOD, P904_PSCDO, P904_POSTA and P904_OKRES names go to the prepare, and
        // P904_ID comes from a sequence.
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P904_PSCOD", "P904_PSCDO", "P904_POSTA", "P904_OKRES"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P904_ID")) {
                    col.setSequence(true);
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static DataSource uzlyDS;
    private static DataSource uzlySKHSSDS = null;

    /**
     * Same caching pattern, for the rows of P908CUZLYSK whose P908_TYP is 'HSS'.
     */
    public static DataSource uzlySKHSSDS(boolean newInstance) {
        if (!newInstance) {
            if (uzlySKHSSDS != null) {
                return uzlySKHSSDS;
            }
        }
        DataSource ds = uzlySKHSSDSInit();
        if (!newInstance) {
            uzlySKHSSDS = ds;
        }
        return ds;
    }

    private static DataSource uzlySKHSSDSInit() {
        // uzlySKOSSDSInit reads the same table with P908_TYP='OSS', so the two sources split the
        // table by type.
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P908CUZLYSK ", "P908_TYP='HSS'", "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P908_NAZEV"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P908_ID")) {
                    col.setSequence(true);
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static DataSource rozsahyUzluSKDS = null;

    /**
     * Same caching pattern, for P909UZLYSKROZSAH.
     */
    public static DataSource rozsahyUzluSKDS(boolean newInstance) {
        if (!newInstance) {
            if (rozsahyUzluSKDS != null) {
                return rozsahyUzluSKDS;
            }
        }
        DataSource ds = rozsahyUzluSKDSInit();
        if (!newInstance) {
            rozsahyUzluSKDS = ds;
        }
        return ds;
    }

    private static DataSource rozsahyUzluSKDSInit() {
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P909UZLYSKROZSAH", "", "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P909_OD", "P909_DO"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P909_ID")) {
                    // P909_ID is filled from a sequence and marked required.
                    col.setSequence(true);
                    col.setRequired(true);
                }
                if (col.isIdentifiedBy("P909_ID")) {
                    col.setRequired(true);
                }
                if (col.isIdentifiedBy("P909_ID")) {
                    col.setRequired(true);
                }

            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return ds;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static DataSource uzlySKOSSDS = null;

    /**
     * Same caching pattern, for the 'OSS' rows of P908CUZLYSK.
     */
    public static DataSource uzlySKOSSDS(boolean newInstance) {
        if (!newInstance) {
            if (uzlySKOSSDS != null) {
                return uzlySKOSSDS;
            }
        }
        DataSource ds = uzlySKOSSDSInit();
        if (!newInstance) {
            uzlySKOSSDS = ds;
        }
        return ds;
    }

    private static DataSource uzlySKOSSDSInit() {
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P908CUZLYSK ", "P908_TYP='OSS'", "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P908_NAZEV"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P908_ID")) {
                    col.setSequence(true);
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static DataSource tiskDS = null;

    /**
     * Same caching pattern, for P404TISKY.
     */
    public static DataSource tiskDS(boolean newInstance) {
        if (!newInstance) {
            if (tiskDS != null) {
                return tiskDS;
            }
        }
        DataSource ds = tiskDSInit();
        if (!newInstance) {
            tiskDS = ds;
        }
        return ds;

    }

    private static DataSource tiskDSInit() {
        final DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P404TISKY", "", "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P404_NAZEV", "P404_POSX", "P404_POSY"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P404_ID")) {
                    col.setSequence(true);
                }
                if (col.isIdentifiedBy("P404_NAZEV")) {
                    // P404_NAZEV is locked and P404_ID comes from a sequence. The new-line count
                    // is set to 0 after open, just as barvyDataSource and adresyDleSpravnosti do.
                    col.setEditable(false);
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            ds.setMaxNewLinesCount(0);
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static DataSource sazbyDS = null;

    /**
     * Tariffni sazby
     * @param newInstance
     * @return
     */
    public static DataSource sazbyDS(boolean newInstance) {
        if (!newInstance) {
            if (sazbyDS != null) {
                return sazbyDS;
            }
        }
        DataSource ds = sazbyDSInit();
        if (!newInstance) {
            sazbyDS = ds;
        }
        return ds;
    }

    private static DataSource sazbyDSInit() {
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P907SAZBYOP", "", "", ""));
        server.addPrepare(new DefaultDataSourcePrepare(new String[]{"P907_HMOTNOST", "P907_DO7000", "P907_OD7000", "P907_OD100000"}) {

            public void prepareColumn(Column col) {
                if (col.isIdentifiedBy("P907_ID")) {
                    col.setSequence(true);
                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.killEditMode();
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static DataSource barvyDataSource = null;

    /**
     * vytvoreni pomocnych, statickych dat
     */
    public static DataSource barvyDataSource(boolean newInstance) {
        // Same caching pattern for the in-memory list. The shared instance is the master of
        // adresyDleSpravnosti.
        if (!newInstance) {
            if (barvyDataSource != null) {
                return barvyDataSource;
            }
        }
        DataSource ds = barvyDataSourceInit();
        if (!newInstance) {
            barvyDataSource = ds;
        }
        return ds;
    }

    /**
     * The SimpleDataServer is built fully in memory, with no database query. It has three columns:
     * the icon, a translated text 300 wide, and a hidden Integer value.
     */
    private static DataSource barvyDataSourceInit() {
        SimpleDataServer sds = new SimpleDataServer();
        DataSource ds = new DataSource(sds);
        ds.setDataServer(sds);
        ds.setMaxNewLinesCount(0);
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        Column c = new Column();
        // Column captions come from getMessage. For example, "columns.znacka" is looked up as
        // "BundlerDataSource.columns.znacka".
        c.setColumnName(getMessage("columns.znacka"));
        c.setAlignment(SwingConstants.CENTER);
        c.setColumnClass(Icon.class);
        ds.addColumn(c);
        c = new Column();
        c.setColumnName(getMessage("columns.typ"));
        c.setWidth(300);
        c.setColumnClass(String.class);
        ds.addColumn(c);
        c = new Column();
        c.setColumnName(getMessage("columns.hodnota"));
        c.setVisible(false);
        c.setColumnClass(Integer.class);
        ds.addColumn(c);
        // Each row pairs a KontrolaModifier icon with a message and the KontrolaPSC value it
        // stands for. The rows are added in the order they are listed.
        Object[] line = null;
        line = new Object[3];
        line[0] = KontrolaModifier.iconOK;
        line[1] = getMessage("kontrolaModifier.korektniAdresa");
        line[2] = KontrolaPSC.TRUE_INTEGER;
        sds.add(line);
        line = new Object[3];
        line[0] = KontrolaModifier.iconFAILBLUE;
        line[1] = getMessage("kontrolaModifier.nespravnaAdresa.muzeBytSvazkovana");
        line[2] = KontrolaPSC.FALSE_S_UZLEM_INTEGER;
        sds.add(line);
        line = new Object[3];
        line[0] = KontrolaModifier.iconFAIL;
        line[1] = getMessage("kontrolaModifier.nespravnaAdresa.vyrazenaSeZvazkovani");
        line[2] = KontrolaPSC.FALSE_BEZ_UZLU_INTEGER;
        sds.add(line);
        line = new Object[3];
        line[0] = KontrolaModifier.iconNO;
        line[1] = getMessage("kontrolaModifier.neskontrolovanaAdresa");
        // The last row holds null as its value rather than a KontrolaPSC constant.
        line[2] = null;
        sds.add(line);
        return ds;
    }
    private static DataSource adresyDleSpravnosti = null;

    /**
     * Same caching pattern. Only the shared instance gets the KontrolaPSC listener.
     */
    public static DataSource adresyDleSpravnosti(boolean newInstance) {
        if (!newInstance) {
            if (adresyDleSpravnosti != null) {
                return adresyDleSpravnosti;
            }
        }
        DataSource ds = adresyDleSpravnostiInit();
        if (!newInstance) {
            adresyDleSpravnosti = ds;
            ds.addDataSourceValueChangedListener(new KontrolaPSC());
        }
        return ds;
    }

    private static DataSource adresyDleSpravnostiInit() {
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("P000_ID," +
                "P000_AD_A001_NAZEV_DLOUHY," +
                "P000_AD_A001_NAZEV," +
                "P000_AD_A001_OSOBA," +
                "P000_AD_A001_OBEC," +
                "P000_AD_A001_ULICE," +
                "P000_AD_A001_PSC,"
                + "P000_KONTROLA," +
                "P000_OREZANY",
                "P000KORESP",
                SQLBuilder.getWherePair("P000_TYP", "OP"), "", ""));
        // Subclass whose delete rule checks the shared mailing source, not its own master, which
        // is barvyDataSource. When an md connection is set and the mailing's current P401_UZAVRENA
        // is "A", deletion is refused; otherwise super decides.
        DataSource ds = new DataSource(server) {

            public boolean canDeleteRow(int rowNumber) {
                if (this.getMdConnection() != null) {
                    // mailingyDS(false) creates the shared mailing source if this is the first
                    // request for it.
                    DataSource master = BundlerDataSource.mailingyDS(false);
                    if (master != null) {
                        // podivat se, jestli neni mailing uzavren
                        Object uzavren = master.getActualValue("P401_UZAVRENA");
                        if (uzavren != null && uzavren.equals("A")) {
                            return false;
                        }
                    }
                }
                return super.canDeleteRow(rowNumber);
            }
        };

        server.setDataSource(ds);

        // Only OSOBA, OBEC and ULICE are made unsortable. The postal-code column gets
        // PscValueModifier.
        server.addPrepare(new DefaultDataSourcePrepare(
                new String[]{"P000_AD_A001_NAZEV",
                    "P000_AD_A001_OSOBA",
                    "P000_AD_A001_OBEC",
                    "P000_AD_A001_ULICE",
                    "P000_AD_A001_PSC"}) {

            public void prepareColumn(Column c) {
                if (c.isIdentifiedBy("P000_AD_A001_OSOBA")) {
                    c.setSortable(false);
                } else if (c.isIdentifiedBy("P000_AD_A001_OBEC")) {
                    c.setSortable(false);
                } else if (c.isIdentifiedBy("P000_AD_A001_PSC")) {

                    c.setValueModifier(new PscValueModifier());
                } else if (c.isIdentifiedBy("P000_AD_A001_ULICE")) {
                    c.setSortable(false);

                }
            }
        });
        try {
            server.open();
            // The master is the shared barvyDataSource, linked by its "HODNOTA" column to
            // P000_KONTROLA. The connection is stored with setMdConnection, which the canDeleteRow
            // override above tests for.
            DataSource ds2MasterTemp = barvyDataSource(false);
            DS2DSConnection conn = DS2DSConnection.createConnection(
                    ds2MasterTemp,
                    ds, new String[]{"HODNOTA"}, new String[]{"P000_KONTROLA"});
            ds.setMdConnection(conn);

            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            // Rows can be changed but not added: edit mode NO and a new-line count of 0.
            ds.setMaxNewLinesCount(0);
            ds.setVysedniKdyzNejdeEditovat(true);
            return ds;
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        }
        return null;
    }
    private static DataSource adresyDleSvazku = null;

    /**
     * Adresy dle svazku
     * @param newInstance
     * @return
     */
    public static DataSource adresyDleSvazku(boolean newInstance) {
        // Same caching pattern. Only the shared instance gets the KontrolaPSC listener.
        if (!newInstance) {
            if (adresyDleSvazku != null) {
                return adresyDleSvazku;
            }
        }
        DataSource ds = adresyDleSvazkuInit();
        if (!newInstance) {
            adresyDleSvazku = ds;
            ds.addDataSourceValueChangedListener(new KontrolaPSC());
        }
        return ds;
    }

    private static DataSource adresyDleSvazkuInit() {
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("P000_ID," +
                "P000_AD_A001_NAZEV," +
                "P000_AD_A001_OSOBA," +
                "P000_AD_A001_OBEC," +
                "P000_AD_A001_ULICE," +
                "P000_AD_A001_PSC,"
                + "P000_KONTROLA," +
                "P000_AD_A001_PSC_PODACI,P000_AD_A001_POSTA",
                "P000KORESP",
                SQLBuilder.getWherePair("P000_TYP", "OP"), "", ""));

        // P000_KONTROLA is shown as a centered Icon via KontrolaModifier and is not editable. Both
        // postal-code columns use PscValueModifier.
        server.addPrepare(new DefaultDataSourcePrepare(
                new String[]{"P000_AD_A001_NAZEV",
                    "P000_AD_A001_OSOBA",
                    "P000_AD_A001_OBEC",
                    "P000_AD_A001_ULICE",
                    "P000_AD_A001_PSC",
                    "P000_KONTROLA",
                    "P000_AD_A001_PSC_PODACI"
                }) {

            public void prepareColumn(Column c) {

                if (c.isIdentifiedBy("P000_AD_A001_OBEC")) {
                    c.setSortable(true);
                } else if (c.isIdentifiedBy("P000_AD_A001_ULICE")) {
                    c.setSortable(false);
                } else if (c.isIdentifiedBy("P000_AD_A001_OSOBA")) {
                    c.setSortable(false);
                } else if (c.isIdentifiedBy("P000_AD_A001_PSC_PODACI")) {
                    c.setValueModifier(new PscValueModifier());
                    // The delivery postal-code column gets a fixed caption instead of a translated
                    // message.
                    c.setCaption("PSČ Dodací pošty");
                } else if (c.isIdentifiedBy("P000_AD_A001_PSC")) {

                    c.setValueModifier(new PscValueModifier());
                } else if (c.isIdentifiedBy("P000_KONTROLA")) {
                    c.setSortable(false);
                    c.setEditable(false);
                    c.setValueModifier(new KontrolaModifier());
                    c.setColumnClass(Icon.class);
                    c.setAlignment(SwingConstants.CENTER);

                }
            }
        });
        try {
            server.open();
            DataSource ds = server.getDataSource();

            // Linking to svazkyDS(false) creates the shared bundle source, which in turn links to
            // the shared mailing source. This builds the chain mailing, then bundle, then these
            // addresses, matched on P401_SVAZEK to P000_SVAZEK.
            DS2DSConnection connection = DS2DSConnection.createConnection(
                    svazkyDS(false),
                    ds, new String[]{"P401_SVAZEK"}, new String[]{"P000_SVAZEK"});
            // The link is told not to allow null in the master, through
            // setAllowsNullInMaster(false).
            connection.setAllowsNullInMaster(false);

            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
            ds.setVysedniKdyzNejdeEditovat(true);
            return ds;
        } catch (ClassNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (SQLException ex1) {
            ex1.printStackTrace();
        }
        return null;
    }
    private static DataSource vlastnikDS = null;

    /**
     * Same caching pattern, for P002STRED.
     */
    public static DataSource vlastnikDS(boolean newInstance) {
        if (!newInstance) {
            if (vlastnikDS != null) {
                return vlastnikDS;
            }
        }
        DataSource ds = vlastnikDSInit();
        if (!newInstance) {
            vlastnikDS = ds;
        }
        return ds;
    }

    private static DataSource vlastnikDSInit() {
        // No prepare is added. The column settings are made after open, on the column fetched by
        // name from the opened source.
        DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P002STRED", "", "", ""));
        try {
            server.open();
            DataSource ds = server.getDataSource();
            ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            // P002_A900_ID_STAT gets the state pick list and the default "cz", and it is locked
            // against editing.
            ds.getColumn("P002_A900_ID_STAT").setPickList(BundlerPickList.statPickList(false));
            ds.getColumn("P002_A900_ID_STAT").setEditable(false);
            ds.getColumn("P002_A900_ID_STAT").setDefaultValue("cz");
            return ds;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keys are prefixed with the simple class name. For example, "columns.typ" becomes
     * "BundlerDataSource.columns.typ" before it is looked up in BundlerI18nMessage.
     */
    private static String getMessage(String key) {
        return BundlerI18nMessage.getInstance().getMessage(BundlerDataSource.class.getSimpleName() + "." + key);
    }
}
