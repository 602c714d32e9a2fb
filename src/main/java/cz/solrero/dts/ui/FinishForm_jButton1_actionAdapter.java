/*
 * Forwards action events from FinishForm's first button to FinishForm.jButton1_actionPerformed,
 * which opens the save-as-template dialog.
 */
package cz.solrero.dts.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FinishForm_jButton1_actionAdapter implements ActionListener {
	private FinishForm adaptee;
	FinishForm_jButton1_actionAdapter(FinishForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
