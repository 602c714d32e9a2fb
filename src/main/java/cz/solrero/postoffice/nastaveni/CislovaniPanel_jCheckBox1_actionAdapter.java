package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the first numbering checkbox to
 * CislovaniPanel.jCheckBox1_actionPerformed so the panel handles the click itself.
 */
class CislovaniPanel_jCheckBox1_actionAdapter implements ActionListener {
    CislovaniPanel adaptee;
    CislovaniPanel_jCheckBox1_actionAdapter(CislovaniPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox1_actionPerformed(e);
    }

}
