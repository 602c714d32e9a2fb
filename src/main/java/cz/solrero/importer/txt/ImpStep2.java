/*
 * Builds the wizard step where the user picks the source text file. The Browse button opens a file
 * chooser and stores the choice in selectedFile, which ImpStep3 later reads through the wizard's
 * step2. Next stays disabled until a file is chosen whose parent is a directory. Finish is
 * disabled in every state this panel sets.
 */
package cz.solrero.importer.txt;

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

public class ImpStep2 extends JPanel {
  private TxtImporter wizard;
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
   * Stays null until the chooser returns a file; ImpStep3.getMetaData stops early when it is null.
   */
  File selectedFile = null;

  /**
   * Disables both Next and Finish, so the wizard cannot move on before a file is chosen.
   */
  public void setWizard(TxtImporter true_wizard) {
    wizard = true_wizard;
    getWizard().setNextEnabled(false);
    getWizard().setFinishEnabled(false);
  }

  public TxtImporter getWizard() {
    return wizard;
  }

  public File getSelectedFile() {
    // Prints the current choice to standard output on each call.
    System.out.println("Get Selected file "+selectedFile);
    return selectedFile;
  }

  public ImpStep2() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(0,20,0,20);
    border2 = BorderFactory.createEmptyBorder(60,20,0,20);
    jLabel1.setBorder(border2);
    jLabel1.setText("Zvolte zdrojový soubor pro import");
    this.setLayout(verticalFlowLayout1);
    jPanel1.setLayout(borderLayout1);
    jButton1.setText("Procházet");
    jButton1.addActionListener(new ImpStep2_jButton1_actionAdapter(this));
    jTextField1.setText("");
    // Read-only, so the path shown only ever comes from the chooser.
    jTextField1.setEditable(false);
    jPanel1.setBorder(border1);
    this.add(jLabel1, null);
    this.add(jPanel1, null);
    jPanel1.add(jTextField1, BorderLayout.CENTER);
    jPanel1.add(jButton1, BorderLayout.EAST);
  }


  void jButton1_actionPerformed(ActionEvent e) {
    jFileChooser1.showOpenDialog(this);
    selectedFile = jFileChooser1.getSelectedFile();
    // dialog closed without choosing a file
    if (selectedFile == null) {
      getWizard().setNextEnabled(false);
      getWizard().setFinishEnabled(false);
      jTextField1.setText("");
      return;
    }
    // A file whose parent is not a directory shows a message and keeps Next disabled. The text
    // field keeps its previous content.
    if (selectedFile.getParentFile().isDirectory() == false) {
      SPDialog.messageStr("Zvolený soubor není určen ke čtení");
      getWizard().setNextEnabled(false);
      getWizard().setFinishEnabled(false);
    }
    else {
      // A valid file enables Next and shows its absolute path.
      getWizard().setNextEnabled(true);
      getWizard().setFinishEnabled(false);
      jTextField1.setText(selectedFile.getAbsolutePath());
    }
  }
}
