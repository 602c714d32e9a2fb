/*
 * Forwards each mouse click from the component it is registered on to
 * jFormattedTextField2_mouseClicked of the EmailovaNotifikace given at construction.
 */
package cz.solrero.postoffice;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EmailovaNotifikace_jFormattedTextField2_mouseAdapter extends MouseAdapter {
    private EmailovaNotifikace adaptee;
    EmailovaNotifikace_jFormattedTextField2_mouseAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jFormattedTextField2_mouseClicked(e);
    }
}
