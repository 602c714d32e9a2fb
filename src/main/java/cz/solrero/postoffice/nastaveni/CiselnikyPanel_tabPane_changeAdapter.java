package cz.solrero.postoffice.nastaveni;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events from the code-table tab pane to CiselnikyPanel.tabPane_stateChanged so
 * that panel can handle tab switches.
 */
class CiselnikyPanel_tabPane_changeAdapter implements ChangeListener {
    CiselnikyPanel adaptee;
    CiselnikyPanel_tabPane_changeAdapter(CiselnikyPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.tabPane_stateChanged(e);
    }

}
