/*
 * Forwards mouse clicks, not actions, from the fifth demo button to
 * PdfReaderDemo.jButton5_mouseClicked, which needs the click coordinates.
 */
package dorroRa.PdfLib;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PdfReaderDemo_jButton5_mouseAdapter extends MouseAdapter {
    PdfReaderDemo adaptee;

    PdfReaderDemo_jButton5_mouseAdapter(PdfReaderDemo adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jButton5_mouseClicked(e);
    }
}
