/*
 * Shows a PrintWhereStartPanel grid above stornoButton and records whether the user picked a cell
 * or cancelled. Events from the panel are mapped to bit flags and accepted only when their flag is
 * in the acceptOnActions mask; acceptance sets OK and closes the dialog, while stornoButton sets
 * CANCEL and closes it. Once the dialog is closed, getSelectedCell reads the chosen cell from the
 * panel.
 */
package cz.solrero.tisk;

import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PrintWhereStartDialog extends CenterDialog implements ActionListener {

	/**
	 * Each action has a distinct bit value, so several can be combined in one mask; ACTION_ALL is
	 * 15.
	 */
	public static int ACTION_ENTER = 1;
	public static int ACTION_SPACE = 2;
	public static int ACTION_MOUSE = 4;
	public static int ACTION_MOUSE_DBL = 8;

	public static int ACTION_ALL = ACTION_ENTER | ACTION_SPACE | ACTION_MOUSE | ACTION_MOUSE_DBL;

	private int acceptOnActions = ACTION_ALL;

	PrintWhereStartPanel printWhereStartPanel1;

	public PrintWhereStartDialog() {
		// Passes 3 rows, 9 columns, paper width 297, paper height 320 and scale 1.0.
		this(3, 9, 297, 320, 100.0f / 100.0f);
	}

	public PrintWhereStartDialog(int rows, int columns, int paperWidth, int paperHeight, double scale) {
		super(NONE);
		printWhereStartPanel1 = new PrintWhereStartPanel(rows, columns, paperWidth, paperHeight, scale);
		// Starts as cancelled, so closing the window without choosing reports CANCEL.
		setReturnValue(CANCEL);
		try {
			// jPanel1 and stornoButton are field initialisers, which run before this constructor
			// body, so they exist when jbInit uses them.
			jbInit();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setTitle(getMessage("title"));
		stornoButton.setText(getMessage("storno"));
		this.getContentPane().add(printWhereStartPanel1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(stornoButton);
		printWhereStartPanel1.addActionListener(this);
		// As the root pane's default button, stornoButton fires on Enter wherever no focused
		// component consumes that key.
		this.getRootPane().setDefaultButton(stornoButton);
		stornoButton.addActionListener(this);
	}

	JPanel jPanel1 = new JPanel();

	JButton stornoButton = new JButton();

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == stornoButton) {
			setReturnValue(CANCEL);
			this.dispose();
		}
		if (e.getSource() == printWhereStartPanel1) {
			int action = 0;
			// A command that matches no panel constant leaves action at 0, which no mask accepts.
			if (e.getActionCommand().equals(PrintWhereStartPanel.ACTION_ENTER)) {
				action = ACTION_ENTER;
			}
			if (e.getActionCommand().equals(PrintWhereStartPanel.ACTION_SPACE)) {
				action = ACTION_SPACE;
			}
			if (e.getActionCommand().equals(PrintWhereStartPanel.ACTION_MOUSE)) {
				action = ACTION_MOUSE;
			}
			if (e.getActionCommand().equals(PrintWhereStartPanel.ACTION_MOUSE_DBL)) {
				action = ACTION_MOUSE_DBL;
			}
			// E.g. with the mask set to ACTION_MOUSE_DBL (8), a single click gives 4 & 8 = 0 and
			// the dialog stays open.
			if ((getAcceptOnActions() & action) > 0) {
				setReturnValue(OK);
				this.dispose();
			}
		}
	}

	public void setAcceptOnActions(int acceptOnActions) {
		this.acceptOnActions = acceptOnActions;
	}

	public int getAcceptOnActions() {
		return this.acceptOnActions;
	}

	public void fitToSize() {
		this.setSize(printWhereStartPanel1.getPaperWidth() + 21, printWhereStartPanel1.getPaperHeight() + 76);
	}

	public int getSelectedCell() {
		return printWhereStartPanel1.getSelectedCell();
	}

	private static String getMessage(String code) {
		// Message keys are prefixed with PrintWhereStartDialog., so title looks up
		// PrintWhereStartDialog.title.
		return SpostI18nMessage.getInstance().getMessage("PrintWhereStartDialog."+code);
	}

}
