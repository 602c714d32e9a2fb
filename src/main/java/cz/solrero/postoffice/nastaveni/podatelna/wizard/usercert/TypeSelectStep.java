/*
 * Lets the user pick, as the wizard's first step, whether a new certificate is taken from a file
 * or from a certificate storage, using two radio buttons in one ButtonGroup. isShow preselects the
 * file option and sets up the wizard buttons so only Next is active. nextStepAction builds the
 * matching follow-up step and keeps it together with the button that chose it. Moving forward
 * again with an unchanged choice returns the same step instance, while a changed choice replaces
 * it; nextActualStep just hands back that cached step.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import cz.solrero.postoffice.nastaveni.podatelna.wizard.Wizard;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.WizardStep;

import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * <p>Description: Nastaveni - Podatelna - Novy certifikat, vyber zpusobu pridani noveho certifikatu</p>
 */
public class TypeSelectStep
        extends WizardStep {

    final ButtonGroup group = new ButtonGroup();
    JRadioButton selectFromFile = new JRadioButton();
    JRadioButton selectFromStorage = new JRadioButton();

    /**
     * The last built follow-up step and the button it was built for; both stay null until the
     * first nextStepAction call.
     */
    WizardStep selectedStep = null;
    JRadioButton lastSelectedButton = null;

    public TypeSelectStep(Wizard wiz) {
                super(wiz);
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void isShow() {

        if (this.noSelect()) {
            selectFromFile.setSelected(true);
        }

        wizard.setHeaderLabel("Vybrat způsob získání certifikátu");
        wizard.okButtonEnabled(false);
        wizard.backButtonEnabled(false);
        wizard.nextButtonEnabled(true);
        wizard.getRootPane().setDefaultButton(wizard.getNextButton());

    }

    private boolean noSelect() {
        return (!selectFromFile.isSelected() && !selectFromStorage.isSelected()) ? true : false;
    }

    private JRadioButton getSelectedButton() {
        // The ButtonGroup allows at most one selection and isShow makes sure one exists, so
        // anything other than the file option means storage.
        return selectFromFile.isSelected() ? selectFromFile : selectFromStorage;
    }

    public WizardStep nextStepAction() {
        //Vrati nastaveny krok, vytvoreny podle metody zadani certifikatu

        if (lastSelectedButton != null && selectedStep != null) {
            // Same choice as last time: the existing step is reused, so whatever was entered in it
            // is kept.
            if (lastSelectedButton == this.getSelectedButton()) {
                return selectedStep;
            }
        }

        if (selectFromFile.isSelected()) {
            lastSelectedButton = selectFromFile;
            selectedStep = new SelectCertFromFileStep(this.wizard, this);
        } else {
            lastSelectedButton = selectFromStorage;
            selectedStep = new SelectStorageStep(this.wizard, this);
        }

        return selectedStep;
    }

    public WizardStep backStepAction() {
        //Prvni krok pruvodce, zadny predchozi krok neni
        return null;
    }

    public WizardStep nextActualStep() {
        return this.selectedStep;
    }

    public WizardStep backActualStep() {
        return null;
    }

    private void jbInit() throws Exception {

        this.setLayout(null);
        selectFromFile.setText(
                "Vybrat ze souboru");

        selectFromStorage.setText(
                "Vybrat certifikát z úložiště certifikátů");

        selectFromFile.setBounds(new Rectangle(30, 20, 194, 23));
        selectFromStorage.setBounds(new Rectangle(30, 46, 215, 23));

        group.add(selectFromFile);
        group.add(selectFromStorage);

        this.add(selectFromFile);
        this.add(selectFromStorage);

    }
}
