/*
 * Colors rows of a table by their address-check result. After the base model sets default colors,
 * the background is replaced with green shades for correct addresses and red shades for incorrect
 * ones.
 */
package cz.solrero.bundler;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Color;
import java.awt.Component;

public class BundlerZasilkyColorModel extends DBTableColorModel {
    /** Creates a new instance of BundlerZasilkyColorModel */
    public BundlerZasilkyColorModel(DBTable table) {
        super(table);
    }
    
    
    public void setColors(Component c, int row, int column, Object value,
        boolean cellIsSelected, boolean rowInSelection,Column col,
        boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode,
        boolean hasFocus){
        super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);
        // The check result is read by the row index the renderer passes in. A non-null value that
        // is not a Number throws ClassCastException.
        DataSource ds = getDbTable().getDataSource();
        Object stavKontroly = ds.getValueAt(row,"P000_AD_A001_KODCISLO");
        // Each result has three shades: darkest for the selected cell, medium for other cells in a
        // selected row, and lightest for unselected rows.
        if(stavKontroly!=null && ((Number)stavKontroly).intValue()==KontrolaPSC.KOREKTNI_ADRESA.intValue()){
            if (cellIsSelected) {
                c.setBackground(new Color(36, 164, 39));
            } else if (rowInSelection) {
                c.setBackground(new Color(104, 210, 108));
            }else{
                c.setBackground(new Color(210, 247, 204));
            }
        }else if(stavKontroly!=null && ((Number)stavKontroly).intValue()==KontrolaPSC.NEKOREKTNI_ADRESA.intValue()){
            if (cellIsSelected) {
                c.setBackground(new Color(223, 17, 35));
            } else if (rowInSelection) {
                c.setBackground(new Color(250, 164, 167));
            }else{
                c.setBackground(new Color(255, 213, 216));
            }
        }
    }
}
