/*
 * Builds the last page of the text export wizard, where the user picks the output file. setWizard
 * disables Next and Finish, and the browse button opens a save dialog. Only a file whose parent
 * folder exists turns Finish on and shows its path in the read-only field. TxtExporter later
 * writes to getSelectedFile.
 */
package cz.solrero.export.txt;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/** Druhy krok nastavovani exportu do textoveho souboru
 * Volba souboru, do ktereho bude zapisovan export
 */
public class Step2 extends JPanel {
  private TxtExporter wizard;
  JFileChooser jFileChooser1 = new JFileChooser();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JTextField jTextField1 = new JTextField();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButton1 = new JButton();
  Border border1;
  Border border2;
  /**
   * Null until a save dialog is approved; it is set before the folder check, so it keeps a choice
   * even when that choice was rejected.
   */
  File selectedFile = null;
  /**
   * Next stays off throughout, because no page follows this one.
   */
  public void setWizard(TxtExporter wizard) {
		this.wizard = wizard;
    getWizard().setNextEnabled(false);
    getWizard().setFinishEnabled(false);
	}

	public TxtExporter getWizard() {
    return wizard;
  }

  public File getSelectedFile() {
    return selectedFile;
  }

  public Step2() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(0,20,0,20);
    border2 = BorderFactory.createEmptyBorder(60,20,0,20);
    jLabel1.setBorder(border2);
    jLabel1.setText("Zvolte c\u00edlov\u00fd soubor pro export");
    this.setLayout(verticalFlowLayout1);
    jPanel1.setLayout(borderLayout1);
    jButton1.setText("Proch\u00e1zet");
    jButton1.addActionListener(new Step2_jButton1_actionAdapter(this));
    jTextField1.setEditable(false);
    jTextField1.setText("");
    jPanel1.setBorder(border1);
    this.add(jLabel1, null);
    this.add(jPanel1, null);
    jPanel1.add(jTextField1,  BorderLayout.CENTER);
    jPanel1.add(jButton1,  BorderLayout.EAST);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    // Cancelling or closing the dialog leaves the earlier choice and the button states unchanged.
    if (jFileChooser1.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    selectedFile = jFileChooser1.getSelectedFile();

    System.out.println(selectedFile.getParentFile());
    // A path inside a folder that does not exist, such as a missing subfolder, is refused with a
    // message, and both buttons are turned off.
    if (!selectedFile.getParentFile().isDirectory()) {
      SPDialog.messageStr("Zvolen\u00fd soubor nen\u00ed ur\u010den k z\u00e1pisu");
      getWizard().setNextEnabled(false);
      getWizard().setFinishEnabled(false);
    }
    else {
      getWizard().setNextEnabled(false);
      getWizard().setFinishEnabled(true);

      jTextField1.setText(selectedFile.getAbsolutePath());
    }

  }
}
