package cz.solrero.ui.wizardmodern;

import java.util.EventObject;

/**
 * Udalost pruvodce WizardModern. Nese index aktualniho kroku, kroku nasledujiciho a kroku
 * predchoziho; -1 znamena, ze dany krok pro udalost nema vyznam (napr. pri dokonceni nebo zruseni).
 */
public class WizardModernEvent extends EventObject {

	private int currentStep;
	private int nextStep;
	private int previousStep;

	/**
	 * The wizard becomes the EventObject source, and EventObject rejects a null source with
	 * IllegalArgumentException.
	 */
	public WizardModernEvent(WizardModern wizard, int currentStep, int nextStep, int previousStep) {
		super(wizard);
		this.currentStep = currentStep;
		this.nextStep = nextStep;
		this.previousStep = previousStep;
	}

	/**
	 * Pruvodce, ktery udalost vyvolal (zdroj udalosti).
	 */
	public WizardModern getWizard() {
		// This cast cannot fail, because the only constructor takes a WizardModern as the source.
		return (WizardModern) getSource();
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public int getNextStep() {
		return nextStep;
	}

	public int getPreviousStep() {
		return previousStep;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[current=" + currentStep + ",next=" + nextStep + ",previous="
				+ previousStep + "]";
	}
}
