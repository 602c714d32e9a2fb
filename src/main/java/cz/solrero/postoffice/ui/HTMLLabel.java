/*
 * Label that wraps its text in an HTML shell so Swing renders it as HTML; setText(null) shows the
 * word null inside the body.
 */
package cz.solrero.postoffice.ui;

import javax.swing.JLabel;

public class HTMLLabel extends JLabel {

    private static final String HTML_START = "<HTML><HEAD></HEAD><BODY>";
    private static final String HTML_STOP = "</BODY></HTML>";

    public HTMLLabel() {
        super();
    }

    public HTMLLabel(String text) {
        super(HTML_START + text + HTML_STOP);
    }

    public void setText(String text) {
        super.setText(HTML_START + text + HTML_STOP);
    }
}
