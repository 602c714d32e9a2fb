package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Enter presses in the text field to FileChooseField.jTextField1_actionPerformed, which
 * checks the typed path.
 */
class FileChooseField_jTextField1_actionAdapter implements ActionListener {
	private FileChooseField	adaptee;

	FileChooseField_jTextField1_actionAdapter(FileChooseField adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jTextField1_actionPerformed(e);
	}
}
