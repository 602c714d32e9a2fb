/*
 * Shows a dialog holding an empty BorderLayout panel, with an OK button right-aligned in its south
 * strip. Pressing OK goes through PokDialog_jButton1_actionAdapter to jButton1_actionPerformed,
 * which disposes the dialog.
 */
package cz.solrero.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Pokusny dialog (JBuilder): prazdny panel pro zkouseni komponent a tlacitko, ktere dialog zavre.
 */
public class PokDialog extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton jButton1 = new JButton();

	/**
	 * pack runs only after jbInit, so the size fits the added button. Build errors are printed,
	 * not rethrown.
	 */
	public PokDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Ownerless, untitled and non-modal.
	 */
	public PokDialog() {
		this(null, "", false);
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jButton1.setText("OK");
		jButton1.addActionListener(new PokDialog_jButton1_actionAdapter(this));
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButton1, null);
	}

	void jButton1_actionPerformed(ActionEvent e) {
		dispose();
	}
}
