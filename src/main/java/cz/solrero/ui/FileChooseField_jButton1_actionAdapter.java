package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends browse-button clicks to FileChooseField.jButton1_actionPerformed, which opens the file
 * chooser; it keeps no state besides the target field.
 */
class FileChooseField_jButton1_actionAdapter implements ActionListener {
	private FileChooseField	adaptee;

	FileChooseField_jButton1_actionAdapter(FileChooseField adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		adaptee.jButton1_actionPerformed(actionEvent);
	}
}
