package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the shared-numbering checkbox to
 * CislovaniPanel.spolecneCislovaniCheckBox_actionPerformed so the panel can handle the click
 * itself.
 */
class CislovaniPanel_spolecneCislovaniCheckBox_actionAdapter implements ActionListener {
    CislovaniPanel adaptee;
    CislovaniPanel_spolecneCislovaniCheckBox_actionAdapter(CislovaniPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.spolecneCislovaniCheckBox_actionPerformed(e);
    }

}
