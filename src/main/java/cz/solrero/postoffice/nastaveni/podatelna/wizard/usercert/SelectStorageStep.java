/*
 * Asks for a certificate store file and its password, reads every user certificate in it through
 * CertUtil.readUserCertificates, and routes the result. A single certificate goes straight to a
 * ShowCertStep; any other count goes to a SelectCertFromStorageStep that lists the collection.
 * Next is re-checked after each file choice and on every edit of the password field, so it is on
 * only while a file is chosen and the password is not blank. The chosen file's path is saved under
 * SelectCertWizard.KEY_SAVE_AS_CHOOSER, and the chooser later starts from it.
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
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SelectStorageStep extends WizardStep {
  JLabel certL = new JLabel("Úložiště");
  JTextField certTF = new JTextField();
  TypeSelectStep backStep = null;
  JLabel passwordL = new JLabel();
  JPasswordField passwordTF = new JPasswordField();
  JFileChooser jFileChooser = null;
  File certFile = null;
  Collection userCertificates = null;
  /**
   * Set only when the store holds exactly one certificate.
   */
  SPCertificate selectUserCertifikate = null;
  JButton certB = new JButton();

  /**
   * Builds only the layout: wizard is null, and neither the chooser nor the listeners are created.
   */
  public SelectStorageStep() {
    super(null);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public SelectStorageStep(Wizard wizard, TypeSelectStep backStep) {
    super(wizard);
    this.backStep = backStep;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    jFileChooser = getJFileChooser();
    initListener();
  }

  public void isShow() {
    wizard.setHeaderLabel("Vybrat úložiště certifikátů");
    wizard.backButtonEnabled(true);
    wizard.getRootPane().setDefaultButton(wizard.getNextButton());
    // Recomputing Next here keeps a chosen file and typed password in effect when the user comes
    // back to this step.
    setNextButtons();
  }

  private JFileChooser getJFileChooser() {
       JFileChooser pomJC = new JFileChooser();
       pomJC.setFileSelectionMode(JFileChooser.FILES_ONLY);
       pomJC.setCurrentDirectory(new File(SPConfigure.getConfig().get(SelectCertWizard.KEY_SAVE_AS_CHOOSER,"//")));
       return pomJC;
  }

  public WizardStep nextStepAction() {
    Collection collectionCert = null;
    try {
      // A failure while reading the store shows one error message and returns null instead of a
      // next step.
      collectionCert = setUserCert();
    } catch (Exception ex) {
      ex.printStackTrace();
      SPDialog.messageStr(
               "Nelze zpracovat certifikát nebo klíč.",
                JOptionPane.ERROR_MESSAGE);
      return null;
    }

   // je potreba pokracovat na vyber z vice certifikatu nebo jeden certifikat
   WizardStep showCertStep = null;
   // userCertificates is the same collection, stored by setUserCert. A size of zero also takes the
   // list branch, where nothing is selected and Next stays off.
   if (collectionCert.size() == 1) {
     selectUserCertifikate = (SPCertificate)userCertificates.iterator().next();
     showCertStep = new ShowCertStep(wizard, this, selectUserCertifikate);
   } else {
     showCertStep = new SelectCertFromStorageStep(wizard, this, collectionCert);
   }
    return showCertStep;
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
    certL.setBounds(new Rectangle(30, 20, 51, 20));
    certB.setBounds(new Rectangle(247, 19, 33, 23));
    certB.setText("...");
    certTF.setEditable(false);
    certTF.setBounds(new Rectangle(82, 20, 162, 21));
    passwordL.setText("Heslo");
    passwordL.setBounds(new Rectangle(30, 43, 35, 21));
    passwordTF.setBounds(new Rectangle(82, 43, 75, 21));
    this.add(certL);
    this.add(passwordL);
    this.add(passwordTF);
    this.add(certTF);
    this.add(certB);
 }

  public TypeSelectStep getBackStep() {
    return backStep;
  }

  public void setBackStep(TypeSelectStep ts) {
    backStep = ts;
  }

  private void initListener() {
   certB.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       selectCert(e);
     }
   });
   // All three document events, including pure attribute changes, re-run the Next check.
   passwordTF.getDocument().addDocumentListener(new DocumentListener() {
     public void changedUpdate(DocumentEvent e) {
       changedPasswordTF(e);
     }
     public void insertUpdate(DocumentEvent e) {
       changedPasswordTF(e);
     }
     public void removeUpdate(DocumentEvent e) {
       changedPasswordTF(e);
     }
   });
 }

  private void selectCert(ActionEvent e) {
    int returnVal = jFileChooser.showOpenDialog(this);
    certFile = processFileChooser(certTF, jFileChooser, returnVal);
    setNextButtons();
  }

  private void changedPasswordTF(DocumentEvent e) {
    setNextButtons();
  }

   private File processFileChooser(JTextField textField, JFileChooser fChooser,
                                          int returnVal) {
    // Only an approved choice is remembered; a cancel returns null, which clears certFile and
    // disables Next.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fChooser.getSelectedFile();
      textField.setText(file.getAbsolutePath());
      SPConfigure.getConfig().set(SelectCertWizard.KEY_SAVE_AS_CHOOSER, file.getAbsolutePath());
      return file;
    }
    else {
      return null;
    }
  }

  private void setNextButtons() {
    // Example: a chosen file with a password of three spaces trims to empty and keeps Next
    // disabled, while any non-space character enables it.
    if ((certFile == null) ||
        (passwordTF.getText() == null) ||
        (passwordTF.getText().trim().equals(""))
        ) {
      wizard.nextButtonEnabled(false);
      return;
    }
    wizard.nextButtonEnabled(true);
  }

  private Collection setUserCert() throws Exception {
    // The password goes to CertUtil as typed, without trimming; the result is also kept in
    // userCertificates for nextStepAction.
    return userCertificates = CertUtil.readUserCertificates(new FileInputStream(certFile),passwordTF.getText().toCharArray());
   }
}
