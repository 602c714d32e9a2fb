/*
 * Builds and hands out DataSource objects over the address book tables (addresses, address types,
 * countries, banks, bank accounts and the address-to-group and address-to-user link tables). Most
 * public accessors take a newInstance flag: true returns a fresh, uncached build, false lazily
 * builds one shared instance and keeps it in a static field or, for per-address sources, in a map
 * keyed by the address id. Each private builder creates a DBDataServer, registers a
 * DefaultDataSourcePrepare that sets column flags, opens it, and sets the edit mode to
 * EDIT_MODE_NO. Static permission lists decide which SQL the master address query uses, and the
 * current user and group ids are read by the nested listener whenever an address row is added. The
 * listener also fills in city, PSC and bank name and removes dependent rows before an address is
 * deleted.
 */
package cz.solrero.adresar.model;

import cz.solrero.adresar.AccountType;
import cz.solrero.adresar.service.CheckAddress;
import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.search.QuickSearchForm;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.CisloUctuUtils;
import cz.solrero.ui.SPDialog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;

public class DataSourceFactory {

    /**
     * Subject ids that DataSourceValueChangedListenerAddr.rowAdded links each new address row to;
     * while null, no link row of that kind is created.
     */
    private static Integer actualAddrUser = null;
    private static Integer actualAddrGroup = null;
    /**
     * Subject ids that restrict which addresses the master source lists; a non-empty user list is
     * used in preference to a non-empty group list. They are read only when the master source is
     * built, so a cached master keeps the filter it was built with.
     */
    private static List showAddrUser = null;
    private static List showAddrGroup = null;
    /**
     * Shared instances, null until the first accessor call with newInstance false builds them.
     */
    private static DataSource addressMaster = null;
    private static DataSource addressPickList = null;
    private static DataSource addr2Group = null;
    private static DataSource addr2User = null;
    private static DataSource addressTypeSelect = null;
    /**
     * Per-id caches: one DataSource per key, found through the key's equals and hashCode, so an
     * Integer and a Long with the same value get separate entries.
     */
    private static Map addressByIdDS = new HashMap();
    private static Map personOfAddressDS = new HashMap();
    private static DataSource country = null;
    private static DataSource bank = null;
    private static DataSource accountDS = null;
    

    /**
     * Only static members are used, so no instances are created.
     */
    private DataSourceFactory() {
    }
    
    /**
     * Every call builds a new account source filtered by the account type id and the key.
     */
    public static DataSource account(boolean newInstance, AccountType accountType, Object key) {
        return accountInit(accountType,key);
    }

    /**
     * With newInstance true the cache is neither read nor written; with false the first call
     * builds and stores the shared instance and later calls return that same object.
     */
    public static DataSource adresarMaster(boolean newInstance) {
        if (newInstance)
            return adresarMasterInit();
        if (addressMaster == null) {
            addressMaster = adresarMasterInit();
        } 
        return addressMaster;
    }
    
    public static DataSource adresarPickList(boolean newInstance) {
        if (newInstance)
            return adresarPickListInit();
        if (addressPickList == null) {
            addressPickList = adresarPickListInit();
        }
        return addressPickList;
    }

    public static DataSource country(boolean newInstance) {
        if (newInstance) 
            return countryInit();
        if (country == null) {
            country = countryInit();
        }
        return country;
    }

    public static DataSource bank(boolean newInstance) {
        if (newInstance) 
            return bankInit();
        if (bank == null) {
            bank = bankInit();
        }
        return bank;
    }

    /**
     * A missing entry is built once and stored under idParent; a null id is a valid HashMap key
     * and gets its own entry.
     */
    public static DataSource addressById(boolean newInstance, Object idParent) {
        if (newInstance) {
            return addressChildInit(idParent);
        }
        if (addressByIdDS.get(idParent) == null) {
             addressByIdDS.put(idParent, addressChildInit(idParent));
        }
        return (DataSource)addressByIdDS.get(idParent);
    }

