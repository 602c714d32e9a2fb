/*
 * Lays out a PLSettingsForm in the centre and stacks an OK and a Storno button in a panel on the
 * east side. No listeners are attached here, so the two buttons do nothing by themselves.
 */
package cz.solrero.dts.datatype;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.PLSettingsForm;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class PicklistDataTypeForm extends DataTypeSettingsForm {

  public PicklistDataTypeForm() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  PLSettingsForm pLSettingsForm1 = new PLSettingsForm();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  /**
   * This initial border is replaced in jbInit by a 5-pixel border on all sides before it is
   * applied to jPanel2.
   */
  Border border1 = BorderFactory.createEmptyBorder(15,0,0,0);
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(5,5,5,5);
    this.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(verticalFlowLayout1);
    jButton1.setText("OK");
    jButton2.setText("Storno");
    jPanel2.setBorder(border1);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(pLSettingsForm1, BorderLayout.CENTER);
    this.add(jPanel2, BorderLayout.EAST);
    jPanel2.add(jButton1, null);
    jPanel2.add(jButton2, null);
  }
}
