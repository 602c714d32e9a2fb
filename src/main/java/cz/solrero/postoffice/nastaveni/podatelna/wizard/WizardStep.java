/*
 * One page of a Wizard: isShow runs when the wizard shows it, and the next and back actions return
 * the step to switch to, or null to stay.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard;

import javax.swing.JPanel;

public abstract class WizardStep extends JPanel {
  protected Wizard wizard = null;
  public WizardStep(Wizard wizard) {
    this.wizard = wizard;
  }

  public void setWizard(Wizard wiz){
    this.wizard = wiz;
  }

  public Wizard getWizard(){
    return wizard;
  }

  public abstract void isShow();

  public abstract WizardStep nextStepAction();

  public abstract WizardStep backStepAction();

  /**
   * Leaves wizard null until setWizard is called.
   */
  public WizardStep() {
  }
}
