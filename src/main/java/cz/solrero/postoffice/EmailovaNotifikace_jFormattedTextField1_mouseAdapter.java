/*
 * Forwards only mouse clicks to jFormattedTextField1_mouseClicked on the given EmailovaNotifikace;
 * other mouse events keep MouseAdapter's empty handling.
 */
package cz.solrero.postoffice;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EmailovaNotifikace_jFormattedTextField1_mouseAdapter extends MouseAdapter {
    private EmailovaNotifikace adaptee;

    EmailovaNotifikace_jFormattedTextField1_mouseAdapter(EmailovaNotifikace adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jFormattedTextField1_mouseClicked(e);
    }
}
