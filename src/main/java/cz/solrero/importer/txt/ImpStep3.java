package cz.solrero.importer.txt;

import cz.solrero.db.Column;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

/**
 * Builds the wizard step that maps each column ticked in step 1 to a field of the source file's
 * first line. Each mapping row has a label, a combo box and an optional key radio button.
 * setSloupce builds the rows from the step 1 checkboxes. getMetaData then reads the step 2 file's
 * first line and fills every combo, so it must run after setSloupce. The useFirstLine checkbox
 * switches the combos between generic numbered names and the first line's own values. Callers read
 * the result through getComboBoxes and getKodSloupec.
 */
public class ImpStep3 extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  private TxtImporter wizard;
  /**
   * The step 1 checkbox list; index i matches data source column i.
   */
  private ArrayList sloupce = null;
  JPanel headPanel = new JPanel();
  JScrollPane fieldsPanel = new JScrollPane();
  ButtonGroup group = new ButtonGroup();
  /**
   * Holds one combo per ticked column, in column order. A combo's index here differs from its
   * column index whenever earlier columns were unticked.
   */
  ArrayList comboBoxes = new ArrayList();
  /**
   * itemsDefault and itemsFirstLine have equal length once getMetaData has split a line.
   */
  String[] itemsDefault = new String[0];
  String[] itemsFirstLine = new String[0];
  JCheckBox useFirstLine = new JCheckBox();

  public void setWizard(TxtImporter true_wizard) {
    wizard = true_wizard;
  }

  public void setSloupce(ArrayList newSloupce) {
    sloupce = newSloupce;
    createFields();
  }

  public TxtImporter getWizard() {
    return wizard;
  }

  public ArrayList getSloupce() {
    return sloupce;
  }

  public ArrayList getComboBoxes() {
    return comboBoxes;
  }


  /**
   * Returns the data source column index carried in the selected key radio's action command. It
   * returns -1 when no radio is selected or the command is not a number. For example, the radio
   * made for column 3 has command "3", so the result is 3.
   */
  public int getKodSloupec() {
    if (group.getSelection()==null) return -1;
    String cmd = group.getSelection().getActionCommand();
    if (cmd == null) return -1;
    try {
      int i = Integer.parseInt(cmd);
      return i;
    }
    catch (NumberFormatException ex) {
      return -1;
    }
  }


  protected void createFields() {
    JComboBox cb;
    JLabel label;
    JPanel fieldsP = new JPanel();
    fieldsP.removeAll();
    SpringLayout sl;
    sl = new SpringLayout();
    fieldsP.setLayout(sl);
    // Layout constants: each row sits 25 pixels below the previous one, combos start 150 pixels
    // from the left, and radios sit 15 pixels right of their combo.
    int rozestup = 25;
    int odleva = 150;
    int radioOdleva = 15;

    ArrayList fields = getSloupce();
    comboBoxes.clear();
    if (fields == null) {
      return;
    }
    JCheckBox checkb;
    JRadioButton rb;
    JLabel kodCaption = new JLabel("Klíč");
    // Each row is placed relative to the previous row's label; the first row is placed relative to
    // the scroll pane itself.
    Component prevComponent = fieldsPanel;
    for (int i = 0; i < fields.size(); i++) {
      checkb = (JCheckBox)fields.get(i);
      rb = new JRadioButton();
      if (checkb.isSelected()) {
        // Looks the column up by the step 1 index i, which is correct only because the step 1 list
        // follows data source column order.
        Column c = wizard.getDataServer().getDataSource().getColumn(i);
        // Preselects this row's radio when the column matches the wizard's key column.
        if (wizard.keyColumn != null) {
          if (c.isIdentifiedBy(wizard.keyColumn)) rb.setSelected(true);
        }
        group.add(rb);
        label = new JLabel(checkb.getText());
        fieldsP.add(label);
        sl.putConstraint("North", label, rozestup, "North", prevComponent);
        sl.putConstraint("West", label, rozestup, "West", fieldsPanel);

        cb = new JComboBox();
        fieldsP.add(cb);
        sl.putConstraint("North", cb, rozestup, "North", prevComponent);
        sl.putConstraint("West", cb, odleva, "West", fieldsPanel);

        if (wizard.showRadio) rb.setVisible(true);
        else rb.setVisible(false);
        fieldsP.add(rb);
        // The action command carries the data source index i, not the row number, so getKodSloupec
        // returns a column index.
        rb.setActionCommand(""+i);
        sl.putConstraint("North", rb, rozestup, "North", prevComponent);
        sl.putConstraint("West", rb, radioOdleva, "East", cb);

        comboBoxes.add(cb);
        prevComponent = label;
        // Runs for each ticked column. If no column is ticked, the wizard's Next and Finish states
        // are left as they were.
        wizard.setFinishEnabled(true);
        wizard.setNextEnabled(false);
        // When the last column is ticked, the key caption lines up to the right of its combo.
        // Otherwise it lines up to the right of the last ticked label.
        if (i==fields.size()-1) prevComponent = cb;
      }
    }
    sl.putConstraint("North", kodCaption, 5, "North", fieldsPanel);
    sl.putConstraint("West", kodCaption, radioOdleva, "East", prevComponent);
    if (wizard.showRadio) fieldsP.add(kodCaption);
    // Height counts every step 1 column, ticked or not. For example, 4 columns give 4*25+35 = 135
    // pixels.
    fieldsP.setPreferredSize(new Dimension(250, fields.size()*25+35));
    fieldsPanel.getViewport().add(fieldsP);
  }

  /**
   * Gives each combo a new model over the same shared array, so each combo's selection resets to
   * the first item.
   */
  protected void setComboModels(boolean useDefault) {
    String[] items =  useDefault ? itemsDefault : itemsFirstLine;
    for (int i = 0; i<comboBoxes.size(); i++) {
      ((JComboBox)comboBoxes.get(i)).setModel(new DefaultComboBoxModel(items));
    }
  }

  public void getMetaData() {
    File file = wizard.step2.getSelectedFile();
    // The arrays are cleared before reading, so an early return leaves them empty while the combos
    // keep their previous items.
    itemsDefault = new String[0];
    itemsFirstLine = new String[0];
    if (file == null) return;
    BufferedReader reader = null;
    try {
      // Reads the file as CP1250, and only its first line.
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "CP1250"));
    }
    catch (Exception ex) {
      SPDialog.messageStr("Chyba při otevírání souboru "+file.getName());
      return;
    }
    String line = "";
    if (reader == null) return;
    try {
      line = reader.readLine();
    }
    catch (IOException ex1) {
      SPDialog.messageStr("Chyba při čtení souboru");
      return;
    }
    // empty file has no first line
    if (line == null) {
      SPDialog.messageStr("Chyba při načítání řádku");
      return;
    }
    String oddelovac = wizard.step1.getSeparator();
    // String.split drops trailing empty fields. For example, "a;;b;;" gives ["a","","b"], so the
    // middle value becomes "Sloupec 2".
    String[] values = line.split(oddelovac);   // Splitnutí pouze řádku CSV podle zadaného oddělovače
    // A line made only of separators splits to zero values. The message is shown, but processing
    // continues and the combos get empty models.
    if (values==null || values.length==0) SPDialog.messageStr("Chyba při načítání řádku");
    itemsFirstLine = new String[values.length];
    itemsDefault = new String[values.length];
    for (int i = 0; i<values.length; i++) {
      // Generic names are 1-based, so index 0 becomes "Sloupec 1"; an empty first-line value falls
      // back to the same name.
      itemsDefault[i] = "Sloupec "+(i+1);
      if(values[i] != null && values[i].length()>0) itemsFirstLine[i] = values[i];
      else itemsFirstLine[i] = "Sloupec "+(i+1);
    }
    // When the checkbox is unticked, the combos get the generic names.
    setComboModels(!useFirstLine.isSelected());
  }


  public ImpStep3() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    useFirstLine.setText("Použít data prvního řádku");
    useFirstLine.addActionListener(new ImpStep3_useFirstLine_actionAdapter(this));
    this.add(headPanel, BorderLayout.NORTH);
    headPanel.add(useFirstLine, null);
    this.add(fieldsPanel, BorderLayout.CENTER);
  }

  /**
   * Switches between the two stored arrays without reading the file again.
   */
  void useFirstLine_actionPerformed(ActionEvent e) {
    setComboModels(!useFirstLine.isSelected());
  }
}
