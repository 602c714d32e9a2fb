/*
 * jBInit builds the fixed layout of a dialog. At the top is a title label. In the centre, a
 * padded, scrollable white area holds progressContentPanel. At the bottom, a right-aligned row of
 * Storno and Podrobnosti >> buttons sits above a second scrollable area holding jPanel6. The
 * constructor only lays out components; if layout fails, the error is printed and the dialog is
 * still created.
 */
package cz.solrero.tools;

import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class MultipleProgressDialog extends CenterDialog {
	Border border1;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Border border2;
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel titulekLabel = new JLabel();
	Border border3;
	JButton stornoButton = new JButton();
	JButton podrobnostiButton = new JButton();
	Border border4;
	/**
	 * An empty container inside the central scroll pane. It is transparent so the white viewport
	 * behind it shows through.
	 */
	JPanel progressContentPanel = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	Border border5;
	JScrollPane jScrollPane2 = new JScrollPane();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel6 = new JPanel();

	public MultipleProgressDialog() {
		super(NONE);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		border1 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
		border2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		border3 = BorderFactory.createEmptyBorder(10, 10, 0, 10);
		border4 = BorderFactory.createEmptyBorder(0, 0, 0, 10);
		border5 = BorderFactory.createEmptyBorder(10, 10, 10, 0);
		jPanel3.setLayout(borderLayout1);
		// LEADING and TRAILING follow the component orientation, so the title sits at the start of
		// the line and the buttons at its end.
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEADING));
		jPanel4.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jPanel3.setBorder(border2);
		jScrollPane1.getViewport().setBackground(Color.white);
		titulekLabel.setText("...");
		jPanel1.setBorder(border3);
		stornoButton.setText("Storno");
		podrobnostiButton.setText("Podrobnosti >>");
		jPanel2.setLayout(borderLayout2);
		jPanel2.setBorder(border4);
		progressContentPanel.setOpaque(false);
		jPanel5.setBorder(border5);
		jPanel5.setLayout(borderLayout3);
		jPanel6.setOpaque(false);
		jScrollPane2.getViewport().setBackground(Color.white);
		jPanel2.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(stornoButton, null);
		jPanel4.add(podrobnostiButton, null);
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(titulekLabel, null);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		getContentPane().add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(progressContentPanel, null);
		// Placed south inside the bottom panel, so the second scroll area appears below the
		// buttons.
		jPanel2.add(jPanel5, BorderLayout.SOUTH);
		jPanel5.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(jPanel6, null);
	}
}
