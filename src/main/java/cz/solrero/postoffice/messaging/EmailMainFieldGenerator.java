/*
 * Email strategy for the recipient summary. It builds "name <email>" from form fields 0 and 7, and
 * parses summary text back into the NAZEV and EMAIL columns by trying three regular expressions in
 * turn.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.AdresaForm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

class EmailMainFieldGenerator extends MainFieldGenerator {

  static Pattern nazevEmail = Pattern.compile(
    "(.*)<(.*@.*)>");
  static Pattern emailOnly = Pattern.compile(
      "<(.*@.*)>");
  static Pattern emailOnly2 = Pattern.compile(
       "(.*@.*)");

  /**
   * The form's text fields are read, not the DataSource. A name "N" with email "E@D" gives "N
   * <E@D>", a blank name gives the email alone, and a blank name with a null email gives "".
   */
  public void generateMainField(JTextField mainField,
                                DataSource sourceVals, AdresaForm form) {
    String nazev = form.get(0).getText();
    String email = form.get(7).getText();
    String fieldText = "";

    if (nazev != null && nazev.trim().length() > 0) {
      if (email != null && email.trim().length() > 0) {
        fieldText = nazev + " <" + email + ">";
      }
      else {
        fieldText = nazev;
      }
    }
    else {
      if (email != null) {
        fieldText = email;
      }
    }

    mainField.setText(fieldText);
  }

  /**
   * Blank text returns early, so clearing the summary leaves the row as it was.
   */
  public void generateAddressFields(JTextField mainField,
                                    DataSource sourceVals, AdresaForm form) {
    String text = mainField.getText();
    if (text == null || text.trim().length() == 0)return;

    // matches() needs the whole text to fit. "N <e@d>" sets NAZEV to "N " with the trailing space
    // kept, and "<e@d>" also matches here, setting NAZEV to "".
    Matcher m = nazevEmail.matcher(text);
    if (m.matches()) {
      String nazev = m.group(1);
      String email = m.group(2);
      sourceVals.setActualValue(nazev, AdresatPanel.nazevField);
      sourceVals.setActualValue(email, AdresatPanel.emailField);
    }
    else {
      m = emailOnly.matcher(text);
      if (m.matches()) {
        String email = m.group(1);
        sourceVals.setActualValue(email, AdresatPanel.emailField);
      }
      else {
        // Text such as "e@d" sets only EMAIL, and text with no "@" sets only NAZEV. In both cases
        // the other column keeps its earlier value.
        m = emailOnly2.matcher(text);
        if (m.matches()) {
          String email = m.group(1);
          sourceVals.setActualValue(email, AdresatPanel.emailField);
        }
        else {
          sourceVals.setActualValue(text, AdresatPanel.nazevField);
        }
      }
    }
  }
}
