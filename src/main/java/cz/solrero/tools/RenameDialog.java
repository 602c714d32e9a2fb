/*
 * Shows a modal dialog where the user edits a file name. The caller passes the file to setFile,
 * shows the dialog, checks the return value and then reads the edited name with getFileName.
 * setFile stores the file before setFileName runs, because setFileName reads it back through
 * getFile for the tooltip.
 */
package cz.solrero.tools;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Dialog pro přejmenování souboru.
 */
public class RenameDialog extends CenterDialog {

     BorderLayout borderLayout1 = new BorderLayout();
     JLabel jLabel1 = new JLabel();
     JPanel jPanel1 = new JPanel();
     JTextField jTextField1 = new JTextField();
     VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
     Border border1;
     private File file;
     private String fileName;

     /**
      * Returns the text field's current content, so it reflects the user's edits rather than the
      * name stored by setFileName, and it may be empty.
      */
     public String getFileName() {
          return jTextField1.getText();
     }

     public void setFile(File file) {
          this.file = file;
          // The bare name is the part of the absolute path after the last separator, e.g.
          // /data/a/report.doc gives report.doc; with no separator, lastIndexOf gives -1 and the
          // whole path is kept.
          setFileName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(File.separator)+1,file.getAbsolutePath().length()));
     }

     private void setFileName(String fileName) {
          this.fileName = fileName;
          jLabel1.setText("Přejmenovat '"+fileName+"' na...");
          jLabel1.setToolTipText(getFile().getAbsolutePath());
          jTextField1.setText(fileName);
          // Selects the whole name so typing replaces it; getFileName reads the edited text.
          jTextField1.selectAll();
     }

     public File getFile() {
          return file;
     }

     public RenameDialog() {
          super(AppManager.getAppManager().getAppFrame(),
          "Přejmenovat...", true,
          OK + CANCEL
          );

          try {
               jbInit();
          } catch(Exception e) {
               e.printStackTrace();
          }
     }

     public RenameDialog(Frame f) {
          super(f, "Přejmenovat...", true,
          OK + CANCEL
          );
          try {
               jbInit();
          } catch(Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * The label sits at the top and the text field in a vertically flowing panel in the centre;
      * the fixed size is 300x115.
      */
     private void jbInit() throws Exception {
          this.setSize(300,115);
          border1 = BorderFactory.createEmptyBorder(5,6,2,5);
          jLabel1.setBorder(border1);
          jLabel1.setText("Přejmenovat 'ahoj.doc' na...");
          this.getContentPane().setLayout(borderLayout1);
          jPanel1.setLayout(verticalFlowLayout1);
          jTextField1.setText("ahoj.doc");
          this.getContentPane().add(jLabel1, BorderLayout.NORTH);
          this.getContentPane().add(jPanel1, BorderLayout.CENTER);
          jPanel1.add(jTextField1, null);
     }
}
