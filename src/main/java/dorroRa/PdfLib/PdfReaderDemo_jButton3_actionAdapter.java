/*
 * Forwards action events from the third demo button to PdfReaderDemo.jButton3_actionPerformed, so
 * the handler code stays inside the frame class.
 */
package dorroRa.PdfLib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfReaderDemo_jButton3_actionAdapter implements ActionListener {
    PdfReaderDemo adaptee;

    PdfReaderDemo_jButton3_actionAdapter(PdfReaderDemo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton3_actionPerformed(e);
    }
}
