/*
 * Per-row hook for CheckBoxPanel; the default manageRow leaves rows unchanged.
 */
package cz.solrero.db.ui;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CheckBoxPanelExtensionManager {
  public CheckBoxPanelExtensionManager() {
  }
  public void manageRow(JPanel radek, JCheckBox checkbox, int rowIndex) {
    
  }
}
