/*
 * Shows the viewer's bytes as text in a read-only text pane inside a scroll pane; load decodes
 * them with the platform's default charset.
 */
package cz.solrero.viewer.handler;

import cz.solrero.viewer.AbstractViewerHandler;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class TextViewerHandler extends AbstractViewerHandler {
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextPane jTextPane1 = new JTextPane();

    public TextViewerHandler() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	public void load() {
		jTextPane1.setText(new String(getViewer().getBytes()));
	}
	
	public static String[] getKnownTypes() { return new String[]{"txt","htm"}; }


	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		// Read-only, so the user cannot change the displayed text.
		jTextPane1.setEditable(false);
		jTextPane1.setText("");
		this.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTextPane1, null);

	}
}
