/*
 * Builds a modal search dialog with one tab holding a read-only search-area field, a search text
 * field and a checkbox that turns on a pair of date fields, plus a button column on the right.
 * Every constructor lays it out through jbInit. The close button and the checkbox reach this class
 * through two small adapter classes. show() queues focus for the search text field.
 */
package cz.solrero.postoffice.dokumenty;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SearchDialog extends CenterDialog {

  SearchableByRequest source;

  /**
   * Uses the superclass's no-argument constructor and prints any exception thrown while building
   * the layout.
   */
  public SearchDialog() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The component argument is not passed on, so the dialog always gets a null owner frame, is
   * modal and has the title Hledat; layout exceptions are dropped without output.
   */
  public SearchDialog(Component c) {
    super((Frame)null,"Hledat",true,0);
    try {
      jbInit();
    }
    catch (Exception ex) {
    }
  }
  
  /**
   * Hands the source on only when it is a Component, otherwise null; the owner frame is null
   * either way.
   */
  public SearchDialog(SearchableByRequest source) {
    this((source instanceof Component ? (Component)source:null));

    try {
      jbInit();
    }
    catch (Exception ex) {
    }
  }

  private void jbInit() throws Exception {
    this.setSize(495, 180);
    this.getContentPane().setLayout(borderLayout1);
    jButton1.setMaximumSize(new Dimension(75, 25));
    jButton1.setMinimumSize(new Dimension(75, 25));
    jButton1.setPreferredSize(new Dimension(75, 25));
    jButton1.setText("Zavřít");
    jButton1.addActionListener(new SearchDialog_jButton1_actionAdapter(this));
    jButton2.setMaximumSize(new Dimension(75, 25));
    jButton2.setMinimumSize(new Dimension(75, 25));
    jButton2.setPreferredSize(new Dimension(80, 25));
    jButton2.setText("Vyhledat");
    jPanel1.setBorder(border1);
    // With no layout manager, each child of jPanel2 is placed only by its setBounds rectangle, so
    // moving or resizing a field means editing those numbers.
    jPanel2.setLayout(null);
    jLabel1.setText("Oblast hledání:");
    jLabel1.setBounds(new Rectangle(8, 10, 76, 14));
    jLabel2.setText("Hledat:");
    jLabel2.setBounds(new Rectangle(8, 36, 76, 14));
    jTextField1.setPreferredSize(new Dimension(57, 23));
    jTextField1.setEditable(false);
    jTextField1.setBounds(new Rectangle(95, 6, 292, 22));
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText("a");
    jLabel4.setBounds(new Rectangle(171, 74, 14, 14));
    // Both date fields start disabled and read-only to match the unchecked checkbox, and
    // jCheckBox1_itemStateChanged switches them together.
    jFormattedTextField2.setEditable(false);
    jFormattedTextField2.setEnabled(false);
    jFormattedTextField2.setToolTipText("");
    jFormattedTextField2.setBounds(new Rectangle(190, 71, 70, 21));
    jCheckBox1.setText("Datum mezi:");
    jCheckBox1.setBounds(new Rectangle(6, 70, 88, 23));
    jCheckBox1.addItemListener(new SearchDialog_jCheckBox1_itemAdapter(this));
    jTextField2.setBounds(new Rectangle(95, 32, 292, 22));
    jFormattedTextField1.setEditable(false);
    jFormattedTextField1.setEnabled(false);
    jFormattedTextField1.setBounds(new Rectangle(95, 71, 70, 21));
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "Hledat ");

    jPanel2.add(jTextField1, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(jFormattedTextField1, null);
    jPanel2.add(jFormattedTextField2, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(jCheckBox1, null);
    jPanel2.add(jTextField2, null);
    // The icon must be on the classpath: if getResource returns null the ImageIcon constructor
    // throws, which ends jbInit before the button column is added.
    jTabbedPane1.setIconAt(0, new ImageIcon(getClass().getResource("/resource/img/search16.png")));
    jPanel1.setLayout(verticalFlowLayout1);
    this.getContentPane().add(jPanel1, BorderLayout.EAST);
    jPanel1.add(jButton2, null);
    jPanel1.add(jButton1, null);
  }
  
  public void show() {
    
    // The request is queued because the field can only take focus once the window is showing; a
    // modal show() keeps dispatching events, so it runs while the dialog is open.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        jTextField2.requestFocusInWindow();
      }
    });
    
    super.show();
  }

  /**
   * These initializers run before any constructor body, so jbInit finds every component already
   * created even though the fields are declared below it.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel2 = new JPanel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  /**
   * Pushes the button column 17 pixels down from the top of the dialog.
   */
  Border border1 = BorderFactory.createEmptyBorder(17, 0, 0, 0);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JFormattedTextField jFormattedTextField1 = new JFormattedTextField();
  JLabel jLabel4 = new JLabel();
  JFormattedTextField jFormattedTextField2 = new JFormattedTextField();
  JCheckBox jCheckBox1 = new JCheckBox();

  public void jButton1_actionPerformed(ActionEvent e) {
    cancel();
  }

  public boolean apply() {
    return false;
  }
  
// validace dat
  public boolean kontrola() {
    return true;
    
  }

  public void jCheckBox1_itemStateChanged(ItemEvent e) {
    // Enabled and editable are always switched together, and any state other than SELECTED
    // disables both fields.
    if (e.getStateChange()==ItemEvent.SELECTED) {
      jFormattedTextField1.setEnabled(true);
      jFormattedTextField2.setEnabled(true);
      jFormattedTextField1.setEditable(true);
      jFormattedTextField2.setEditable(true);
    } else {
      jFormattedTextField1.setEnabled(false);
      jFormattedTextField2.setEnabled(false);
      jFormattedTextField1.setEditable(false);
      jFormattedTextField2.setEditable(false);
      
    }
    
  }
  
}
