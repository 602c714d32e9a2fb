/*
 * Shows a modal, non-resizable dialog centred on the application frame for editing one name, with
 * a text field and OK and Storno buttons. The caller passes the initial text, shows the dialog and
 * then reads getValue. apply stores the field's text only when it is not blank, while cancel sets
 * the value to null and disposes the window. Pressing Enter in the field and clicking OK both call
 * ok(), and clicking Storno reaches cancel through the adapter classes.
 */
package cz.solrero.db;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TemplDBTreeRenameDialog extends CenterDialog implements
    PropertyChangeListener {
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton jButton1 = new JButton();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JPanel jPanel6 = new JPanel();
  JButton jButton2 = new JButton();
  BorderLayout borderLayout4 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * Builds the components before setValue, so the text field already sits in its panel when the
   * initial text is written; a failure in jbInit is only printed and construction continues.
   */
  public TemplDBTreeRenameDialog(String title, String value) {
    super(AppManager.getAppManager().getAppFrame(), title, true, 0);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setValue(value);
  }

  /**
   * Selects the whole text so that typing replaces it, and also stores the value, so getValue
   * returns this initial text until apply or cancel changes it.
   */
  public void setValue(String value) {
    jTextField1.setText(value);
    jTextField1.selectAll();
    jTextField1.requestFocusInWindow();
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  Border border1;
  Border border2;
  private String value;

  /**
   * Lays out two rows stacked by the vertical flow layout: the first holds an empty centre panel
   * with OK at the east, and the second holds the label, the padded text field and Storno at the
   * east.
   */
  private void jbInit() throws Exception {
    this.setSize(380, 98);
    border1 = BorderFactory.createEmptyBorder(3, 0, 3, 8);
    border2 = BorderFactory.createEmptyBorder(0, 0, 0, 6);
    this.getContentPane().setLayout(verticalFlowLayout1);
    jPanel1.setLayout(borderLayout1);
    jButton1.setMaximumSize(new Dimension(65, 25));
    jButton1.setMinimumSize(new Dimension(49, 25));
    jButton1.setPreferredSize(new Dimension(75, 25));
    jButton1.setText("OK");
    jButton1.addActionListener(new
                               TemplDBTreeRenameDialog_jButton1_actionAdapter(
        this));
    jPanel4.setLayout(borderLayout2);
    jPanel5.setLayout(borderLayout3);
    jLabel1.setBorder(border2);
    jLabel1.setText("Název:");
    jButton2.setPreferredSize(new Dimension(75, 25));
    jButton2.setText("Storno");
    jButton2.addActionListener(new
                               TemplDBTreeRenameDialog_jButton2_actionAdapter(this));
    jPanel2.setBorder(null);
    jPanel2.setLayout(borderLayout4);
    jPanel3.setLayout(flowLayout1);
    flowLayout1.setHgap(1);
    flowLayout1.setVgap(1);
    jPanel6.setLayout(flowLayout2);
    flowLayout2.setHgap(1);
    flowLayout2.setVgap(1);
    jPanel7.setLayout(borderLayout5);
    jPanel7.setBorder(border1);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.EAST);
    jPanel3.add(jButton1, null);
    this.getContentPane().add(jPanel4, null);
    jPanel4.add(jPanel5, BorderLayout.CENTER);
    jPanel5.add(jLabel1, BorderLayout.WEST);
    jPanel5.add(jPanel7, BorderLayout.CENTER);
    jPanel7.add(jTextField1, BorderLayout.CENTER);
    jPanel4.add(jPanel6, BorderLayout.EAST);
    jPanel6.add(jButton2, null);
    this.setResizable(false);
    
    // Enter in the text field triggers ok(), the same path the OK button takes.
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ok();
      }
    });
  }

  void jButton2_actionPerformed(ActionEvent e) {
    cancel();
  }

  void jButton1_actionPerformed(ActionEvent e) {
    ok();
  }

  /**
   * Returns true when trimming leaves any character, and keeps the text untrimmed, so "  a " is
   * stored as typed; "   " shows an error, returns false and leaves the previous value in place.
   */
  public boolean apply() {
    if (jTextField1.getText() != null &&
        !jTextField1.getText().trim().equals("")) {
      this.value = jTextField1.getText();
      return true;
    }
    else {
      SPDialog.messageStr("Zadaný text nemůže být prázdný", JOptionPane.ERROR_MESSAGE);
      return false;

    }
  }

  /**
   * After Storno, getValue returns null, which lets the caller tell it apart from a confirmed
   * name.
   */
  public void cancel() {
    this.value = null;
    dispose();
  }

  void jTextField1_actionPerformed(ActionEvent e) {
        apply();
   }

  public void propertyChange(PropertyChangeEvent evt) {
    System.out.println("evt.getNewValue()=" + evt.getNewValue());
  }

/** Po zobrazeni dialogu presune focus do textoveho pole.
 */
 public void show() {
 // The focus request is queued before super.show(), which blocks for a modal dialog, so the event
 // thread processes it while the dialog is open rather than after it closes.
 SwingUtilities.invokeLater(
 new Runnable() {
 public void run() {
 jTextField1.requestFocusInWindow();
 }
 }
 );
 super.show();
}
}
