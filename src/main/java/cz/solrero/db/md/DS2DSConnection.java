package cz.solrero.db.md;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.awt.Cursor;
import java.util.ArrayList;

/**
 * DS2DSConnection je třída, která implementuje master detail mezi DataSource
 * objekty. Na základě změny aktuálního řádku v masterDS, probíhá reopen
 * detailDS s nastavením masterColumns - detailColumns hodnot. DS2DSConnection
 * modeluje tedy vztah 1:N.
 */
public class DS2DSConnection extends MDConnection {
    protected ArrayList masterColumns = new ArrayList();
    protected ArrayList detailColumns = new ArrayList();
    /* cache */
    protected ArrayList detailColumnsColumns = new ArrayList();
    /* konec cache */

    private ArrayList lastConnectingValues = new ArrayList();
    private boolean reloadWithoutChange = true;
    private boolean allowsNullInMaster = true;
    protected boolean mdEnabled = true;

    public void setReloadWithoutChange(boolean reloadWithoutChange) {
        this.reloadWithoutChange = reloadWithoutChange;
    }

    public void setAllowsNullInMaster(boolean allowsNullInMaster) {
        this.allowsNullInMaster = allowsNullInMaster;
    }

    public boolean isReloadWithoutChange() {
        return reloadWithoutChange;
    }

    public boolean isAllowsNullInMaster() {
        return allowsNullInMaster;
    }

    /**
     * isEnabled
     *
     * @return boolean
     */
    public boolean isEnabled() {
        return mdEnabled;
    }

