/*
 * Forwards action events from the second demo button to PdfReaderDemo.jButton2_actionPerformed, so
 * the handler code stays inside the frame class.
 */
package dorroRa.PdfLib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfReaderDemo_jButton2_actionAdapter implements ActionListener {
    PdfReaderDemo adaptee;

    PdfReaderDemo_jButton2_actionAdapter(PdfReaderDemo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
