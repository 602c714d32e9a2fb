/*
 * Holds one value's state: its p253_id, a checkbox and text field that show it, and whether it is
 * selected and already stored (inDb). All fields start null or false.
 */
package cz.solrero.postoffice;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

class HodnotaZaskrtavadlo {
  public Object p253_id;
  public boolean selected;
  public boolean inDb;
  public JCheckBox checkBox;
  public JTextField textField;

  public HodnotaZaskrtavadlo() {
    p253_id = null;
    checkBox = null;
    selected = false;
    textField = null;
    inDb = false;
  }

  public boolean isInDB() {
      return inDb;
  }
}
