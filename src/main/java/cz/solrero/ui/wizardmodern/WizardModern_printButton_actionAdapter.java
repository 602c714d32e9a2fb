/*
 * Forwards print button clicks to the wizard's printButton_actionPerformed, which runs print and
 * reports any exception in a dialog.
 */
package cz.solrero.ui.wizardmodern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardModern_printButton_actionAdapter implements ActionListener {

	private WizardModern adaptee;

	WizardModern_printButton_actionAdapter(WizardModern adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.printButton_actionPerformed(e);
	}
}
