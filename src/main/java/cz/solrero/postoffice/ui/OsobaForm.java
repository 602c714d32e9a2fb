/*
 * Builds an absolutely positioned Swing form for a person record, split into a name block, an
 * address block and a contact block. The held PostOfficeOsoba entity feeds only the first-name and
 * surname fields, through refreshFromOsoba. All seventeen DBTextFields are given a DataSource and
 * a column name by initDBFields once setDataSource is called. setOsoba and clear both end in
 * refreshFromOsoba, so the two name fields show the current entity or are blanked. getOsoba never
 * returns null because it creates an empty entity on demand.
 */
package cz.solrero.postoffice.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeOsoba;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * Datová pole a struktura formuláře zobrazujícího část dat ze záznamu osoby
 */

public class OsobaForm extends TemplForm {
  /**
   * Name block holding surname, first name, both title fields and the salutation; unlike the other
   * two panels it gets no titled border.
   */
  JPanel jPanel1 = new JPanel();
  JPanel adresniUdajePanel = new JPanel();
  JPanel kontaktniUdajePanel = new JPanel();
  JLabel prijmeniLabel = new JLabel();
  DBTextField prijmeniF = new DBTextField();
  JLabel jmenoLabel = new JLabel();
  DBTextField jmenoF = new DBTextField();
  JLabel titulPredLabel = new JLabel();
  JLabel titulZaLabel = new JLabel();
  DBTextField titulPredField = new DBTextField();
  DBTextField titulZaField = new DBTextField();
  DBTextField osloveniField = new DBTextField();
  JLabel osloveniLabel = new JLabel();
  JLabel uliceLabel = new JLabel();
  JLabel okresLabel = new JLabel();
  JLabel mestoLabel = new JLabel();
  JLabel pscLabel = new JLabel();
  DBTextField uliceField = new DBTextField();
  DBTextField cisloOrientacniField = new DBTextField();
  DBTextField cisloPopisneField = new DBTextField();
  JLabel cisloOrientacniLabel = new JLabel();
  JLabel cisloPopisneLabel = new JLabel();
  DBTextField okresField = new DBTextField();
  DBTextField pscField = new DBTextField();
  DBTextField mestoField = new DBTextField();
  JLabel statLabel = new JLabel();
  DBTextField statField = new DBTextField();
  JLabel telefonLabel = new JLabel();
  DBTextField telefonField = new DBTextField();
  JLabel mobilLabel = new JLabel();
  JLabel faxLabel = new JLabel();
  JLabel emailLabel = new JLabel();
  JLabel repLabel = new JLabel();
  DBTextField mobilField = new DBTextField();
  DBTextField faxField = new DBTextField();
  DBTextField emailField = new DBTextField();
  DBTextField repField = new DBTextField();
  
  /**
   * Entity shown in the form; null means no person is set, and getOsoba then creates one lazily.
   */
  PostOfficeOsoba osoba = null;
  /**
   * Passed to every DBTextField in initDBFields; it stays null until setDataSource is called.
   */
  DataSource dataSource = null;
  
