/*
 * Shows the certificates passed in as a collection as a list labelled by each subject's common
 * name. The user can open a detail view of the selected entry, and Next passes that certificate to
 * a ShowCertStep with this step as its back step. The constructor turns the collection into an
 * array of CertPair entries before jbInit builds the JList from that array, so the order of those
 * two calls matters. Next and the detail button both read only the list's current selection.
 */
package cz.solrero.postoffice.nastaveni.podatelna.wizard.usercert;

import cz.solrero.appmanager.AppManager;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.Wizard;
import cz.solrero.postoffice.nastaveni.podatelna.wizard.WizardStep;
import cz.solrero.postoffice.podatelna.SPCertificate;
import cz.solrero.postoffice.podatelna.viewcert.ViewCert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import sun.security.x509.X500Name;

public class SelectCertFromStorageStep extends WizardStep {
  WizardStep backStep = null;
  Collection colectionCerts = null;
  /**
   * Holds one CertPair per certificate whose subject name could be parsed, so it can be shorter
   * than colectionCerts.
   */
  Object[] certs = null;

  JLabel listCertL = new JLabel();
  JList listCert = new JList();
  JButton detailCertB = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

  public SelectCertFromStorageStep(Wizard wizard, WizardStep backStep,
                                   Collection colectionCerts) {
    super(wizard);
    this.backStep = backStep;
    this.colectionCerts = colectionCerts;
    certs = getCerts(colectionCerts);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void isShow() {
    wizard.setHeaderLabel("Výběr certifikátu z úložiště");

    wizard.backButtonEnabled(true);
    // Next is enabled only when an entry is selected; the first list entry is preselected in jbInit.
    wizard.nextButtonEnabled(listCert.getSelectedValue() != null);
    wizard.okButtonEnabled(false);
    wizard.getRootPane().setDefaultButton(wizard.getNextButton());
  }

  public WizardStep nextStepAction() {
    if (listCert.getSelectedValue() == null) {
      return null;
    }
    return new ShowCertStep(wizard, this, getSelectedCertificate());
  }

  public WizardStep backStepAction() {
    return backStep;
  }

  public WizardStep nextActualStep() {
    return null;
  }

  public WizardStep backActualStep() {
    return backStep;
  }

  private void jbInit() throws Exception {
    this.setBorder(BorderFactory.createEmptyBorder(0,17,0,17));
    this.setLayout(new BorderLayout(0,0));
    listCertL.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
    listCertL.setText("Seznam certifikátů v úložišti");
    listCertL.setMinimumSize(new Dimension(134, 40));
    listCertL.setPreferredSize(new Dimension(134, 40));
    listCert = new JList(certs);
    // This mode allows a contiguous range; getSelectedValue then returns the entry with the lowest
    // selected index.
    listCert.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // Preselecting index 0 gives getSelectedCertificate a value; with an empty list nothing is
    // selected, and Next and the detail button then do nothing.
    listCert.setSelectedIndex(0);
    jScrollPane1.getViewport().add(listCert);
    detailCertB.setText("Detail certifikátu");
    detailCertB.addActionListener(new SelectCertFromStorageStep_detailCertB_actionAdapter(this));
    southPanel.add(detailCertB);
    southPanel.setBorder(BorderFactory.createEmptyBorder(5,0,23,0));
    this.add(jScrollPane1, BorderLayout.CENTER);
    this.add(southPanel, BorderLayout.SOUTH);
    this.add(listCertL, BorderLayout.NORTH);
 }

  /**
   * Pairs a display name with its certificate; toString supplies the text the JList shows for the
   * entry.
   */
  class CertPair {
    private String showName = null;
    private SPCertificate certificate = null;
    public CertPair(String showName,SPCertificate certificate) {
      this.showName =  showName;
      this.certificate =  certificate;
    }
    public SPCertificate getCertificate(){
      return certificate;
    }
    public String toString() {
      return showName;
    }
  }

  private Object[] getCerts(Collection collection) {
    List pomArray = new ArrayList();
    Iterator iter = collection.iterator();
    while (iter.hasNext()) {
      // Each element must be an SPCertificate, or the cast throws.
      SPCertificate item = (SPCertificate)iter.next();
      X500Name x500NamePro = null;
      try {
        // The subject is taken in canonical form and parsed as an X500Name to extract the common
        // name, which becomes the list label.
        x500NamePro = new X500Name(
            item.getCertificate().getSubjectX500Principal().getName("CANONICAL"));
        pomArray.add(new CertPair(x500NamePro.getCommonName(),item));
      }
      catch (IOException ex) {
        // A name that fails to parse is printed, and its certificate is left out of the list
        // rather than aborting the whole step.
        ex.printStackTrace();
      }
    }
    return pomArray.toArray();
  }

  public void detailCertB_actionPerformed(ActionEvent e) {
    if (listCert.getSelectedValue() == null) {
      return;
    }
    // Opens a ViewCert owned by the application frame, showing the X.509 certificate of the
    // selected entry.
    SPCertificate pomCert = getSelectedCertificate();
    ViewCert showcert = new ViewCert(AppManager.getAppManager().getAppFrame(),
                                     pomCert.getCertificate());
    showcert.setVisible(true);
  }

  /**
   * Callers must check for a selection first, because with no selection the getCertificate call
   * would throw.
   */
  private SPCertificate getSelectedCertificate() {
      return ((CertPair)listCert.getSelectedValue()).getCertificate();
  }
}
