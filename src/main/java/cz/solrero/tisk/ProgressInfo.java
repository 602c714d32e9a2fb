/*
 * Non-modal dialog that shows a single fixed text label under a wait cursor, positioned relative
 * to the application's main frame.
 */
package cz.solrero.tisk;

import cz.solrero.appmanager.AppManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Dialogov\u00e9 okno
 * 
 */
public class ProgressInfo extends JDialog {
	JLabel jLabel1 = new JLabel();

	JPanel jPanel1 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	public ProgressInfo() {
		// Non-modal, so the code that opens it keeps running while it is shown.
		setModal(false);
		setTitle("Generov\u00e1n\u00ed n\u00e1hledu");
		setSize(350, 100);
		// Placement is computed from the 350 × 100 size set just above, before pack changes the
		// size.
		setLocationRelativeTo(AppManager.getAppManager().getAppFrame());

		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// pack resizes the dialog to the preferred sizes of the panel and label, replacing the
		// size set earlier.
		pack();
	}

	private void jbInit() throws Exception {
		jLabel1.setBackground(Color.red);
		jLabel1.setAlignmentX((float) 0.5);
		jLabel1.setAlignmentY((float) 0.5);
		jLabel1.setDebugGraphicsOptions(0);
		jLabel1.setPreferredSize(new Dimension(140, 40));
		jLabel1.setActionMap(null);
		jLabel1.setText("Prob\u00edh\u00e1 generov\u00e1n\u00ed n\u00e1hledu..");
		getContentPane().setBackground(SystemColor.control);
		setLocale(Locale.getDefault());
		setResizable(false);
		getContentPane().setLayout(borderLayout1);
		// The label sits in a panel with default FlowLayout, centred in the BorderLayout's centre
		// region.
		jPanel1.setPreferredSize(new Dimension(200, 50));
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel1, null);
	}
}
