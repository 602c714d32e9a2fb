/*
 * Looks up postal node records by postcode in the data source from BundlerDataSource.uzlyDS.
 * getIdUzlu turns a five-digit code into a node ID, and getUzel and getDataUzlu turn an ID into a
 * Uzel or a string array. The data-source listener callbacks are all empty, so registering it has
 * no effect on events.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;

public class DoplnovacUzlu implements  DataSourceValueChangedListener {
    /**
     * Only the array length (8) is read; it limits the hundreds digit of the three-digit prefix to
     * 0 through 7.
     */
    int[] indexy = { 0, 0, 10, 23, 41, 51, 64, 73};
    /** Creates a new instance of DoplnovacUzlu */
    public DoplnovacUzlu() {
    }
    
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
    }
    
    
    /**
     * Moves the data source's actual row to the matching ID and reads from it. Element 0 joins the
     * range ends, for example 110 and 199 give "110-199". Returns null for a null ID or when no
     * row matches.
     */
    public String[] getDataUzlu(Number idUzlu){
        if(idUzlu==null) return null;
        DataSource ds = BundlerDataSource.uzlyDS(false);        
        if(ds.setActualRow("P904_ID",idUzlu)){            
            String[] navrat = new String[4];
            navrat[0] = ds.getActualValue("P904_PSCOD")+"-"+ds.getActualValue("P904_PSCDO");
            navrat[1] = (String)ds.getActualValue("P904_POSTA");
            navrat[2] = (String)ds.getActualValue("P904_OKRES");
            navrat[3] = (String)ds.getActualValue("P904_SPU");
            return navrat;
        }
        return null;
    }
    
    /**
     * Returns null when the postcode gives no ID or no row has that ID (negative index).
     */
    public Uzel getUzel(String psc){
        DataSource ds = BundlerDataSource.uzlyDS(false);
        Object id = getIdUzlu(psc);
        int index = ds.getRowIndex("P904_ID",id);
        if(index>=0){
            return Uzel.createFromDB(ds,index);
        }
        return null;
    }
    
    /**
     * Spaces are removed first, so "110 00" becomes "11000", which is five characters and passes.
     * A leading '0' returns null. The prefix 110 has 110/100 = 1, which is within 0 through 7,
     * while "80000" gives 8 and returns null.
     */
    public Number getIdUzlu(String psc){
        if(psc==null) return null;
        String mPsc = psc.replaceAll(" ","");
        if(mPsc==null || mPsc.trim().length()!=5) return null;
        if(mPsc.charAt(0)=='0') return null;
        DataSource ds = BundlerDataSource.uzlyDS(false);           
        int p=0;
        try{
            p = Integer.parseInt(mPsc.substring(0,3));            
        }catch(Exception ex){
            return null;                        
        }
        if(p/100<0 || p/100>=indexy.length){
            return null;
        }
        
        // Linear scan in row order that returns the ID of the first row whose PSCOD to PSCDO
        // range, inclusive on both ends, contains the three-digit prefix.
        for(int i=0;i<ds.getRowCount();i++){   
            Number odP = (Number)ds.getValueAt(i,"P904_PSCOD");
            Number doP = (Number)ds.getValueAt(i,"P904_PSCDO");            
            if(p>=odP.intValue() &&  p<=doP.intValue()){
                return ((Number)ds.getValueAt(i,"P904_ID"));
            }    
        }
        return null;
    }
}
