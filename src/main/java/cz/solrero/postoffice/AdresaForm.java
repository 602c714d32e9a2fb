/*
 * Address entry panel that places name, street, house-number, postcode, city, country, e-mail and
 * REP fields at fixed pixel positions in a null layout. Callers reach the fields through get with
 * one of the index constants instead of through the fields themselves.
 */
package cz.solrero.postoffice;

import cz.solrero.db.template.Template;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Formular pro zadani adresy
 */
public class AdresaForm extends Template {

  // indexy, ktere ukazuji na urcita policka
  public static final int NAZEV = 0;
  /**
   * These values are the codes that get accepts; any other number returns null.
   */
  public static final int ULICE = 1;
  public static final int CO = 2;
  public static final int CP = 3;
  public static final int PSC = 4;
  public static final int MESTO = 5;
  public static final int STAT = 6;
  public static final int EMAIL = 7;
  public static final int REP = 8;


  /**
   * Labels and data fields; their positions are set only in jbInit.
   */
  JLabel uliceLabel = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();

  DBTextField uliceField = new DBTextField();
  DBTextField pscField = new DBTextField();
  DBTextField mestoField = new DBTextField();
  DBTextField statField = new DBTextField();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  DBTextField coField = new DBTextField();
  DBTextField cpField = new DBTextField();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  DBTextField emailField = new DBTextField();
  DBTextField repField = new DBTextField();
  JLabel nazevLabel = new JLabel();
  DBTextField nazevField = new DBTextField();

  /**
   * Layout errors from jbInit are printed and the panel is kept.
   */
  public AdresaForm() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    uliceLabel.setText("Ulice");
    uliceLabel.setBounds(new Rectangle(0, 27, 62, 15));
    // With a null layout each component shows only at the bounds set on it.
    this.setLayout(null);
    jLabel2.setBounds(new Rectangle(0, 49, 62, 15));
    jLabel2.setText("PSČ/Město");
    jLabel3.setBounds(new Rectangle(0, 72, 62, 15));
    jLabel3.setText("Stát");
    uliceField.setBounds(new Rectangle(61, 23, 184, 20));
    pscField.setText("");
    // The postcode box (x 61, width 49) ends at 110, where the city box begins, so the two sit
    // side by side in one row.
    pscField.setBounds(new Rectangle(61, 46, 49, 20));
    mestoField.setBounds(new Rectangle(110, 46, 135, 20));
    statField.setBounds(new Rectangle(61, 69, 184, 20));
    jLabel4.setText("č.o.");
    jLabel4.setBounds(new Rectangle(254, 27, 25, 15));
    jLabel5.setBounds(new Rectangle(340, 27, 25, 15));
    jLabel5.setRequestFocusEnabled(true);
    jLabel5.setText("č.p.");
    coField.setHorizontalAlignment(JTextField.TRAILING);
    coField.setText("");
    coField.setBounds(new Rectangle(288, 23, 44, 20));
    cpField.setBounds(new Rectangle(366, 23, 44, 20));
    cpField.setHorizontalAlignment(JTextField.TRAILING);
    cpField.setText("");
    jLabel6.setText("E-mail");
    jLabel6.setBounds(new Rectangle(254, 49, 34, 15));
    jLabel7.setText("REP");
    jLabel7.setBounds(new Rectangle(253, 72, 34, 15));
    emailField.setText("");
    emailField.setBounds(new Rectangle(288, 46, 184, 20));
    repField.setText("");
    repField.setToolTipText("");
    repField.setBounds(new Rectangle(288, 69, 184, 20));
    nazevLabel.setText("Jméno");
    nazevLabel.setBounds(new Rectangle(0, 3, 63, 15));
    nazevField.setBounds(new Rectangle(61, 0, 184, 20));
    // The size covers the furthest edges: the e-mail and REP fields end at 288 + 184 = 472, and
    // the country row ends at 69 + 20 = 89.
    this.setPreferredSize(new Dimension(479, 89));
    this.add(repField, null);
    this.add(coField, null);
    this.add(statField, null);
    this.add(jLabel5, null);
    this.add(pscField, null);
    this.add(mestoField, null);
    this.add(uliceLabel, null);
    this.add(cpField, null);
    this.add(emailField, null);
    this.add(nazevField, null);
    this.add(jLabel7, null);
    this.add(uliceField, null);
    this.add(nazevLabel, null);
    this.add(jLabel3, null);
    this.add(jLabel2, null);
    this.add(jLabel6, null);
    this.add(jLabel4, null);
  }

  /**
   * Vrati policko podle indexu
   * @param fieldCode index policka (NAZEV ... REP)
   * @return policko, pro neznamy index null
   */
  public DBTextField get(int fieldCode) {
    // Example: get(PSC), that is get(4), returns pscField.
    switch (fieldCode) {
    case NAZEV: return nazevField;
    case ULICE: return uliceField;
    case CO: return coField;
    case CP: return cpField;
    case PSC: return pscField;
    case MESTO: return mestoField;
    case STAT: return statField;
    case EMAIL: return emailField;
    case REP: return repField;
    default: return null;
    }
  }


}
