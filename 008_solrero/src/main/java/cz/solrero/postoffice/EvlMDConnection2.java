package cz.solrero.postoffice;

import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;

import java.util.Calendar;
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
        // With no date on the current record, the data stays editable.
        boolean dataEditable = true;
        if (datum != null) {
            Calendar c = Calendar.getInstance();
            // Date.getYear counts from 1900, so 124 is compared as 2024; each later field is
            // checked only when the earlier ones are equal.
            if (c.get(Calendar.YEAR) > datum.getYear() + 1900) {
                dataEditable = false;
            } else if (c.get(Calendar.YEAR) == datum.getYear() + 1900 && c.get(Calendar.MONTH) > datum.getMonth()) {
                dataEditable = false;
            } else if (c.get(Calendar.YEAR) == datum.getYear() + 1900 && c.get(Calendar.MONTH) == datum.getMonth()
                    && c.get(Calendar.DATE) > datum.getDate()) {
                dataEditable = false;
            }
            System.out.println("Pro datum " + datum + " : zacatek " + EvidDekDlg2.getDecadeStart(datum) + " konec " + EvidDekDlg2.getDecadeEnd(datum));
        }
        // Both item sources are filtered to the same P301_ID so the rebuilt data shows one
        // consistent record.
        PostOfficeDataSource.polEvidencniListkyBezSazeb(false).setFilter(SQLBuilder.getWherePair("P301_ID", PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID")), 0);
        PostOfficeDataSource.polEvidencniListkySeSazbami(false).setFilter(SQLBuilder.getWherePair("P301_ID", PostOfficeDataSource.evidencniListky(false).getActualValue("P301_ID")), 0);
        dlg.createData(dataEditable);
    }
    
}