    /**
     * Same caching as addressById, but the map holds the person rows belonging to the given
     * address.
     */
    public static DataSource personOfAddress(boolean newInstance, Object idAddress) {
        if (newInstance) {
            return personOfAddressInit(idAddress);
        }
        if (personOfAddressDS.get(idAddress) == null) {
             personOfAddressDS.put(idAddress, personOfAddressInit(idAddress));
        }
        return (DataSource)personOfAddressDS.get(idAddress);
    }

    public static DataSource addressTypeSelect(boolean newInstance) {
        if (newInstance) {
            return addressTypeSelectInit();
        }
        if (addressTypeSelect == null) {
            addressTypeSelect = addressTypeSelectInit();
        }
        return addressTypeSelect;
    }
    
    public static DataSource addr2Group(boolean newInstance) {
        if (newInstance) {
            return addr2GroupInit();
        }
        if (addr2Group == null) {
            addr2Group = addr2GroupInit();
        }
        return addr2Group;
    }

    public static DataSource addr2User(boolean newInstance) {
        if (newInstance) {
            return addr2UserInit();
        }
        if (addr2User == null) {
            addr2User = addr2UserInit();
        }
        return addr2User;
    }


    /**
     * Rows of A901TYPADRESY whose A901_VYBER equals "A", ordered by A901_POPIS; the id column
     * becomes a hidden sequence primary key and the filter column is hidden too.
     */
    private static DataSource addressTypeSelectInit() {
        String where = SQLBuilder.getWherePair("A901_VYBER","A");
        DBDataServer server = new DBDataServer("*", "A901TYPADRESY", where, "", "A901_POPIS");
        server.addPrepare(new DefaultDataSourcePrepare() {
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("A901_ID")) {
                    column.setSequence(true);
                    column.setPrimaryKey(true);
                    column.setVisible(false);
                } else if (column.isIdentifiedBy("A901_VYBER")) {
                    column.setVisible(false);
                }
            }
        }
        );
        // A failure to open is only printed; the data source is still taken from the server and
        // returned, so callers always receive an object.
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        // Each builder that constructs a server sets this same edit mode before returning.
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    /**
     * All columns of A900STAT, ordered by name, with a buffer size of 500 and the column layout
     * from statDataSourcePrepare.
     */
    private static DataSource countryInit() {
        DBDataServer server = new DBDataServer("*", "A900STAT", "", "", "A900_NAZEV");
        server.setBufferSize(500);
        server.addPrepare(statDataSourcePrepare());
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    /**
     * Runs the default column preparation first, then leaves only A900_ID and A900_NAZEV visible
     * and searchable; every other column is hidden.
     */
    private static DefaultDataSourcePrepare statDataSourcePrepare() {
        DefaultDataSourcePrepare dsp = new DefaultDataSourcePrepare() { 
            public void prepareColumn(Column column) {
                super.prepareColumn(column);
                if (column.isIdentifiedBy("A900_ID")) {
                    column.setVisible(true);
                    column.setSearchable(true);
                } else if (column.isIdentifiedBy("A900_NAZEV")) {
                    column.setVisible(true);
                    column.setSearchable(true);
                } else {
                    column.setVisible(false);
                }
            }
        };
        return dsp;
    }

    /**
     * All columns of A903BANKA ordered by A903_BANIS, with the column layout from
     * bankDataSourcePrepare.
     */
    private static DataSource bankInit() {
        DBDataServer server = new DBDataServer("*", "A903BANKA", "", "", "A903_BANIS");
        server.addPrepare(bankDataSourcePrepare());
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    /**
     * After the default preparation only A903_BANIS and A903_NAZEV stay visible and searchable;
     * all other columns are hidden.
     */
    private static DefaultDataSourcePrepare bankDataSourcePrepare() {
        DefaultDataSourcePrepare dsp = new DefaultDataSourcePrepare() { 
            public void prepareColumn(Column column) {
                super.prepareColumn(column);
                if (column.isIdentifiedBy("A903_BANIS")) {
                    column.setVisible(true);
                    column.setSearchable(true);
                } else if (column.isIdentifiedBy("A903_NAZEV")) {
                    column.setVisible(true);
                    column.setSearchable(true);
                } else {
                    column.setVisible(false);
                }
            }
        };
        return dsp;
    }


    /**
     * Picks the query by the permission lists: a non-empty user list gives the user join,
     * otherwise a non-empty group list gives the group join, otherwise all top-level addresses are
     * listed.
     */
    private static DataSource adresarMasterInit() {
        DBDataServer server = null;
        if (getShowAddrUser() != null && getShowAddrUser().isEmpty() == false) {
            server = addUserPermission();
        } else if (getShowAddrGroup() != null && getShowAddrGroup().isEmpty() == false) {
            server = addGroupPermission();
        } else {
            server = addrNoPermission();
        }
        // Paging, ordering and column preparation are applied the same way whichever query was
        // chosen.
        server.addPrepare(new AdresarMasterDataSourcePrepare());
        server.getSqlBuilder().setUseReversePaging("A001_ID");
        server.getSqlBuilder().setOrderBy("A001ADRESA.A001_NAZEV",1);
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        // Adds the contacts quick search and two change listeners:
        // AdresarDataSourceValueChangedListener, then the nested address listener that fills and
        // checks address fields.
        ds.addSearchForm(adresarKontaktyQuickSearchForm());
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        ds.addDataSourceValueChangedListener(new AdresarDataSourceValueChangedListener());
        DataSourceValueChangedListenerAddr dataSourceValueChangedListenerAddr = new DataSourceValueChangedListenerAddr();
        ds.addDataSourceValueChangedListener(dataSourceValueChangedListenerAddr);
        return ds;
    }
    
    private static DataSource adresarPickListInit() {
       return null;
    }

    /**
     * Filters A003UCET by account type id and key, joining the two pair conditions with AND, and
     * orders by account name.
     */
    private static DataSource accountInit(AccountType accountType, Object key) {
        String where1 = SQLBuilder.getWherePair("A003UCET.A904_ID", accountType.getId());
        String where2 = SQLBuilder.getWherePair("A003UCET.A003_KEY", key);
        String where[] = new String[2];
        where[0] = where1;
        where[1] = where2;
        DBDataServer server = new DBDataServer("*", "A003UCET", ArrayUtil.implode(where, " AND "), "", "A003UCET.A003_NAZEV");
        server.addPrepare(new DefaultDataSourcePrepare() {
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("A003_ID")) {
                    column.setSequence(true);
                    column.setPrimaryKey(true);
                    column.setVisible(false);
                } else if (column.isIdentifiedBy("A003_NAZEV")) {
                    column.setSearchable(true);
                    column.setRequired(true);
                    column.setVisible(true);
                } else if (column.isIdentifiedBy("A903_ID")) {
                    // The bank column gets a bank-code pick list and the caption "Banka".
                    column.setPickList(PickListFactory.bankCode(true));
                    column.setCaption("Banka");
                    column.setVisible(true);
                } else if (column.isIdentifiedBy("A904_ID")) {
                    // The type id and key are also default values, so rows added through this
                    // source match the filter the source was opened with.
                    column.setDefaultValue(accountType.getId());
                    column.setVisible(false);
                } else if (column.isIdentifiedBy("A003_KEY")) {
                    column.setDefaultValue(key);
                    column.setVisible(false);
                }
            }
        }
        );
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        // Only valueChanged does work; the other callbacks are empty.
        ds.addDataSourceValueChangedListener(new DataSourceValueChangedListener() {
            public void beforeRowAdded(DataSourceValueChangedEvent e) {
            }
            public void beforeRowDeleted(DataSourceValueChangedEvent e) {
            }
            public void beforeValueChanged(DataSourceValueChangedEvent e) {
            }
            public void reopened(DataSourceValueChangedEvent e) {
            }
            public void rowAdded(DataSourceValueChangedEvent e) {
            }
            public void rowDeleted(DataSourceValueChangedEvent e) {
            }
            public void valueChanged(DataSourceValueChangedEvent e) {
                // Runs only for a non-null A003_UCET value, which is cast to String, so the column
                // must hold strings.
                if (e.getColumn().isIdentifiedBy("A003_UCET") && e.getNewValue() != null) {
                    String cislo = (String) e.getNewValue(); 
                    // The format is checked before the modulo 11 checksum; an error dialog is
                    // shown for the first failure and the typed value stays in place.
                    if (!CisloUctuUtils.formatCislaValid(cislo)) {
                        SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
                                "Číslo účtu je špatně zadané.\nPožadovaný formát čísla účtu je:\nXXXXXX-XXXXXXX-XXX,\nXXXXXX-XXXXXXXXXX nebo\nXXXXXXXXXXXXXXXX",
                                JOptionPane.ERROR_MESSAGE);
                    } else if (!CisloUctuUtils.modulo11Valid(cislo))  {
                        SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),
                                "Chyba v kontrolním součtu čísla účtu (modulo 11).",
                                JOptionPane.ERROR_MESSAGE);
                    } else {
                        // Only a value that passes both checks is converted, and the ABO form is
                        // written into A003_ABO of the same row.
                        String abo = CisloUctuUtils.getABOFormat(cislo);
                        ((DataSource)e.getSource()).setValueAt(abo, e.getRow(),"A003_ABO");
                    }
                }
            }
        });
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    
    /**
     * Selects A001ADRESA rows whose A001_ID equals the given id, with the master column
     * preparation, quick search and address listener, but without
     * AdresarDataSourceValueChangedListener.
     */
    private static DataSource addressChildInit(Object idAddress) {
        String where = SQLBuilder.getWherePair("A001_ID", idAddress);
        DBDataServer server = new DBDataServer("*", "A001ADRESA", where, "", "");
        server.addPrepare(new AdresarMasterDataSourcePrepare());
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.addSearchForm(adresarKontaktyQuickSearchForm());
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        DataSourceValueChangedListenerAddr dataSourceValueChangedListenerAddr = new DataSourceValueChangedListenerAddr();
        ds.addDataSourceValueChangedListener(dataSourceValueChangedListenerAddr);
        return ds;    
    }

    /**
     * Selects addresses whose parent A001_ID_RODIC is the given id and whose A901_ID is 1, joining
     * both conditions with AND.
     */
    private static DataSource personOfAddressInit(Object idAddress) {
        String where1 = SQLBuilder.getWherePair("A001_ID_RODIC", idAddress);
        String where2 = SQLBuilder.getWherePair("A901_ID", new Integer(1));
        String where = where1 + " AND " + where2; 
        DBDataServer server = new DBDataServer("*", "A001ADRESA", where, "", "");
        server.addPrepare(new PersonOfAddressDataSourcePrepare());
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.addSearchForm(adresarKontaktyQuickSearchForm());
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        DataSourceValueChangedListenerAddr dataSourceValueChangedListenerAddr = new DataSourceValueChangedListenerAddr();
        ds.addDataSourceValueChangedListener(dataSourceValueChangedListenerAddr);
        return ds;    
    }
    
    /**
     * Whole A002ADRTOSKUP table with no filter or ordering; addAddrGroup appends link rows to the
     * shared instance of this source.
     */
    private static DataSource addr2GroupInit() {
        DBDataServer server = new DBDataServer("*", "A002ADRTOSKUP", "", "", "");
        server.addPrepare(new DefaultDataSourcePrepare() {
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("A002_ID")) {
                    column.setSequence(true);
                    column.setPrimaryKey(true);
                }
            }
        }
        );
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    /**
     * Whole A003ADRTOUZIV table with no filter; addAddrUser appends link rows to the shared
     * instance.
     */
    private static DataSource addr2UserInit() {
        DBDataServer server = new DBDataServer("*", "A003ADRTOUZIV", "", "", "");
        server.addPrepare(new DefaultDataSourcePrepare() {
            public void prepareColumn(Column column) {
                if (column.isIdentifiedBy("A003_ID")) {
                    column.setSequence(true);
                    column.setPrimaryKey(true);
                }
            }
        }
        );
        try {
            server.open();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DataSource ds = server.getDataSource();
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    /**
     * All top-level addresses, those with no parent, with no join.
     */
    private static DBDataServer addrNoPermission() {
        return new DBDataServer(addressColumnName(),
        "A001ADRESA",
        wherePartParent(),
        "",
        "");
        
    }

    /**
     * Joins addresses to A003ADRTOUZIV on A001_ID and keeps top-level addresses linked to any id
     * in showAddrUser; for ids [3, 7] the condition ends "AND (A003ADRTOUZIV.A003_ID_SUBJ = 3 OR
     * A003ADRTOUZIV.A003_ID_SUBJ = 7)".
     */
    private static DBDataServer addUserPermission() {
        return new DBDataServer(addressColumnName(),
        "A001ADRESA,A003ADRTOUZIV",
        "A001ADRESA.A001_ID_RODIC IS NULL" +
        " AND A001ADRESA.A001_ID  = A003ADRTOUZIV.A001_ID" + 
        " AND (" +
        sqlPartSubject("A003ADRTOUZIV", "A003_ID_SUBJ", getShowAddrUser()) +
        ")",
        "",
        ""); 
        //vazebkou pro permission k adresam
    }
    /**
     * Same as addUserPermission, but joins A002ADRTOSKUP and matches A002_ID_SUBJ against
     * showAddrGroup.
     */
    private static DBDataServer addGroupPermission() {
        return new DBDataServer(addressColumnName(),
        "A001ADRESA,A002ADRTOSKUP",
        "A001ADRESA.A001_ID_RODIC IS NULL" +
        " AND A001ADRESA.A001_ID  = A002ADRTOSKUP.A001_ID" +
        " AND (" +
        sqlPartSubject("A002ADRTOSKUP", "A002_ID_SUBJ", getShowAddrGroup()) +
        ")",
        "",
        "");
        //vazebkou pro permission k adresam
    }

    /**
     * Columns are table-qualified and listed one by one, so the join queries return only
     * A001ADRESA columns and not those of the link table.
     */
    private static String addressColumnName() {
        return "A001ADRESA.A001_ID,A001ADRESA.A901_ID,A001ADRESA.A001_ID_RODIC,A001ADRESA.A001_KODCISLO,A001ADRESA.A001_KODZNAK,A001ADRESA.A001_NAZEV,A001ADRESA.A001_PRIJMENI,A001ADRESA.A001_JMENO,A001ADRESA.A001_ORGJEDNOTKA,A001ADRESA.A001_OSOBA,A001ADRESA.A001_TITULPRED,A001ADRESA.A001_TITULZA,A001ADRESA.A001_OSLOVENI,A001ADRESA.A001_ULICE,A001ADRESA.A001_CISO,A001ADRESA.A001_CISP,A001ADRESA.A001_OBEC,A001ADRESA.A001_CASTOBCE,A001ADRESA.A001_KRAJ,A001ADRESA.A001_OKRES,A001ADRESA.A001_PSC,A001ADRESA.A001_POSTA,A001ADRESA.A900_ID_STAT,A001ADRESA.A001_EMAIL,A001ADRESA.A001_REP,A001ADRESA.A001_WWW,A001ADRESA.A001_TELEFON,A001ADRESA.A001_TELEFONDOMU,A001ADRESA.A001_TELEFONZAM,A001ADRESA.A001_MOBIL,A001ADRESA.A001_FAX,A001ADRESA.A001_ICQ,A001ADRESA.A001_UCET,A001ADRESA.A001_UCET_ABO,A001ADRESA.A001_UCET_IBAN,A001ADRESA.A001_RODNECISLO,A001ADRESA.A001_DATUMNAROZENI,A001ADRESA.A001_PREZDIVKA,A001ADRESA.A001_ICO,A001ADRESA.A001_DIC,A001ADRESA.A001_POZNAMKA,A001ADRESA.A001_HASH,A001ADRESA.A902_ID,A001ADRESA.A903_ID,A001ADRESA.A001_UCET_NAZEV";
    }

    private static String wherePartParent() {
        return "(A001ADRESA.A001_ID_RODIC IS NULL)";
    }

    /**
     * Turns each list element into "table.column = value" and joins the results with OR. Callers
     * pass a list only when it is non-empty, so the OR group is never empty.
     */
    private static String sqlPartSubject(String nameTable,String nameIdColumn, List value) {
        String[] pom = wrapper(value.toArray(), nameTable + "." + nameIdColumn + " = #", "#");
        return implode(pom,
        " OR ");
    }
    /**
     * replaceString is used as a regular expression and each element's toString() as the
     * replacement, where $ and backslash have special meaning; a null element throws
     * NullPointerException. Example: {3} with "T.C = #" and "#" gives {"T.C = 3"}.
     */
    public static String[] wrapper(Object[] array,String wrapper,String replaceString) {
        String[] pom = new String[array.length];
        for (int i = 0;i < array.length;i++) {
            pom[i] = wrapper.replaceAll(replaceString,array[i].toString());
        }
        return pom;
    }
    
    /**
     * A null operator throws; a null or empty array gives "", one element gives its toString(),
     * and more are joined, so {"a", "b", "c"} with " OR " gives "a OR b OR c".
     */
    private static String implode(Object[] pole, String operator) {
        if (operator == null)
            throw new IllegalArgumentException("Spojovaci operator nemuze byt null");
        if (pole == null || pole.length == 0)
            return "";
        if (pole.length == 1)
            return pole[0].toString();
    
        StringBuffer sb = new StringBuffer();
        
        sb.append(pole[0]);
        for (int i = 1; i < pole.length; i++) {
            sb.append(operator + pole[i]);
        }
        return sb.toString();
    }
    
    /**
     * Builds a case-insensitive prefix match over five contact columns joined by OR, for example
     * "(upper(A001_OSOBA) like upper('{$search}%')) OR (upper(A001_NAZEV) like ...)", with the
     * {$search} placeholder left in the template.
     */
    private static QuickSearchForm adresarKontaktyQuickSearchForm() {
        QuickSearchForm form = new QuickSearchForm();
        form.setCaption("Hledat: Kontakty");
        String[] columns = new String[] {
            "A001_OSOBA",
            "A001_NAZEV",
            "A001_ULICE",
            "A001_OBEC",
            "A001_PSC"
        };
        StringBuffer sql = new StringBuffer();
        for (int i = 0; i < columns.length; i++) {
            sql.append((i == 0 ? "" : " OR ")+"(upper("+columns[i]+") like upper('{$search}%'))");
        }
        form.setSearchStringTemplate(sql.toString());
        return form;
    }


    /**
     * Fills in and checks address fields on value changes, links new rows to the current user and
     * group, and deletes dependent rows before an address row is removed.
     */
    static class DataSourceValueChangedListenerAddr implements DataSourceValueChangedListener {
        /** Příznak "probíhá editace", aby se nespouštěly nekonečné editace v případě
         *  automatických zásahů do datové sady
         */
        private boolean editAddress = false;
        
        public void beforeValueChanged(DataSourceValueChangedEvent e) {}
        
        /**
         * True only for the five address columns; a null name gives false.
         */
        private boolean partOfAddress(String columnName) {
            if (columnName != null && (columnName.equals("A001_CISO") || columnName.equals("A001_CISP")
            || columnName.equals("A001_ULICE") || columnName.equals("A001_OBEC") || columnName.equals("A001_PSC"))) {
                return true;
            }
            else return false;
        }
        
        /**
         * The editAddress guard makes the setValueAt calls below, which fire valueChanged again on
         * this listener, return at once instead of starting the address check again.
         */
        public void valueChanged(DataSourceValueChangedEvent e) {
            if (editAddress)
                return;  
            String columnName = e.getColumn().getColumnName();
            int row = e.getRow();
            DataSource source = ((DataSource)e.getSource());
            // doplnime nazev bankovniho uctu (to je jen vizualni prvek, protoze se bere z druhe
            // tabulky
            if (e.getColumn() != null && e.getColumn().isIdentifiedBy("A903_ID")) {
                // The bank name is filled only while A001_UCET_NAZEV is empty; the picked A903_ID
                // is looked up in the pick list's rows, and a negative index leaves the name
                // unset.
                if (source.getValueAt(e.getRow(), "A001_UCET_NAZEV") == null) {
                    System.out.println("DataSourceValueChangedListenerAddr.valueChanged() Doplnime nazev banky");
                    PickList pl = e.getColumn().getPickList();
                    if (pl != null && pl.getDataSource() != null) {
                        int index = pl.getDataSource().getRowIndex("A903_ID", e.getNewValue());
                        if (index >= 0) {
                            source.setValueAt(pl.getDataSource().getValueAt(index, "A903_NAZEV"),
                                    e.getRow(), "A001_UCET_NAZEV"); 
                        }
                    }
                }
            }

            // Everything from here to the reset of the flag happens with re-entry blocked.
            if (partOfAddress(columnName)) {
                editAddress = true;  

                DataSource ds = (DataSource)e.getSource();
                // The Adresa is built from the row as it is after the edit and is updated below
                // together with the row.
                Adresa addr = CheckAddress.address(ds, row);
                //jen po zadani PSC se vypisuje informace o nazvu postoffice po PSC
                boolean pscChanged = false;
                if (columnName.equals("A001_PSC")) 
                {
                    // The post-office lookup fills A001_OBEC only when the result is a String and
                    // the city is null or blank, so a city the user already entered is never
                    // replaced.
                    pscChanged = true;
                    if (addr.getPsc() != null) {
                        Object mestoO = CheckAPI.getNazevPosty(addr.getPsc());
                        if (mestoO instanceof String) {
                            String mesto = (String)mestoO;
                            if ((ds.getValueAt(row, "A001_OBEC") == null || ((String)ds.getValueAt(row, "A001_OBEC")).trim().equals("")) && mesto != null) {
                                ds.setValueAt(mesto, row, "A001_OBEC");
                                addr.setMesto(mesto);
                            }
                        }
                    }
                } 
                else if (columnName.equals("A001_OBEC") ) 
                {
                    // From a city, the PSC is looked up and written only when A001_PSC is null or
                    // blank.
                    String psc = CheckAPI.getPSC(addr);
                    if ((ds.getValueAt(row, "A001_PSC") == null || ((String)ds.getValueAt(row, "A001_PSC")).trim().equals("")) && psc != null) {
                        ds.setValueAt(psc, row, "A001_PSC");
                        addr.setPsc(psc);
                    }                 
                }
                // Captured before isCorrect so that, when the user edited the PSC, the comparison
                // below tells whether addr still carries the same PSC after the check.
                String prevPsc = addr.getPsc();
                boolean spravna = CheckAPI.isCorrect(addr,true);
                
                // The row is rewritten from addr only when the check passed and either a column
                // other than PSC was edited, or the PSC was edited and addr's PSC was null or
                // unchanged by the check. Example: the user types PSC 11000; if addr still holds
                // 11000 after the check, the row is filled, otherwise the typed PSC stays.
                if (spravna && (pscChanged == false || (pscChanged == true && prevPsc == null) 
                        || (pscChanged == true && prevPsc.equals(addr.getPsc())))) 
                    vyplnAdresu(addr, row, ds);
                
                // The flag is cleared before saveResultCheck, so value changes made there pass
                // through this listener normally.
                editAddress = false;  
                CheckAddress.saveResultCheck(spravna, row, ds);
            }
        }
        /**
         * Overwrites all five address columns with addr's values, including nulls, between
         * startUpdateLater and commitUpdateLater; any exception is printed and not rethrown.
         */
        protected void vyplnAdresu(Adresa a, int row, DataSource ds) {
            try {
                ds.startUpdateLater();
                ds.setValueAt(a.getPsc(),row,"A001_PSC");
                ds.setValueAt(a.getCisloOrientacni(),row,"A001_CISO");
                ds.setValueAt(a.getCisloPopisne(),row,"A001_CISP");
                ds.setValueAt(a.getMesto(),row,"A001_OBEC");
                ds.setValueAt(a.getUlice(),row,"A001_ULICE");
                ds.commitUpdateLater();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void beforeRowAdded(DataSourceValueChangedEvent e) {}
        public void rowAdded(DataSourceValueChangedEvent e) {
            // The new row's A001_ID is cast to Integer, so it must be an Integer or null; a user
            // link and a group link can both be added for one row.
            Integer newRow = (Integer) ((DataSource)e.getSource()).getValueAt(e.getRow(),"A001_ID");
            if (DataSourceFactory.getActualAddrGroup() != null) {
                addAddrGroup(newRow,DataSourceFactory.getActualAddrGroup());
            }
            if (DataSourceFactory.getActualAddrUser() != null) {
                addAddrUser(newRow,DataSourceFactory.getActualAddrUser());
            }
        }
        public void beforeRowDeleted(DataSourceValueChangedEvent e) {
            // Before the row goes, its group links, its user links and its child addresses (those
            // with this row as parent) are deleted with direct SQL, in that order. A failure is
            // printed and does not stop the row deletion; a null id skips all three statements.
            Integer addrId = ((DataSource)e.getSource()).getIntegerAt(e.getRow(), "A001_ID");
            if (addrId != null) {
                SQLBuilder sqlBuilder = SQLBuilder.createBuilder();
                try {
                    DefaultApp.getConn().executeSQL(sqlBuilder.buildDelete("A002ADRTOSKUP", new String[] {"A001_ID"}, new Object[] {addrId}));
                    DefaultApp.getConn().executeSQL(sqlBuilder.buildDelete("A003ADRTOUZIV", new String[] {"A001_ID"}, new Object[] {addrId}));
                    DefaultApp.getConn().executeSQL(sqlBuilder.buildDelete("A001ADRESA", new String[] {"A001_ID_RODIC"}, new Object[] {addrId}));
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
        
        public void rowDeleted(DataSourceValueChangedEvent e) {
        }
        
        public void reopened(DataSourceValueChangedEvent e) {
        }

        /**
         * Uses the shared cached link source, so appended rows build up in the same instance that
         * addr2User(false) returns to other callers.
         */
        private void addAddrUser(Integer idAddress,Integer idUser) {
            DataSource ds = DataSourceFactory.addr2User(false);
            ds.addRowMoveLast();
            ds.setActualValue(idAddress, "A001_ID");
            ds.setActualValue(idUser, "A003_ID_SUBJ");
        }
        /**
         * Same as addAddrUser, on the shared group link source with the group id in A002_ID_SUBJ.
         */
        private void addAddrGroup(Integer idAddress,Integer idGroup) {
            DataSource ds = DataSourceFactory.addr2Group(false);
            ds.addRowMoveLast();
            ds.setActualValue(idAddress, "A001_ID");
            ds.setActualValue(idGroup, "A002_ID_SUBJ");
        }
    }
    
    public static List getShowAddrGroup() {
        return showAddrGroup;
    }
    
    /**
     * Takes effect for the master source only if set before it is built; a non-empty user list
     * still takes precedence.
     */
    public static void setShowAddrGroup(List showAddrGroup) {
        DataSourceFactory.showAddrGroup = showAddrGroup;
    }
    
    public static List getShowAddrUser() {
        return showAddrUser;
    }
        
    public static void setShowAddrUser(List showAddrUser) {
        DataSourceFactory.showAddrUser = showAddrUser;
    }
    
    /**
     * Read on every rowAdded, so a change applies to the next address row added; null stops group
     * linking.
     */
    public static void setActualAddrGroup(Integer addrGroup) {
        DataSourceFactory.actualAddrGroup = addrGroup;
    }
    
    public static Integer getActualAddrGroup() {
        return actualAddrGroup;
    }
        
    /**
     * Read on every rowAdded; null stops user linking for rows added afterwards.
     */
    public static void setActualAddrUser(Integer addrUser) {
        DataSourceFactory.actualAddrUser = addrUser;
    }
    
    public static Integer getActualAddrUser() {
        return actualAddrUser;
    }
}
