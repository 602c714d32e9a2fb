package cz.solrero.ui.wizardmodern;

import java.util.EventListener;

/**
 * Posluchac pruvodce WizardModern. Metody "-ing" se ptaji pred zmenou a vracenim false ji zakazou;
 * ostatni oznamuji zmenu, ktera uz probehla.
 */
public interface WizardModernListener extends EventListener {

	/**
	 * Pred prechodem z kroku e.getCurrentStep() na krok e.getNextStep(); false prechod zakaze.
	 */
	public boolean wizardStepChanging(WizardModernEvent e) throws Exception;

	/**
	 * Po prechodu na krok e.getCurrentStep() z kroku e.getPreviousStep().
	 */
	public void wizardStepChanged(WizardModernEvent e);

	/**
	 * Pred zrusenim pruvodce; false zruseni zakaze.
	 */
	public boolean wizardCancelling(WizardModernEvent e) throws Exception;

	/**
	 * Pruvodce byl zrusen.
	 */
	public void wizardCancelled(WizardModernEvent e);

	/**
	 * Pred dokoncenim pruvodce; false dokonceni zakaze.
	 */
	public boolean wizardFinishing(WizardModernEvent e) throws Exception;

	/**
	 * Pruvodce byl dokoncen.
	 */
	public void wizardFinished(WizardModernEvent e);
}
