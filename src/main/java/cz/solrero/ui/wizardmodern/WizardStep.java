package cz.solrero.ui.wizardmodern;

import java.awt.Component;

/**
 * Jeden krok pruvodce WizardModern. Pruvodce kroku pri pridani nastavi index a sebe sama, zobrazuje
 * jeho komponentu a pred kazdym prechodem se kroku pta, zda se smi zobrazit nebo opustit.
 */
public interface WizardStep {

	/**
	 * Nazev kroku zobrazeny ve stromu postupu pruvodce.
	 */
	public String getStepName();

	/**
	 * Komponenta, kterou pruvodce zobrazi, kdyz je krok aktualni.
	 */
	public Component getComponent();

	/**
	 * The wizard sets this when the step is added. getWizard should return that value.
	 */
	public void setWizard(WizardModern wizard);

	public WizardModern getWizard();

	/**
	 * Pozice kroku v pruvodci; nastavuje ji WizardModern.addStep.
	 */
	public void setStepIndex(int index);

	/**
	 * This must return the value last passed to setStepIndex, because wizard events name steps by
	 * these indexes.
	 */
	public int getStepIndex();

	/**
	 * Vypnuty krok pruvodce preskakuje a neukazuje ho ve stromu postupu.
	 */
	public boolean isStepEnabled();

	public void setStepEnabled(boolean enabled);

	/**
	 * Krok se ma stat aktualnim; prev je index dosud aktualniho kroku (-1, kdyz zadny nebyl).
	 * Vracenim false prechod zakaze.
	 */
	public boolean stepBecomingVisible(int prev) throws Exception;

	/**
	 * Krok ma prestat byt aktualnim; next je index kroku, na ktery se prechazi (pri dokonceni
	 * pruvodce index tohoto kroku). Vracenim false prechod zakaze.
	 */
	public boolean stepBecomingInvisible(int next) throws Exception;

	/**
	 * Krok je zobrazen (komponenta je vlozena a tlacitka nastavena).
	 */
	public void stepIsVisible();
}
