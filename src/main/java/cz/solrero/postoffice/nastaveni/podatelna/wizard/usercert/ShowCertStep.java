/*
 * Final wizard step that shows the chosen certificate read-only: subject, issuer and validity
 * dates, with the issuer block left out in root-certificate mode. It disables Next and enables OK.
 * SelectCertWizard.getCertificate reads the certificate back through getUserCertificate while this
 * step is current. Back returns the step given to the constructor unless setBackStep has replaced
 * it.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.Wizard;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.WizardStep;
import cz.solrero.postoffice.podatelna.SPCertificate;

import java.awt.Rectangle;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ShowCertStep extends WizardStep {
  final ButtonGroup group = new ButtonGroup();
  WizardStep backStep = null;
  JFileChooser jFileChooser = null;
  File certFile = null;
  File keyFile = null;
  SPCertificate userCertificate = null;
  JLabel subjectL = new JLabel();
  JLabel issuerL = new JLabel();
  JTextArea subjectTA = new JTextArea();
  JTextArea issuerTA = new JTextArea();
  JScrollPane subjectSP = new JScrollPane(subjectTA);
  JScrollPane issuerSP = new JScrollPane(issuerTA);

  JLabel dateFromL = new JLabel();
  JLabel dateToL = new JLabel();
  DBTextField dataFromTF = new DBTextField();
  DBTextField dateToTF = new DBTextField();
  private boolean rootCert = false;

  public ShowCertStep(Wizard wizard, WizardStep backStep, SPCertificate userCertificate) {
    super(wizard);
    // Both the root flag and the certificate must be set before jbInit, which uses the flag for
    // the layout and reads the certificate to fill the fields.
    rootCert = ((SelectCertWizard)wizard).isRootCert();
    this.backStep = backStep;
    this.userCertificate = userCertificate;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void isShow() {
    wizard.setHeaderLabel("Certifikát");

    wizard.backButtonEnabled(true);
    wizard.nextButtonEnabled(false);
    wizard.okButtonEnabled(true);
    // OK becomes the default button, so Enter triggers OK on this step.
    wizard.getRootPane().setDefaultButton(wizard.getOkButton());
  }

  public WizardStep nextStepAction() {
    return null;
  }

  public WizardStep backStepAction() {
    return getBackStep();
  }

  public WizardStep nextActualStep() {
    return null;
  }

  public WizardStep backActualStep() {
    return null;
  }

  private void jbInit() throws Exception {
    dateToTF.setEditable(false);
    dataFromTF.setEditable(false);
    subjectTA.setEditable(false);
    issuerTA.setEditable(false);

    dateToTF.setEnabled(false);
    dataFromTF.setEnabled(false);
    // Every field is both non-editable and disabled, so none of the displayed values can be
    // changed.
    subjectTA.setEnabled(false);
    issuerTA.setEnabled(false);

    this.add(dateToL);

    this.add(subjectL);
    this.add(subjectSP);
    if (!rootCert) {
      this.add(issuerL);
      this.add(issuerSP);
    }
    // without the issuer fields the date rows move up
    int posunuti = 0;
    if (rootCert) {
      // Example: with the shift, the date rows sit at y 101 and 125, just under the subject pane,
      // which ends at y 92; without it they sit at 184 and 208, below the issuer pane, which ends
      // at 179.
      posunuti = 83;
    }
    this.add(dateFromL);
    this.add(dataFromTF);
    this.add(dateToTF);
    // With a null layout, only the setBounds calls below place the components, so their order
    // relative to add does not matter.
    this.setLayout(null);
    subjectL.setText("Jméno");
    subjectL.setBounds(new Rectangle(10, 10, 34, 21));
    issuerL.setText("Vydal");
    issuerL.setBounds(new Rectangle(10, 97, 34, 21));
    subjectSP.setBounds(new Rectangle(10, 32, 315, 60));
    issuerSP.setBounds(new Rectangle(10, 119, 315, 60));
    dateFromL.setText("Platnost od");
    dateFromL.setBounds(new Rectangle(10, 184-posunuti, 66, 21));
    dateToL.setBounds(new Rectangle(10, 208-posunuti, 69, 21));
    dateToL.setText("Platnost do");
    dataFromTF.setBounds(new Rectangle(80, 184-posunuti, 72, 21));
    dateToTF.setBounds(new Rectangle(80, 208-posunuti, 72, 21));

    // The names come from the certificate's subject and issuer DN strings; the wrapping set below
    // breaks long names at word boundaries inside the 315-pixel-wide panes.
    subjectTA.setText(userCertificate.getCertificate().getSubjectDN().getName());
    issuerTA.setText(userCertificate.getCertificate().getIssuerDN().getName());

    dataFromTF.setText(getFormatDate(userCertificate.getCertificate().getNotBefore()));
    dateToTF.setText(getFormatDate(userCertificate.getCertificate().getNotAfter()));
    subjectTA.setLineWrap(true);
    subjectTA.setWrapStyleWord(true);
    issuerTA.setLineWrap(true);
    issuerTA.setWrapStyleWord(true);
    subjectTA.setBackground(this.getBackground());
    issuerTA.setBackground(this.getBackground());
  }

  /**
   * One formatter is shared by all instances; dates appear as a two-digit day, a two-digit month
   * and a four-digit year, separated by dots.
   */
  private static SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
  private static String getFormatDate(Date date) {
    return formatter.format(date);
  }


  public WizardStep getBackStep() {
    return backStep;
  }

  public SPCertificate getUserCertificate() {
    return userCertificate;
  }

  public void setBackStep(TypeSelectStep ts) {
    backStep = ts;
  }

  public void setUserCertificate(SPCertificate spCertificate) {
    userCertificate = spCertificate;
  }
}
