package cz.solrero.db;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Stará se o předávání změněných hodnot na master záznamu, od kterého se
 * odvozuje detail.
 */
public class MasterEvent extends java.util.EventObject {
    
    protected ArrayList values = new ArrayList();
    
    /** Creates a new instance of MasterEvent */
    public MasterEvent(Object source) {
        super(source);
    }
    
    public void enlarge(int index) {
        // Pads with nulls up to index entries; smaller sizes are left unchanged.
        if (values.size()<index) {
            for(int i=values.size();i<index;i++) {
                values.add(null);
            }
        }
    }
    
    public void setValue(int index, Object value) {
        enlarge(index+1);
        values.set(index, value);
    }
    
    public Object getValue(int index) {
        enlarge(index+1);
        // Reading past the end grows the list and returns null.
        return values.get(index);
    }
}
