/*
 * Wizard settings step for an address-book import, where the user picks which addressee code pairs
 * imported rows, using three mutually exclusive radio buttons that map to a column code or to
 * null. updateSettingsFromImport loads the code from an existing AdresarImportTarget into the
 * buttons. updateImportFromSetttings writes the choice back, replacing the import's target with a
 * new AdresarImportTarget when the target is of another type. backStepAction returns the step set
 * through setMappingStep, and nextStepAction returns null, so the wizard finishes from here with
 * OK.
 */
package cz.solrero.postoffice.importy.ui;

import cz.solrero.importy.Import;
import cz.solrero.importy.ImportTarget;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.importy.ui.WizardStep;
import cz.solrero.postoffice.importy.target.AdresarImportTarget;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel pro volbu parovaciho kodu adresatu
 */
public class AdresarParamPanel extends ImportSettings {
  private JCheckBox podaciButton = null;

  private JCheckBox saveAdressButton = null;

  private JPanel selectPairCodePanel = null;

  private JLabel pairCodeLabelLabel = null;

  private JRadioButton kodAdresataButton = null;

  private JRadioButton cisKodButton = null;
  private JRadioButton nicButton = null;

  /**
   * backStepAction returns null until setMappingStep has been called.
   */
  WizardStep mappingStep;

  /**
   * This is the default constructor
   *  
   */
  public AdresarParamPanel() {
    super();
    initialize();
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    this.setSize(new Dimension(498, 262));
    // With a null layout, each child is placed by its own setBounds rectangle; here that is only
    // the pair-code panel at (27, 20).
    this.setLayout(null);
    this.add(getSelectPairCodePanel());
  }

  /**
   * This method initializes podaciButton
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getPodaciButton() {
    if (podaciButton == null) {
      podaciButton = new JCheckBox();
      podaciButton.setBounds(new Rectangle(27, 20, 379, 21));
      podaciButton.setText("Automaticky vyplňovat podací číslo");
    }
    return podaciButton;
  }

  /**
   * Vraci kod typu adresy na kterou se ma vztahovat parovaci kod. Navzdy jsou
   * podporovane dva moznosti: A001_KODZNAK - kod adresata A001_KODCISLO -
   * ciselni kod adresata Muze vracet i null, pokud nebyla vybrana zadna
   * moznost.
   *  
   */
  public String getSelectedPairCode() {
    // These two strings are the same codes updateSettingsFromImport matches, so a round trip
    // through the target restores the same button. The Nic button yields null.
    if (getKodAdresataButton().isSelected()) {
      return "A001_KODZNAK";
    } else if (getCisKodButton().isSelected()) {
      return "A001_KODCISLO";
    }
    return null;
  }

  /**
   * This method initializes selectPairCodePanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getSelectPairCodePanel() {
    if (selectPairCodePanel == null) {
      FlowLayout flowLayout = new FlowLayout();
      flowLayout.setAlignment(FlowLayout.LEFT);
      pairCodeLabelLabel = new JLabel();
      pairCodeLabelLabel.setText("Párovací kód:        ");
      selectPairCodePanel = new JPanel();
      selectPairCodePanel.setLayout(flowLayout);
      selectPairCodePanel.setSize(new Dimension(388, 32));
      selectPairCodePanel.setBounds(new Rectangle(27, 20, 388, 41));
      selectPairCodePanel.add(pairCodeLabelLabel, null);
      selectPairCodePanel.add(getKodAdresataButton(), null);
      selectPairCodePanel.add(getCisKodButton(), null);
      selectPairCodePanel.add(getNicButton(), null);

      // The group makes the three radios exclusive. Selecting Nic last gives a defined start
      // state, so getSelectedPairCode returns null until the user or updateSettingsFromImport
      // picks another button.
      ButtonGroup bgrp = new ButtonGroup();
      bgrp.add(getKodAdresataButton());
      bgrp.add(getCisKodButton());
      bgrp.add(getNicButton());
      getNicButton().setSelected(true);
    }
    return selectPairCodePanel;
  }

  /**
   * This method initializes nicButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getNicButton() {
    if (nicButton == null) {
      nicButton = new JRadioButton();
      nicButton.setText("Nic");
    }
    return nicButton;
  }

  /**
   * This method initializes kodAdresataButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getKodAdresataButton() {
    if (kodAdresataButton == null) {
      kodAdresataButton = new JRadioButton();
      kodAdresataButton.setText("Kód adresáta");
    }
    return kodAdresataButton;
  }

  /**
   * This method initializes cisKodButton
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getCisKodButton() {
    if (cisKodButton == null) {
      cisKodButton = new JRadioButton();
      cisKodButton.setText("Číselný kód");
    }
    return cisKodButton;
  }

  /**
   * This method initializes saveAdressButton
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getSaveAdressButton() {
    if (saveAdressButton == null) {
      saveAdressButton = new JCheckBox();
      saveAdressButton.setBounds(new Rectangle(26, 52, 395, 21));
      saveAdressButton.setText("Ukládat adresy do adresáře");
    }
    return saveAdressButton;
  }

  /**
   * Rikas, jestli se maji vyplnovat podaci cisla pri odesilani
   * 
   * @return
   */
  public boolean vyplnovatPodaci() {
    return getPodaciButton().isSelected();
  }

  /**
   * Rikas, jestli se maji vlozit vsechny adresy do adresare
   * 
   * @return
   */
  public boolean adresyDoAdresare() {
    return getSaveAdressButton().isSelected();
  }

  /**
   * @param mappingStep The mappingStep to set.
   *  
   */
  public void setMappingStep(WizardStep mappingStep) {
    this.mappingStep = mappingStep;
  }
  
  public WizardStep backStepAction(){
    return mappingStep;
  }

  public void isShow() {
    // wizard comes from ImportSettings and is checked for null before any button is touched. Next
    // is disabled and OK enabled because nextStepAction returns null, which makes this the last
    // step.
    if (wizard != null) {
      wizard.setHeaderLabel("Volby zásilek");
      wizard.backButtonEnabled(true);
      wizard.nextButtonEnabled(false);
      wizard.okButtonEnabled(true);
      wizard.getRootPane().setDefaultButton(wizard.getNextButton());
    }
  }

  public WizardStep nextStepAction(){
    return null;
  } 
  
  /**
   * Only an AdresarImportTarget is read. Any other target, or a pair code matching neither known
   * column, leaves the buttons as they are, so a fresh panel keeps Nic.
   */
  public void updateSettingsFromImport(Import imp){
    ImportTarget targ = imp.getTarget();
    if(targ instanceof AdresarImportTarget){
      AdresarImportTarget adrITarget = (AdresarImportTarget)targ;
      String curPairCode = adrITarget.getPairCode();
      if("A001_KODZNAK".equals(curPairCode))
        getKodAdresataButton().setSelected(true);
      else if("A001_KODCISLO".equals(curPairCode))
        getCisKodButton().setSelected(true);      
    }
  }
  
  public void updateImportFromSetttings(Import imp) {
    ImportTarget targ = imp.getTarget();
    // A target of another type is discarded and replaced, so the import always ends with an
    // AdresarImportTarget. With Nic selected, null is passed as the pair code.
    if(!(targ instanceof AdresarImportTarget)){
     targ = new AdresarImportTarget();
     imp.setTarget(targ);
    }
    ((AdresarImportTarget)targ).setPairCode(getSelectedPairCode());
  }
  
  public String getDescription(){
    return "Volby adresáře";
  }
  

} // @jve:decl-index=0:visual-constraint="37,20"
