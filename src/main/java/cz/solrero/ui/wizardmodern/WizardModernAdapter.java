package cz.solrero.ui.wizardmodern;

/**
 * Prazdna implementace WizardModernListener: dotazy vse povoli, oznameni nic nedelaji. Potomci
 * prepisi jen metody, ktere potrebuji.
 */
public class WizardModernAdapter implements WizardModernListener {

	/**
	 * Returning true lets the change go ahead. A subclass that needs a veto overrides this and
	 * returns false.
	 */
	public boolean wizardStepChanging(WizardModernEvent e) throws Exception {
		return true;
	}

	public void wizardStepChanged(WizardModernEvent e) {
	}

	public boolean wizardCancelling(WizardModernEvent e) throws Exception {
		return true;
	}

	public void wizardCancelled(WizardModernEvent e) {
	}

	public boolean wizardFinishing(WizardModernEvent e) throws Exception {
		return true;
	}

	public void wizardFinished(WizardModernEvent e) {
	}
}
