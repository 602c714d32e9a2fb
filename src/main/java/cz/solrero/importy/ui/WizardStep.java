package cz.solrero.importy.ui;

import javax.swing.JPanel;

/**
 * Abstraktni predek pro vsechny typy panelu, ktere se dostanou v kroku do Wizardu
 */
public abstract class WizardStep extends JPanel {
	/** wizzard, do ktereho jsem vlozen */
	protected NewImportWizard wizard = null;
	
	
	public WizardStep()  {
		super();
	}
	
	/**
	 * Vytvori novej panel do ruky wizardu
	 * @param wizard vlozit do tohoto wizardu
	 */
	public WizardStep(NewImportWizard wizard)  {
		this.wizard = wizard;
	}
	
	/**
	 * Nastavi wizard, do ktereho krok patri
	 * @param wiz wizard
	 */
	public void setWizard(NewImportWizard wiz) {
		this.wizard = wiz;
	}
	
	public NewImportWizard getWizard() {
		return wizard;
	}
	
	/**
	 * prepne se na krok wizzardu, se zadane nastavi potrebne buttony
	 *    
	 */
	public abstract void isShow();
	
	/**
	 * Zjisti popis co se zde nastavuje, zada kazdy nastavovaci panel vraci svuj popisek
	 * @return popis panelu
	 */
	public abstract String getDescription();
	
}
