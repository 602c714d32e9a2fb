/*
 * Sets how each master address-table column behaves, applied per column after the default
 * preparation. A001_ID becomes the hidden sequence-backed primary key, several text columns are
 * made searchable, A900_ID_STAT, A902_ID and A903_ID get pick lists, and any column not named here
 * is hidden.
 */
package cz.solrero.adresar.model;

import cz.solrero.adresar.ui.KontrolaAdresyStavRenderer;
import cz.solrero.check.PscValueModifier;
import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

import javax.swing.SwingConstants;

public class AdresarMasterDataSourcePrepare extends DefaultDataSourcePrepare {

    @Override
    public void prepareColumn(Column column) {
        // Defaults are applied first, so the branches below only override them.
        super.prepareColumn(column);
        if (column.isIdentifiedBy("A001_ID")) {
            column.setVisible(false);
            column.setSequence(true);
            column.setPrimaryKey(true);
        } else if (column.isIdentifiedBy("A001_NAD_ORG")) {
            // Shown but read-only.
            column.setVisible(true);
            column.setEditable(false);
        }
        else if (column.isIdentifiedBy("A001_NAZEV")) {
            column.setVisible(true);
            // The only required text column, and searchable.
            column.setRequired(true);
            column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("A001_ULICE")) {
            column.setVisible(true);
            column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("A001_CISP")) {
            column.setVisible(true);
        } 
        else if (column.isIdentifiedBy("A001_CISO")) {
            column.setVisible(true);
        } 
        else if (column.isIdentifiedBy("A001_PSC")) {
            column.setVisible(true);
            column.setSearchable(true);
            // Values of this column pass through PscValueModifier.
            column.setValueModifier(new PscValueModifier());
        } 
        else if (column.isIdentifiedBy("A001_OBEC")) {
            column.setVisible(true);
            column.setSearchable(true);
        } 
        else if (column.isIdentifiedBy("A001_OSOBA")) {
            column.setVisible(true);
            column.setSearchable(true);
        } 
        else if (column.isIdentifiedBy("A900_ID_STAT")) {
            // Required, with CZ as the default, so a new row already has a value.
            column.setVisible(true);
            column.setPickList(PickListFactory.stat(false));
            column.setDefaultValue("CZ");
            column.setRequired(true);
        } 
        else if (column.isIdentifiedBy("A902_ID")) {
            // Read-only status column; if the renderer cannot be built the error is only printed
            // and the column keeps its previous renderer.
            column.setVisible(true);
            column.setPickList(PickListFactory.stavCheckPSC(false));
            try {
            column.setTableCellRenderer(new KontrolaAdresyStavRenderer());
            } catch (Exception ex) {ex.printStackTrace();}
            column.setEditable(false);
        }
        else if (column.isIdentifiedBy("A903_ID")) {
            column.setVisible(false);
            // Hidden but still given its bank-code pick list.
            column.setPickList(PickListFactory.bankCode(false));
        }
        else if (column.isIdentifiedBy("A001_KODCISLO")) {
            // Hidden yet searchable, with left alignment.
            column.setVisible(false);
            column.setAlignment(SwingConstants.LEFT);
            column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("A001_KODZNAK")) {
            column.setVisible(false);
            column.setAlignment(SwingConstants.LEFT);
            column.setSearchable(true);
        } else {
            // Any column without a branch above is hidden, so columns not listed here stay out of
            // view.
            column.setVisible(false);
        }
        
    }
}
