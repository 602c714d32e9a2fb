package cz.solrero.ui.wizardmodern;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Zakladni krok pruvodce WizardModern jako panel. Pri opousteni kroku smerem dopredu (nebo pri
 * dokonceni pruvodce) zavola apply(), ktere nejprve overi zadani pres verify(); pri navratu zpet se
 * nic neuklada. Potomci prepisuji verify, apply a podle potreby stepBecomingVisible/Invisible.
 */
public class DefaultWizardStep extends JPanel implements WizardStep {

	private WizardModern wizard;
	/**
	 * Stays -1 until WizardModern.addStep assigns the step's position.
	 */
	private int stepIndex = -1;
	/**
	 * A disabled step is skipped by Back/Next and left out of the progress tree.
	 */
	private boolean stepEnabled = true;
	private String stepName;

	public DefaultWizardStep() {
	}

	/**
	 * Bez nastaveneho nazvu se pouzije jmeno komponenty.
	 */
	public String getStepName() {
		return stepName != null ? stepName : getName();
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
		// strom postupu ukazuje nazvy, po zmene ho je treba prekreslit
		if (wizard != null && wizard.steps.contains(this)) {
			try {
				wizard.refreshProgressTree();
			} catch (Exception ex) {
				// zadny krok jeste neni aktualni, strom se obnovi pri prvnim prechodu
			}
		}
	}

	public Component getComponent() {
		return this;
	}

	public void setWizard(WizardModern wizard) {
		this.wizard = wizard;
	}

	public WizardModern getWizard() {
		return wizard;
	}

	public void setStepIndex(int index) {
		this.stepIndex = index;
	}

	public int getStepIndex() {
		return stepIndex;
	}

	public boolean isStepEnabled() {
		return stepEnabled;
	}

	public void setStepEnabled(boolean enabled) {
		this.stepEnabled = enabled;
	}

	/**
	 * Returning false vetoes entering the step. prev is -1 when this is the first step shown.
	 */
	public boolean stepBecomingVisible(int prev) throws Exception {
		return true;
	}

	/**
	 * Dopredu (i pri dokonceni, kdy next je index tohoto kroku) jen pres uspesne apply(); zpet vzdy.
	 */
	public boolean stepBecomingInvisible(int next) throws Exception {
		if (next >= getStepIndex()) {
			return apply();
		}
		return true;
	}

	public void stepIsVisible() {
	}

	/**
	 * Overi zadani kroku. Zakladni krok prijme vse.
	 */
	public boolean verify() throws Exception {
		return true;
	}

	/**
	 * Ulozi zadani kroku; uspeje jen po uspesnem verify().
	 */
	public boolean apply() throws Exception {
		// An override of apply that does not call verify() saves input without validating it.
		return verify();
	}
}
