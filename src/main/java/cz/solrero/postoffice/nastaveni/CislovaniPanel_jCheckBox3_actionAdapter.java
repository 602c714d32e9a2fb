package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the third numbering checkbox to
 * CislovaniPanel.jCheckBox3_actionPerformed so the panel handles the click itself.
 */
class CislovaniPanel_jCheckBox3_actionAdapter implements ActionListener {
    CislovaniPanel adaptee;
    CislovaniPanel_jCheckBox3_actionAdapter(CislovaniPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox3_actionPerformed(e);
    }

}
