package cz.solrero.ui.wizardmodern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Next button clicks to the wizard, which handles errors itself.
 */
class WizardModern_nextButton_actionAdapter implements ActionListener {

	/**
	 * Set once in the constructor. Each click goes to the same wizard.
	 */
	private WizardModern adaptee;

	WizardModern_nextButton_actionAdapter(WizardModern adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// This passes the event on unchanged and adds no handling of its own.
		adaptee.nextButton_actionPerformed(e);
	}
}