  public OsobaForm() {
    // Errors from jbInit are only printed, so construction still succeeds and the form may be left
    // partly built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /** Nastavení entity osoby do formuláře */
  public void setOsoba(PostOfficeOsoba osoba) {
    this.osoba = osoba;
    // Refreshes at once so the name fields show the new entity; passing null has the same effect
    // as clear.
    refreshFromOsoba();
  }
  
  /** Nastavení datového úložiště */
  public void setDataSource(DataSource ds) {
    dataSource = ds;
    // Fields are rebound on every call, so switching to another data source binds all of them
    // again to the same column names.
    initDBFields();
  }
  
  /** Vrátí nastavenou entitu osoby, případně vytvoří novou */
  public PostOfficeOsoba getOsoba() {
    // After clear or before setOsoba the caller gets a fresh empty entity, which is then kept and
    // returned by later calls.
    if(osoba == null) {
      osoba = new PostOfficeOsoba();  
    }
    return osoba;
  }
  
  public void clear() {
    // Dropping the entity and refreshing blanks the name and surname fields; the other fields are
    // not reset here.
    osoba = null;
    refreshFromOsoba();
  }
  
  /**
   * Public, so it can run before setDataSource, in which case each field receives a null data
   * source along with its column name. Each field is paired with one G100_ column, for example
   * uliceField with G100_ULICE and cisloOrientacniField with G100_CISO.
   */
  public void initDBFields() {
    jmenoF.setDataSourceField(dataSource, "G100_JMENO");
    prijmeniF.setDataSourceField(dataSource, "G100_PRIJMENI");
    titulPredField.setDataSourceField(dataSource, "G100_TITULYPRED");
    titulZaField.setDataSourceField(dataSource, "G100_TITULYZA");
    osloveniField.setDataSourceField(dataSource, "G100_OSLOVENI");
    uliceField.setDataSourceField(dataSource, "G100_ULICE");
    cisloOrientacniField.setDataSourceField(dataSource, "G100_CISO");
    cisloPopisneField.setDataSourceField(dataSource, "G100_CISP");
    pscField.setDataSourceField(dataSource, "G100_PSC");
    mestoField.setDataSourceField(dataSource, "G100_MESTO");
    okresField.setDataSourceField(dataSource, "G100_OKRES");
    statField.setDataSourceField(dataSource, "G100_STAT");
    telefonField.setDataSourceField(dataSource, "G100_TELEFON");
    mobilField.setDataSourceField(dataSource, "G100_MOBIL");
    faxField.setDataSourceField(dataSource, "G100_FAX");
    emailField.setDataSourceField(dataSource, "G100_EMAIL");
    repField.setDataSourceField(dataSource, "G100_REP");
  }
  
  /** Uložená entita se vloží do formuláře */
  public void refreshFromOsoba() {
    // Only first name and surname come from the entity; titles, address and contact fields are not
    // filled here.
    if(osoba != null) {
      // nastavit základní atributy
      jmenoF.setText(osoba.getJmeno());
      prijmeniF.setText(osoba.getPrijmeni());
    } else {
      // With no entity both fields are set to null text rather than keeping the previous person's
      // name.
      jmenoF.setText(null);
      prijmeniF.setText(null);
    }
  }
  
  private void jbInit() throws Exception {
    // With a null layout every component below is placed by explicit bounds, and the form's size
    // comes only from the preferred size set at the end.
    this.getContentPane().setLayout(null);
    // Name block sits top-left at 360 by 98, the address block below it from y 111, and the
    // contact block to its right from x 372 on the same row.
    jPanel1.setBounds(new Rectangle(6, 7, 360, 98));
    jPanel1.setLayout(null);
    adresniUdajePanel.setBounds(new Rectangle(6, 111, 361, 142));
    adresniUdajePanel.setLayout(null);
    adresniUdajePanel.setBorder(SPBorderFactory.createStrokeTitled("Adresní údaje"));
    kontaktniUdajePanel.setBounds(new Rectangle(372, 111, 322, 141));
    kontaktniUdajePanel.setLayout(null);
    kontaktniUdajePanel.setBorder(SPBorderFactory.createStrokeTitled("Kontaktní údaje"));
    prijmeniLabel.setText("Příjmení");
    prijmeniLabel.setBounds(new Rectangle(6, 7, 66, 15));
    prijmeniF.setText("");
    // Name-block fields start at x 55 and wide fields are 299 px, so their right edge is 354; rows
    // step by 22 px (4, 26, 48, 70).
    prijmeniF.setBounds(new Rectangle(55, 4, 299, 20));
    jmenoLabel.setText("Jméno");
    jmenoLabel.setBounds(new Rectangle(6, 29, 64, 15));
    jmenoF.setText("");
    jmenoF.setBounds(new Rectangle(55, 26, 299, 20));
    titulPredLabel.setText("Titul před");
    titulPredLabel.setBounds(new Rectangle(6, 51, 61, 15));
    titulZaLabel.setText("Titul za");
    titulZaLabel.setBounds(new Rectangle(195, 51, 34, 15));
    titulPredField.setText("");
    // Two 122 px title fields share the row at y 48: the first spans 55 to 177, the second 232 to
    // 354, with its label at x 195 between them.
    titulPredField.setBounds(new Rectangle(55, 48, 122, 20));
    titulZaField.setText("");
    titulZaField.setBounds(new Rectangle(232, 48, 122, 20));
    osloveniField.setText("");
    osloveniField.setBounds(new Rectangle(55, 70, 299, 20));
    osloveniLabel.setText("Oslovení");
    osloveniLabel.setBounds(new Rectangle(6, 72, 66, 15));
    uliceLabel.setText("Ulice");
    // Address rows start at y 22 rather than near 0, leaving room for the titled border at the top
    // of the panel.
    uliceLabel.setBounds(new Rectangle(6, 25, 62, 15));
    okresLabel.setText("Okres");
    okresLabel.setBounds(new Rectangle(6, 47, 64, 15));
    mestoLabel.setText("Město");
    mestoLabel.setBounds(new Rectangle(131, 69, 34, 15));
    pscLabel.setText("PSČ");
    pscLabel.setBounds(new Rectangle(6, 69, 64, 15));
    uliceField.setText("");
    // The street row packs three fields: street from 55 to 203, the Č.O. field from 233 to 280
    // after its label at 210, and the Č.P. field from 307 to 354 after its label at 286.
    uliceField.setBounds(new Rectangle(55, 22, 148, 20));
    cisloOrientacniField.setText("");
    cisloOrientacniField.setBounds(new Rectangle(233, 22, 47, 20));
    cisloPopisneField.setText("");
    cisloPopisneField.setBounds(new Rectangle(307, 22, 47, 20));
    cisloOrientacniLabel.setText("Č.O.");
    cisloOrientacniLabel.setBounds(new Rectangle(210, 25, 35, 15));
    cisloPopisneLabel.setText("Č.P.");
    cisloPopisneLabel.setBounds(new Rectangle(286, 25, 34, 15));
    okresField.setText("");
    okresField.setBounds(new Rectangle(55, 44, 299, 20));
    pscField.setText("");
    // Postal code (55 to 117) and town (165 to 354) share the row at y 66, with the town label at
    // x 131.
    pscField.setBounds(new Rectangle(55, 66, 62, 20));
    mestoField.setText("");
    mestoField.setBounds(new Rectangle(165, 66, 189, 20));
    statLabel.setText("Stát");
    statLabel.setBounds(new Rectangle(6, 91, 60, 15));
    statField.setText("");
    statField.setBounds(new Rectangle(55, 88, 299, 20));
    telefonLabel.setToolTipText("");
    telefonLabel.setText("Telefon");
    telefonLabel.setBounds(new Rectangle(6, 25, 54, 15));
    telefonField.setText("");
    // Contact fields start at x 58 and are 255 px wide, ending at 313 inside the 322 px panel, on
    // five rows at y 22, 44, 66, 88 and 110.
    telefonField.setBounds(new Rectangle(58, 22, 255, 20));
    mobilLabel.setText("Mobil");
    mobilLabel.setBounds(new Rectangle(6, 47, 53, 15));
    faxLabel.setText("Fax");
    faxLabel.setBounds(new Rectangle(6, 69, 59, 15));
    emailLabel.setText("E-mail");
    emailLabel.setBounds(new Rectangle(6, 91, 58, 15));
    repLabel.setText("REP");
    repLabel.setBounds(new Rectangle(6, 113, 69, 15));
    mobilField.setText("");
    mobilField.setBounds(new Rectangle(58, 44, 255, 20));
    faxField.setText("");
    faxField.setBounds(new Rectangle(58, 66, 255, 20));
    emailField.setText("");
    emailField.setBounds(new Rectangle(58, 88, 255, 20));
    repField.setText("");
    repField.setBounds(new Rectangle(58, 110, 255, 20));
    // Needed because a null layout computes no size; 700 by 260 covers the contact panel's right
    // edge at 372 + 322 = 694 and the lower panels' bottom at 111 + 142 = 253.
    this.getContentPane().setPreferredSize(new Dimension(700, 260));
    // Panels go into the content pane and each label and field into its own panel; the add order
    // differs from declaration order, but positions depend only on the bounds set above.
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(adresniUdajePanel, null);
    jPanel1.add(jmenoLabel, null);
    jPanel1.add(prijmeniLabel, null);
    jPanel1.add(prijmeniF, null);
    jPanel1.add(jmenoF, null);
    jPanel1.add(titulPredField, null);
    jPanel1.add(titulPredLabel, null);
    jPanel1.add(osloveniField, null);
    jPanel1.add(osloveniLabel, null);
    jPanel1.add(titulZaField, null);
    jPanel1.add(titulZaLabel, null);
    adresniUdajePanel.add(uliceField, null);
    adresniUdajePanel.add(cisloPopisneField, null);
    adresniUdajePanel.add(cisloOrientacniField, null);
    this.getContentPane().add(kontaktniUdajePanel, null);
    adresniUdajePanel.add(okresField, null);
    adresniUdajePanel.add(okresLabel, null);
    adresniUdajePanel.add(pscLabel, null);
    adresniUdajePanel.add(pscField, null);
    adresniUdajePanel.add(mestoLabel, null);
    adresniUdajePanel.add(mestoField, null);
    adresniUdajePanel.add(statField, null);
    adresniUdajePanel.add(statLabel, null);
    adresniUdajePanel.add(cisloOrientacniLabel, null);
    adresniUdajePanel.add(cisloPopisneLabel, null);
    adresniUdajePanel.add(uliceLabel, null);
    kontaktniUdajePanel.add(emailField, null);
    kontaktniUdajePanel.add(repField, null);
    kontaktniUdajePanel.add(repLabel, null);
    kontaktniUdajePanel.add(telefonField, null);
    kontaktniUdajePanel.add(telefonLabel, null);
    kontaktniUdajePanel.add(mobilLabel, null);
    kontaktniUdajePanel.add(mobilField, null);
    kontaktniUdajePanel.add(faxField, null);
    kontaktniUdajePanel.add(faxLabel, null);
    kontaktniUdajePanel.add(emailLabel, null);
  }
}
