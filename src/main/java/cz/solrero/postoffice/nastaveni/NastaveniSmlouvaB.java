/*
 * Shows a settings form titled "Poukázky B" with a contract field, an ID field, a checkbox and two
 * buttons, all placed by absolute bounds. jbInit gives the input components their column names,
 * and setDataSource then resolves those names against the given data source through
 * setRespectiveColumnsFromFieldNames. Both buttons send their clicks to this form's
 * actionPerformed.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class NastaveniSmlouvaB extends TemplForm 
    implements ActionListener {
  JLabel smlouvaLabel = new JLabel();
  JLabel cryptaLabel = new JLabel();
  DBCheckBox zadaneSymbolyCheckBox = new DBCheckBox();
  DBTextField smlouvaField = new DBTextField();
  DBTextField cryptaField = new DBTextField();
  private DataSource dataSource = null;
  
  /**
   * Binding runs only for a non-null source; passing null just stores null. It relies on jbInit
   * having already set the field names, which both constructors ensure.
   */
  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
    if (getDataSource() != null) {
      setRespectiveColumnsFromFieldNames(getDataSource());
    }
  }
  public DataSource getDataSource() {
    return dataSource;
  }
  public NastaveniSmlouvaB() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * this() runs jbInit first, so P022_SMLOUVA, P023_ID and P022_ZAD_SYMBOLY are assigned before
   * setDataSource maps them to columns.
   */
  public NastaveniSmlouvaB(DataSource ds) {
    this();
    setDataSource(ds);
  }
  private void jbInit() throws Exception {
    setBorder(SPBorderFactory.createStrokeTitled("Poukázky B"));
    smlouvaLabel.setToolTipText("");
    smlouvaLabel.setText("Smlouva:");
    smlouvaLabel.setBounds(new Rectangle(6, 2, 86, 15));
    // With a null layout each component is placed only by the setBounds rectangle given to it.
    getContentPane().setLayout(null);
    cryptaLabel.setText("Crypta:");
    cryptaLabel.setBounds(new Rectangle(6, 24, 137, 15));
    zadaneSymbolyCheckBox.setText("Zadané symboly");
    zadaneSymbolyCheckBox.setFieldName("P022_ZAD_SYMBOLY");
    zadaneSymbolyCheckBox.setBounds(new Rectangle(2, 45, 127, 23));
    smlouvaField.setText("");
    smlouvaField.setFieldName("P022_SMLOUVA");
    smlouvaField.setBounds(new Rectangle(73, 0, 75, 20));
    cryptaField.setText("");
    cryptaField.setFieldName("P023_ID");
    cryptaField.setBounds(new Rectangle(73, 22, 138, 20));
    chooseExistingButton.setBounds(new Rectangle(6, 90, 168, 23));
    chooseExistingButton.setText("Vyber z existujících smluv");
    chooseExistingButton.addActionListener(this);
    novaSmlouvaButton.setBounds(new Rectangle(6, 115, 168, 23));
    novaSmlouvaButton.setText("Založ novou smlouvu");
    novaSmlouvaButton.addActionListener(this);
    getContentPane().add(smlouvaLabel, null);
    getContentPane().add(cryptaLabel, null);
    getContentPane().add(smlouvaField, null);
    getContentPane().add(cryptaField, null);
    getContentPane().add(zadaneSymbolyCheckBox, null);
    getContentPane().add(chooseExistingButton, null);
    getContentPane().add(novaSmlouvaButton, null);
    setPreferredSize(new Dimension(230,250));
    if (getDataSource() != null) {
      setRespectiveColumnsFromFieldNames(getDataSource());
    }
  }
  /**
   * These are declared below jbInit, but field initializers run before any constructor body, so
   * both buttons exist when jbInit configures them.
   */
  JButton chooseExistingButton = new JButton();
  JButton novaSmlouvaButton = new JButton();
  
  public void actionPerformed(ActionEvent e) {

  }
}
