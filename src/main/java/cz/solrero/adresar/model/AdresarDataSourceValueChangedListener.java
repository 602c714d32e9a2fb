/*
 * Reacts to edits of column A001_UCET: a new non-null value is checked first for format, then for
 * its modulo-11 checksum, and an error dialog is shown for the first check that fails. Only a
 * value that passes both is converted by CisloUctuUtils to ABO form and written into A001_UCET_ABO
 * of the same row. Every other data-source event is ignored.
 */
package cz.solrero.adresar.model;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.tools.CisloUctuUtils;
import cz.solrero.ui.SPDialog;

import javax.swing.JOptionPane;

public class AdresarDataSourceValueChangedListener implements
        DataSourceValueChangedListener {
    
    public void beforeRowAdded(DataSourceValueChangedEvent e) {}
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {}
    public void beforeValueChanged(DataSourceValueChangedEvent e) {}
    public void reopened(DataSourceValueChangedEvent e) {}
    public void rowAdded(DataSourceValueChangedEvent e) {}
    public void rowDeleted(DataSourceValueChangedEvent e) {}
    
    public void valueChanged(DataSourceValueChangedEvent e) {
        if(e.getColumn().isIdentifiedBy("A001_UCET") && e.getNewValue() != null) {
            // The cast assumes the column holds strings; any other value type throws
            // ClassCastException here.
            String cislo = (String) e.getNewValue();
            if (!CisloUctuUtils.formatCislaValid(cislo)) {
                wrongUcetCodeMessage("Číslo účtu je špatně zadané.\nPožadovaný formát čísla účtu je:\nXXXXXX-XXXXXXX-XXX,\nXXXXXX-XXXXXXXXXX nebo\nXXXXXXXXXXXXXXXX");
            } else if (!CisloUctuUtils.modulo11Valid(cislo)){
                wrongUcetCodeMessage("Chyba v kontrolním součtu čísla účtu (modulo 11).");
            } else {
                // On either failure this is skipped, so A001_UCET_ABO keeps whatever it held
                // before.
                String abo = CisloUctuUtils.getABOFormat(cislo);
                ((DataSource) e.getSource()).setValueAt(abo, e.getRow(), "A001_UCET_ABO");
            }
        }
        
    }

    private void wrongUcetCodeMessage(String text) {
        SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), 
                text, JOptionPane.ERROR_MESSAGE);
    
    }

}
