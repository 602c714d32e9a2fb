/*
 * Forwards action events from the fourth demo button to PdfReaderDemo.jButton4_actionPerformed, so
 * the handler code stays inside the frame class.
 */
package dorroRa.PdfLib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfReaderDemo_jButton4_actionAdapter implements ActionListener {
    PdfReaderDemo adaptee;

    PdfReaderDemo_jButton4_actionAdapter(PdfReaderDemo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton4_actionPerformed(e);
    }
}
