package cz.solrero.ui.wizardmodern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button clicks to the wizard, which handles errors itself.
 */
class WizardModern_cancelButton_actionAdapter implements ActionListener {

	/**
	 * Set once in the constructor. Every Cancel click goes to this wizard.
	 */
	private WizardModern adaptee;

	WizardModern_cancelButton_actionAdapter(WizardModern adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// No veto or handling happens here. The wizard decides whether cancelling proceeds.
		adaptee.cancelButton_actionPerformed(e);
	}
}
