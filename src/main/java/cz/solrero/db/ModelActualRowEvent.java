package cz.solrero.db;

import java.util.EventObject;

/**
 * Zpráva pro změnu aktuálního řádku skrze event
 */
public class ModelActualRowEvent extends java.util.EventObject {
    
    /**
     * -1 means no row.
     */
    boolean deselect = false;
    int currentRow = -1;
    private int previousRow = -1;
    
    public ModelActualRowEvent(Object source) {
        super(source);
    }
    
    public void setCurrentRow(int currentRow) {
        this.currentRow = currentRow;
    }
    
    public int getCurrentRow() {
        return currentRow;
    }
    
    public void setDeselect(boolean deselect) {
        this.deselect = deselect;
    }
    
    /**
     * Nastaví předchozí řádek, na který se odkazovalo
     */
    public void setPreviousRow(int previousRow) {
        this.previousRow = previousRow;
    }
    
    public boolean getDeselect() {
        return deselect;
    }
    
    /**
     * Vrátí předchozí řádek, na který se odkazovalo
     */
    public int getPreviousRow() {
        return previousRow;
    }
    
}
