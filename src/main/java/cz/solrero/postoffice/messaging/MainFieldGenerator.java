/*
 * Default summary strategy: the summary shows the row's NAZEV value, or "" when it is null, and
 * summary edits are never parsed back. Both shown subclasses override both methods.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.AdresaForm;

import javax.swing.JTextField;

class MainFieldGenerator {

  public MainFieldGenerator() {
  }

  public void generateMainField(JTextField mainField,
      DataSource sourceVals, AdresaForm form) {
    String nazev = (String)sourceVals.getActualValue(AdresatPanel.nazevField);
    if (nazev != null)
      mainField.setText(nazev);
    else
      mainField.setText("");
  }

  public void generateAddressFields(JTextField mainField,
                                    DataSource sourceVals, AdresaForm form) {

  }
}
