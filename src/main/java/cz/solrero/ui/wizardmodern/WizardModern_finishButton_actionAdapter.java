package cz.solrero.ui.wizardmodern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Finish button clicks to the wizard, which handles errors itself.
 */
class WizardModern_finishButton_actionAdapter implements ActionListener {

	/**
	 * Set once in the constructor. Every Finish click goes to this wizard.
	 */
	private WizardModern adaptee;

	WizardModern_finishButton_actionAdapter(WizardModern adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// No veto or handling happens here. The wizard decides whether finishing proceeds.
		adaptee.finishButton_actionPerformed(e);
	}
}