    /**
     * setEnabled
     *
     * @param enabled boolean
     */
    public void setEnabled(boolean enabled) {
        mdEnabled = enabled;
        if (enabled) mdChanged(new MDEvent(this));
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master        DataSource - master
     * @param detail        DataSource - detail
     * @param masterColumns String[] - nazvy sloupcu spojujivych Master objekt
     * @param detailColumns String[] - nazvy sloupcu spojujivych Detail objekt
     */
    public DS2DSConnection(DataSource master, DataSource detail, String[] masterColumns, String[] detailColumns) {
        this(master, detail, masterColumns, detailColumns, true, true);
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master        DataSource - master
     * @param detail        DataSource - detail
     * @param masterColumns String[] - nazvy sloupcu spojujivych Master objekt
     * @param detailColumns String[] - nazvy sloupcu spojujivych Detail objekt
     * @param enabled       boolean - defaultni aktivita
     */
    public DS2DSConnection(DataSource master, DataSource detail, String[] masterColumns, String[] detailColumns,
                           boolean enabled) {
        this(master, detail, masterColumns, detailColumns, enabled, true);
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master           DataSource - master
     * @param detail           DataSource - detail
     * @param masterColumns    String[] - nazvy sloupcu spojujivych Master
     *                         objekt
     * @param detailColumns    String[] - nazvy sloupcu spojujivych Detail
     *                         objekt
     * @param enabled          boolean - defaultni aktivita
     * @param allowsNullInMast boolean - povolit buit vazby hodnotami null
     *                         master
     */
    public DS2DSConnection(DataSource master, DataSource detail, String[] masterColumns, String[] detailColumns,
                           boolean enabled, boolean allowsNullInMast) {
        // Order matters: setEnabled fires a refresh before any linking columns exist, with an
        // empty value list; the final mdChanged refreshes again once the columns are added.
        super(master, detail);
        setEnabled(enabled);
        setAllowsNullInMaster(allowsNullInMast);
        addConnectionColumns(masterColumns, detailColumns);
        mdChanged(new MDEvent(this));
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master        DataSource - master
     * @param detail        DataSource - detail
     * @param masterColumns String[] - nazvy sloupcu spojujivych Master objekt
     * @param detailColumns String[] - nazvy sloupcu spojujivych Detail objekt
     * @return DS2DSConnection
     */
    public static DS2DSConnection createConnection(DataSource master, DataSource detail, String[] masterColumns,
                                                   String[] detailColumns) {
        return new DS2DSConnection(master, detail, masterColumns, detailColumns);
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master        DataSource - master
     * @param detail        DataSource - detail
     * @param masterColumns String[] - nazvy sloupcu spojujivych Master objekt
     * @param detailColumns String[] - nazvy sloupcu spojujivych Detail objekt
     * @param enabled       boolean - defaultni aktivita
     * @return DS2DSConnection
     */
    public static DS2DSConnection createConnection(DataSource master, DataSource detail, String[] masterColumns,
                                                   String[] detailColumns,
                                                   boolean enabled) {
        return new DS2DSConnection(master, detail, masterColumns, detailColumns, enabled);
    }

    /**
     * Vytvori objekt DS2DSConnection.
     *
     * @param master        DataSource - master
     * @param detail        DataSource - detail
     * @param masterColumns String[] - nazvy sloupcu spojujivych Master objekt
     * @param detailColumns String[] - nazvy sloupcu spojujivych Detail objekt
     * @param enabled       boolean - defaultni aktivita
     * @param      allowsNullInMast boolean - povolit buit vazby hodnotami null
     *             master
     * @return DS2DSConnection
     */
    public static DS2DSConnection createConnection(DataSource master, DataSource detail, String[] masterColumns,
                                                   String[] detailColumns,
                                                   boolean enabled, boolean allowsNullInMast) {
        DS2DSConnection connection = new DS2DSConnection(master, detail, masterColumns, detailColumns, enabled,
                                                         allowsNullInMast);
        return connection;
    }

    /**
     * Vrati hodnotu ve sloupci Master DS.
     * @param connectingColumn String
     * @return Object
     */
    protected Object getConnectingMasterValue(String connectingColumn) {
        if (getMasterDataSource() == null) return null;
        return getMasterDataSource().getActualValue(getMasterDataSource().getColumnIndex(connectingColumn));
    }

    /**
     * Metoda porovna dve pole; pokud se lisi, vrati true, pokud jsou stejna,
     * vraci false.
     * @param oldVals ArrayList - puvodni pole
     * @param newVals ArrayList - nove pole
     * @return boolean - true pokud se pole lisi, jinak false
     */
    protected static boolean deffers(ArrayList oldVals, ArrayList newVals) {
        // Lists of different length always count as changed, so the first refresh after
        // construction always reloads.
        if (oldVals.size() != newVals.size()) return true;
        Object ov, nv;
        for (int i = 0; i < oldVals.size(); i++) {
            ov = oldVals.get(i);
            nv = newVals.get(i);
            // Two nulls count as equal; one null against a value counts as a change.
            if (ov != null && nv == null) return true;
            if (ov == null && nv != null) return true;
            if (ov != null && nv != null)
                if (!ov.equals(nv)) return true;
        }
        return false;
    }

    /**
     * Refreshne Detail data source.
     */
    protected void refreshDetail() {
        DataSource detail = getDetailDataSource();
        Object newConnectingValue;
        ArrayList newVals = new ArrayList();
        boolean onlyNulls = true;
        for (int i = 0; i < masterColumns.size(); i++) {
            newConnectingValue = getConnectingMasterValue((String) masterColumns.get(i));
            if (newConnectingValue != null) onlyNulls = false;
            newVals.add(newConnectingValue);
        }
        // The detail is reopened when reloading without change is on (the default) or when any
        // linking value differs from the last one seen; otherwise a repeated event with the same
        // master row does nothing.
        if (isReloadWithoutChange() || deffers(lastConnectingValues, newVals)) {
            lastConnectingValues.clear();
            // The new list replaces the old one, so the next comparison is against exactly the
            // values the detail was filtered by.
            lastConnectingValues = newVals;
            // Master-change handling on the detail is suppressed while its filters are rebuilt,
            // and released before the events fire below.
            detail.setDisableMasterChange(true);

            // With null links disallowed and every linking value null (or no linking columns at
            // all), the detail is emptied instead of filtered; with nulls allowed, a null value
            // still goes into a filter pair.
            if (onlyNulls && !isAllowsNullInMaster())
                detail.setEmpty(true);
            else {
                detail.setEmpty(false);
                // Filters in both slots 0 and 1 are cleared, but the linking pairs are added only
                // to slot 0.
                detail.getDataServer().clearAllFilters(0);
                detail.getDataServer().clearAllFilters(1);
                // Pairs are matched by position: master column i is read into newVals[i] and
                // filtered on detail column i, so both lists must stay the same length.
                for (int i = 0; i < masterColumns.size(); i++) {
                    detail.addFilter(SQLBuilder.getWherePair((String) detailColumns.get(i), newVals.get(i)),
                                     0);
                }
            }
            detail.setDisableMasterChange(false);
            // An empty detail can get a new row appended when the detail asks for it, so the user
            // lands on an editable row.
            if ((detail.getRowCount() == 0) && (detail.isAutoAddRowInDetail())) detail.addRowMoveLast();
            // Failures from the listener events are printed and swallowed, so a faulty listener
            // does not stop the master change.
            try {
                detail.fireMDChanged(null);
                detail.fireActualRowChanged(null);
            } catch (Exception ex) {
                System.err.print("Chyba při reopen DataServeru - DS2DSConnection");
                System.err.print(ex.getMessage());
            }
        }
    }

    /**
     * This thread is created with the object but is never started here; refreshing runs
     * synchronously in mdChanged.
     */
    Thread refreshDetailThread = new Thread(new Runnable() {
        public void run() {
            refreshDetail();
        }
    });


    /**
     * mdChanged
     * @param evt MDEvent
     */
    public void mdChanged(MDEvent evt) {
        // A disabled connection ignores master changes; re-enabling through setEnabled triggers
        // one refresh.
        if (!isEnabled()) return;
        // The wait cursor is set only when an application frame exists, so the connection also
        // works with no UI; the refresh is not wrapped in try/finally, so an exception in it
        // leaves the wait cursor showing.
        if (AppManager.getAppManager() != null && AppManager.getAppManager().getAppFrame() != null)
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        refreshDetail();
        if (AppManager.getAppManager() != null && AppManager.getAppManager().getAppFrame() != null)
            AppManager.getAppManager().getAppFrame().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Přidá sloupce, které budou spojena mezi Master a Detail objektem. Tyto
     * sloupce budou vždy párovány v poradí v kterém jsou přidány. Např.:
     * addConnectionColumns("cs_Del","cs_id"); addConnectionColumns("myCol1",
     * "myCol1");
     * @param masterConnectingColumn String
     * @param detailConnectingColumn String
     */
    public void addConnectionColumns(String masterConnectingColumn, String detailConnectingColumn) {
        // A pair with either name null is skipped whole, which keeps the master and detail lists
        // aligned.
        if (masterConnectingColumn == null || detailConnectingColumn == null) return;
        masterColumns.add(masterConnectingColumn);
        detailColumns.add(detailConnectingColumn);
        // The detail Column object is cached in parallel with the name, so isColumnInRelation can
        // match by object without looking it up by name.
        detailColumnsColumns.add(getDetailDataSource().getColumn(detailConnectingColumn)); // cache

    }


    /**
     * Přidá sloupce, které budou spojena mezi Master a Detail objektem. Tyto
     * sloupce budou vždy párovány v poradí v kterém jsou přidány. Např.:
     * addConnectionColumns({"cs_Del","myCol1"}, {"cs_id","myCol1"}) Pokud se
     * velikosti polí nerovnají je zvoleno to s nejmenším rozsahem.
     *
     * @param masterConnectingColumns String[] - pole nazvu sloupcu v master DS
     * @param detailConnectingColumns String[] - pole nazvu sloupcu v detail DS
     */
    public void addConnectionColumns(String[] masterConnectingColumns, String[] detailConnectingColumns) {
        if (masterConnectingColumns == null || detailConnectingColumns == null) return;
        int size;
        // Extra names in the longer array are ignored, e.g. 3 master and 2 detail names give 2
        // pairs.
        size = Math.min(masterConnectingColumns.length, detailConnectingColumns.length);
        for (int i = 0; i < size; i++) {
            addConnectionColumns(masterConnectingColumns[i], detailConnectingColumns[i]);
        }
    }

    /**
     * getMasterDataSource
     * @return DataSource
     */
    public DataSource getMasterDataSource() {
        return (DataSource) getMaster();
    }

    /**
     * getDetailDataSource
     * @return DataSource
     */
    public DataSource getDetailDataSource() {
        return (DataSource) getDetail();
    }

    /**
     * setDetail
     * @param detail Object
     */
    public void setDetail(Object detail) {
        // A non-DataSource detail is silently ignored; a DataSource detail also gets this
        // connection registered on it.
        if (detail instanceof DataSource) {
            super.setDetail(detail);
            ((DataSource) detail).setMdConnection(this);
        }
    }

    /**
     * setMaster
     * @param master IMasterDetail
     */
    public void setMaster(IMasterDetail master) {
        if (master instanceof DataSource) {
            super.setMaster(master);
        }
    }

    /**
     * Vrací index detailColumn v tabulce detailColumns, pokud tam není tak
     * vrací -1.
     *
     * @param detailColumn Column
     * @return int
     */
    public int getIndex(Column detailColumn) {
        int result = -1;
        String nam = detailColumn.getColumnName();
        for (int i = 0; i < detailColumns.size(); i++) {
            // Names are compared without regard to case; the identifier lookup runs only if no
            // name matches.
            if (nam.equalsIgnoreCase((String) detailColumns.get(i))) {
                result = i;
                break;
            }
        }
        // hledani podle identifikatoru pouze, jestlize se nic nenaslo
        if (result==-1)
            for (int i = 0; i < detailColumns.size(); i++) {
                if (detailColumn.isIdentifiedBy((String) detailColumns.get(i))) {
                    result = i;
                    break;
                }
            }

        return result;
    }

    /**
     * isColumnInRelation
     *
     * @param column Column
     * @return boolean
     */
    public boolean isColumnInRelation(Column column) {
        return detailColumnsColumns.indexOf(column) >= 0;
    }

    /**
     * Vrací hodnotu master sloupce podle předaného parametru.
     *
     * @param masterColumn Column
     * @return Object
     */
    public Object getMasterValue(Column masterColumn) {
        // The column must be the very Column object cached for a detail linking column, and its
        // index then selects the master column paired with it.
        if (!isColumnInRelation(masterColumn)) return null;
        int index;
        index = getIndex(masterColumn);
        if (index >= 0) {
            DataSource master = getMasterDataSource();
            if (master == null) return null;
            return master.getActualValue(master.getColumnIndex((String) masterColumns.get(index)));
        }
        return null;
    }

}
