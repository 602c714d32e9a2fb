package cz.solrero.ui.wizardmodern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Back button clicks to the wizard, which handles errors itself.
 */
class WizardModern_backButton_actionAdapter implements ActionListener {

	/**
	 * Set once in the constructor. Each click goes to the same wizard.
	 */
	private WizardModern adaptee;

	WizardModern_backButton_actionAdapter(WizardModern adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// This passes the event on unchanged and adds no handling of its own.
		adaptee.backButton_actionPerformed(e);
	}
}
