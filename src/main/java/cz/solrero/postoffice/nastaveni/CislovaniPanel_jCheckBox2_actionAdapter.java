package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the second numbering checkbox to
 * CislovaniPanel.jCheckBox2_actionPerformed so the panel handles the click itself.
 */
class CislovaniPanel_jCheckBox2_actionAdapter implements ActionListener {
    CislovaniPanel adaptee;
    CislovaniPanel_jCheckBox2_actionAdapter(CislovaniPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox2_actionPerformed(e);
    }

}
