/*
 * Wizard that starts at a TypeSelectStep and hands out the certificate its steps end with;
 * getCertificate returns it only while the current step is a ShowCertStep, and null otherwise.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import cz.solrero.postoffice.nastaveni.podatelna.wizard.Wizard;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.WizardStep;
import cz.solrero.postoffice.podatelna.SPCertificate;

import javax.swing.JFrame;

public class SelectCertWizard extends Wizard {
 public static final String KEY_SAVE_AS_CHOOSER = "postoffice.filechooser.select.storage.step";
  private boolean rootCert = false;

  public SelectCertWizard(JFrame frame, String title) {
    super(frame, title, true);
    setStep(new TypeSelectStep(this));
  }

  public SPCertificate getCertificate() {
    WizardStep showCertStep = getActualStep();
    if (!(showCertStep instanceof ShowCertStep)) {
      return null;
    }
    return ((ShowCertStep)showCertStep).getUserCertificate();
  }

  public boolean isRootCert() {
    return rootCert;
  }
  /**
   * Steps copy this flag in their constructors, so it must be set before those steps are created.
   */
  public void setRootCert(boolean value) {
    rootCert = value;
  }

}
