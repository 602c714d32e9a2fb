/*
 * On each master-detail change, points both polEvidencniListkyBezSazeb and
 * polEvidencniListkySeSazbami at the current evidencniListky record's P301_ID, then asks the
 * dialog to rebuild its data. Unlike EvlMDConnection it does not call clearPolozky first, and it
 * passes an extra 0 to setFilter.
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

class EvlMDConnection2 extends MDConnection {

    
    public EvlMDConnection2(EvidDekDlg2 dlg) { 
        this.dlg = dlg;
    }
    EvidDekDlg2 dlg = null;
    
    public void mdChanged(MDEvent evt) {
        Date datum = (Date)PostOfficeDataSource.evidencniListky(false).getActualValue("P301_DATUM");
        boolean dataEditable = true;
        if (datum != null) {
            // A date for which isDayOver is true makes the rebuilt data read-only; a null date
            // skips both this check and the diagnostic print.
            if (EvidDekDlg2.isDayOver(datum)) {
                dataEditable = false;
            }
            System.out.println("Pro datum " + datum + " : zacatek " + EvidDekDlg2.getDecadeStart(datum) + " konec " + EvidDekDlg2.getDecadeEnd(datum));
        }
        PostOfficeDataSource.polEvidencniListkyBezSazeb(false).setFilter(SQLBuilder.getWherePair("P301_ID", PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID")), 0);
        PostOfficeDataSource.polEvidencniListkySeSazbami(false).setFilter(SQLBuilder.getWherePair("P301_ID", PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID")), 0);
        dlg.createData(dataEditable);
    }
    
}
