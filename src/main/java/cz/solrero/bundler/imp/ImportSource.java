package cz.solrero.bundler.imp;

/**
 * Generalizovane rozhrani na zdroje dat. Jednotlive zdroje se liseji pouze v implementaci
 * metod. Vzdy se implementuje metody pro jednoduche presunuti kurzoru na dalsi zaznam,
 * ziskani poctu sloupcu, jednotlivych nazvu a pro samotne precteni hodnoty.
 */
public abstract class ImportSource {
    
    
    public abstract Object getValue(int index);
    public abstract boolean next();
    public abstract String getFieldName(int index);
    public abstract int getFieldCount();
    public abstract void reset();
    
    
    /**
     * Matches names exactly and returns the first match; returns null when the name is not found.
     */
    public Object getValue(String name) {
        for (int i=0; i < getFieldCount(); i++) {
            if (getFieldName(i).equals(name)) {
                return getValue(i);
            }
        }
        System.err.println("Nenalezeno pole s hodnotou name");
        return null;
    }
    
    /**
     * Vraci pocet radku v importu, nebo -1, pokud ho nelze zjistit.
     * Vychozi implementace vraci vzdy -1.
     */
    public int getRowCount() {
        return -1;
    }

    
}
