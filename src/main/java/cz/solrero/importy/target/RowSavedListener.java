package cz.solrero.importy.target;

import cz.solrero.db.DataSource;

/**
 * cz.solrero.importy.target.RowSavedListener
 * <br>
 * Tuto tridu je potreba implementovat v objektu
 * ktery chce byt informovan o zachycenem importu 
 * jednoho radku.
 * Vysledkem importu je pote prave ulozeny radek DS.
 * Objekt je zaregistrovan pres metodu addRowSavedListener(RowSavedListener)
 * v implementaci RowSaver
 */

public interface RowSavedListener {

    /**
     * rowIndex is the row just saved in dataSource.
     */
    public void rowSaved(DataSource dataSource, int rowIndex);
}
