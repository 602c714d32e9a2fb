/*
 * Forwards action events from the first demo button to PdfReaderDemo.jButton1_actionPerformed, so
 * the handler code stays inside the frame class.
 */
package dorroRa.PdfLib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfReaderDemo_jButton1_actionAdapter implements ActionListener {
    PdfReaderDemo adaptee;

    PdfReaderDemo_jButton1_actionAdapter(PdfReaderDemo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
