/*
 * Reacts to a master-detail change by reading the current evidencniListky record, filtering
 * polEvidencniListky to its P301_ID, then having the dialog clear its items and rebuild them. The
 * rebuilt data stay editable unless P301_DATUM is set and isDayOver reports it as over.
 */
package cz.solrero.postoffice;

import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;

import java.util.Date;

/**
 * 
 * This class is used for changing decade data according to P301 MD.
 *
 */

class EvlMDConnection extends MDConnection {

    
    public EvlMDConnection(EvidDekDlg2 dlg) { 
        this.dlg = dlg;
    }
    EvidDekDlg2 dlg = null;
    
    public void mdChanged(MDEvent evt) {
        Date datum = (Date)PostOfficeDataSource.evidencniListky(false).getActualValue("P301_DATUM");
        // Defaults to editable, so a record with a null date is never locked.
        boolean dataEditable = true;
        if (datum != null) {
            if (EvidDekDlg2.isDayOver(datum)) {
                dataEditable = false;
            }
            System.out.println("Pro datum " + datum + " : zacatek " + EvidDekDlg2.getDecadeStart(datum) + " konec " + EvidDekDlg2.getDecadeEnd(datum));
        }
        PostOfficeDataSource.polEvidencniListky(false).setFilter(SQLBuilder.getWherePair("P301_ID", PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID")));
        dlg.clearPolozky(false);
        dlg.createData(dataEditable);
    }
    
}
