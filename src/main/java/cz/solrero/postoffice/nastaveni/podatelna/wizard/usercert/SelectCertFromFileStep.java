/*
 * Lets the user pick a certificate file through one shared file chooser, and also a private key
 * file unless the wizard is in root-certificate mode. Each approved choice fills a read-only text
 * field, stores the chosen path under SelectCertWizard.KEY_SAVE_AS_CHOOSER and re-checks the
 * wizard's Next button. On Next, CertUtil reads the files into an SPCertificate and the wizard
 * moves to a ShowCertStep that has this step as its back step. The root-certificate flag is read
 * once at construction, so it fixes which fields exist for the life of the step.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import cz.solrero.postoffice.nastaveni.podatelna.wizard.Wizard;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.WizardStep;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.SPCertificate;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SelectCertFromFileStep extends WizardStep {
  final ButtonGroup group = new ButtonGroup();
  JTextField certTF = new JTextField();
  JTextField pkTF = new JTextField();
  JButton certB = new JButton();
  JButton pkB = new JButton();
  TypeSelectStep backStep = null;
  JFileChooser jFileChooser = null;
  File certFile = null;
  File keyFile = null;
  /**
   * Filled only by setUserCert when Next is pressed, then handed to ShowCertStep.
   */
  SPCertificate spCertificate = null;
  JLabel certL = new JLabel();
  JLabel pkL = new JLabel();
  /**
   * Copied from the wizard in the constructor; when true, no key file is asked for or read.
   */
  private boolean rootCert = false;

  public SelectCertFromFileStep(Wizard wizard, TypeSelectStep backStep) {
    super(wizard);

    this.backStep = backStep;
    // The cast requires a SelectCertWizard. The flag must be read before jbInit, which uses it to
    // decide whether the key controls are added.
    rootCert = ((SelectCertWizard)wizard).isRootCert();
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    initListener();

    jFileChooser = getJFileChooser();
  }

  private JFileChooser getJFileChooser() {
       JFileChooser pomJC = new JFileChooser();
       pomJC.setFileSelectionMode(JFileChooser.FILES_ONLY);
       // The chooser starts at the path saved by the last choice, or at "//" when nothing is
       // stored; a saved file path makes JFileChooser open the file's parent directory.
       pomJC.setCurrentDirectory(new File(SPConfigure.getConfig().get(SelectCertWizard.KEY_SAVE_AS_CHOOSER,"//")));
       return pomJC;
  }

  public void isShow() {
    wizard.setHeaderLabel("Certifikát a soukromý klíč");

    wizard.backButtonEnabled(true);
    // Next starts disabled every time the step is shown; only setNextButtons, which runs after a
    // file choice, turns it on.
    wizard.nextButtonEnabled(false);
    wizard.okButtonEnabled(false);
    wizard.getRootPane().setDefaultButton(wizard.getNextButton());
  }

  public WizardStep nextStepAction() {
    try {
      // setUserCert shows its own dialog before rethrowing, so on failure the user sees that
      // dialog and then this error message, and returning null gives no next step.
      setUserCert();
    } catch (Exception ex) {
      ex.printStackTrace();
      SPDialog.messageStr(
               "Nelze zpracovat certifikát nebo klíč.",
               JOptionPane.ERROR_MESSAGE);
      return null;
    }

    // Passing this as the back step lets Back on the certificate view return here.
    return new ShowCertStep(wizard, this, spCertificate);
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
    this.setLayout(null);
    certB.setBounds(new Rectangle(258, 20, 33, 21));
    certB.setText("...");
    pkB.setBounds(new Rectangle(258, 45, 33, 21));
    pkB.setText("...");
    pkTF.setBounds(new Rectangle(77, 45, 178, 20));
    certL.setToolTipText("");
    certL.setText("Certifikát");
    certL.setBounds(new Rectangle(30, 20, 48, 21));
    pkL.setText("Klíč");
    pkL.setBounds(new Rectangle(30, 45, 34, 21));
    certTF.setBounds(new Rectangle(77, 20, 178, 20));

    this.add(certL);
    if (!rootCert) {
      this.add(pkL);
      this.add(pkB);
      this.add(pkTF);
    }
    this.add(certTF);
    this.add(certB);
    // Paths can come only from the chooser, because both fields are read-only.
    pkTF.setEditable(false);
    certTF.setEditable(false);
  }

  public TypeSelectStep getBackStep() {
    return backStep;
  }

  public void setBackStep(TypeSelectStep ts) {
    backStep = ts;
  }

  private void selectCert(ActionEvent e) {
    int returnVal = jFileChooser.showOpenDialog(this);
    // A cancelled dialog returns null, which clears any earlier certificate choice and so disables
    // Next again.
    certFile = processFileChooser(certTF, jFileChooser, returnVal);
    if (certFile != null) {
      SPConfigure.getConfig().set(SelectCertWizard.KEY_SAVE_AS_CHOOSER, certFile.getAbsolutePath());
    }
    setNextButtons();
  }

  private void selectPK(ActionEvent e) {
    int returnVal = jFileChooser.showOpenDialog(this);
    keyFile = processFileChooser(pkTF, jFileChooser, returnVal);
    if (keyFile != null) {
      SPConfigure.getConfig().set(SelectCertWizard.KEY_SAVE_AS_CHOOSER, keyFile.getAbsolutePath());
    }
    setNextButtons();
  }

   private File processFileChooser(JTextField textField, JFileChooser fChooser,
                                          int returnVal) {
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fChooser.getSelectedFile();
      textField.setText(file.getAbsolutePath());
      return file;
    }
    else {
      return null;
    }
  }

  private void initListener() {
    certB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectCert(e);
      }
    });
    pkB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectPK(e);
      }
    });

 }

  private void setNextButtons() {
    // Example: in root mode a chosen certificate alone enables Next; otherwise a certificate
    // without a key keeps Next disabled.
    if (rootCert) {
      if (certFile == null) {
        wizard.nextButtonEnabled(false);
        return;
       }
    }
    else {
      if ((certFile == null) || (keyFile == null)) {
        wizard.nextButtonEnabled(false);
        return;
      }
    }
    wizard.nextButtonEnabled(true);
  }

  private void setUserCert() throws Exception {
    if (rootCert) {
      try {
        spCertificate = CertUtil.readSPCertificate(new FileInputStream(certFile));
      }
      catch (Exception ex) {
        ex.printStackTrace();
        SPDialog.confirmStr(this,
        "Nelze zpracovat certifikát.",
        "Otevírání certifikátu.",
         "YES NO",
         6);
        throw ex;
      }
    }
    else {
      try {
        spCertificate = CertUtil.readUserCertificate(new FileInputStream(certFile),
                                                     new FileInputStream(keyFile));
      }
      catch (Exception ex) {
        ex.printStackTrace();
        SPDialog.confirmStr(this,
        "Nelze zpracovat certifikát nebo klíč.",
        "Otevírání certifikátu.",
         "YES NO",
         6);
        throw ex;
      }
    }
  }
}
