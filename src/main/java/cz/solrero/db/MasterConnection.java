/*
 * Holds a master data source and ordered pairs that link master column names to detail column
 * names, stored in two parallel lists read back by index.
 */
package cz.solrero.db;

import java.util.ArrayList;

/**
 * Obaluje nastavení data source jako master záznamu
 */
public class MasterConnection {

    protected ArrayList masterColumns = new ArrayList();
    protected ArrayList detailColumns = new ArrayList();
    protected DataSource master = null;
    
    public MasterConnection(DataSource master) {
        this.master = master;
    }
    
    public DataSource getMaster() {
        return master;
    }
    
    public void addColumnConnection(String masterColumn, String detailColumn) {
        // A null on either side drops the whole pair, so both lists keep the same length and
        // pairing.
        if (masterColumn == null || detailColumn == null) return;
        masterColumns.add(masterColumn);
        detailColumns.add(detailColumn);
    }
    
    public int getColumnConnectionsCount() {
        return masterColumns.size();
    }
    
    public String getMasterColumn(int index) {
        // Any index out of range, or a failed cast, returns null instead of throwing.
        try {
            return (String)masterColumns.get(index);
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Shares the same index as getMasterColumn for the paired detail column.
     */
    public String getDetailColumn(int index) {
        try {
            return (String)detailColumns.get(index);
        } catch (Exception ex) {
            return null;
        }
    }
}
