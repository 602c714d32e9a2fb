/*
 * REP strategy, working like the email one but with form field 8 and the REP column. It builds
 * "name <rep>" for the summary and parses summary text back into NAZEV and REP, using the same
 * three patterns.
 */
package cz.solrero.postoffice.messaging;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.AdresaForm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

class REPMainFieldGenerator extends MainFieldGenerator {

  static Pattern nazevEmail = Pattern.compile(
    "(.*)<(.*@.*)>");
  static Pattern repOnly = Pattern.compile(
      "<(.*@.*)>");
  static Pattern repOnly2 = Pattern.compile(
       "(.*@.*)");

  /**
   * A name "N" with REP "R@S" gives "N <R@S>". A blank name gives the REP text alone, and a null
   * REP with a blank name gives "".
   */
  public void generateMainField(JTextField mainField,
                                DataSource sourceVals, AdresaForm form) {
    String nazev = form.get(0).getText();
    String rep = form.get(8).getText();
    String fieldText = "";

    if (nazev != null && nazev.trim().length() > 0) {
      if (rep != null && rep.trim().length() > 0) {
        fieldText = nazev + " <" + rep + ">";
      }
      else {
        fieldText = nazev;
      }
    }
    else {
      if (rep != null) {
        fieldText = rep;
      }
    }

    mainField.setText(fieldText);
  }

  /**
   * Blank summary text returns early and leaves the row untouched.
   */
  public void generateAddressFields(JTextField mainField,
                                    DataSource sourceVals, AdresaForm form) {
    String text = mainField.getText();
    if (text == null || text.trim().length() == 0)return;

    // "N <r@s>" sets NAZEV to "N " with the trailing space kept, and "<r@s>" also matches here,
    // setting NAZEV to "".
    Matcher m = nazevEmail.matcher(text);
    if (m.matches()) {
      String nazev = m.group(1);
      String rep = m.group(2);
      sourceVals.setActualValue(nazev, AdresatPanel.nazevField);
      sourceVals.setActualValue(rep, AdresatPanel.repField);
    }
    else {
      m = repOnly.matcher(text);
      if (m.matches()) {
        String rep = m.group(1);
        sourceVals.setActualValue(rep, AdresatPanel.repField);
      }
      else {
        // "r@s" sets only REP, and text with no "@" sets only NAZEV; the column that is not set
        // keeps its earlier value.
        m = repOnly2.matcher(text);
        if (m.matches()) {
          String rep = m.group(1);
          sourceVals.setActualValue(rep, AdresatPanel.repField);
        }
        else {
          sourceVals.setActualValue(text, AdresatPanel.nazevField);
        }
      }
    }
  }
}
