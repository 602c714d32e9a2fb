/*
 * A settings panel with a label and a combo box offering grams (key 1) and kilograms (key 1000).
 * setup does nothing with the given type, and apply returns only the result of verify, so the
 * choice is never written to a data type.
 */
package cz.solrero.dts.datatype;

import cz.solrero.tools.Record;
import cz.solrero.tools.RecordComboBoxModel;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Formular, ktery nastavuje, jestli je na zdroji hmotnost v kilogramech nebo gramech
 * 
 */
public class HmotnostDataTypeForm extends DataTypeSettingsForm {

  public HmotnostDataTypeForm() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  // jbuilder methody

  private void jbInit() throws Exception {
    // A null layout means each component is placed by the explicit bounds below.
    this.setLayout(null);
    jLabel1.setText("Zdrojová data jsou v jednotkách:");
    jLabel1.setBounds(new Rectangle(6, 10, 167, 14));
    jComboBox1.setBounds(new Rectangle(171, 7, 87, 21));
    this.add(jLabel1, null);
    this.add(jComboBox1, null);
    
    // The keys match HmotnostDataType.UNIT_G and UNIT_KG.
    RecordComboBoxModel rcbm = new RecordComboBoxModel(new Record(Integer.valueOf(1), "gramy"), new Record(Integer.valueOf(1000), "kilogramy"));
    jComboBox1.setModel(rcbm);
  }

  public void setup(DataType dt) {
    if (dt instanceof HmotnostDataType) { }
  }

  public boolean apply() throws Exception {

    if (!verify()) {
      return false;
    }

    return true;
  }

  JLabel jLabel1 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
}
