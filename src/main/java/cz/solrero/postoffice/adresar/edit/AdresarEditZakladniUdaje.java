/*
 * Implements an edit form for the basic data of an address-book record: name, titles, salutation,
 * birth number, birth date, nickname, postal address and contact details. Most text fields are
 * bound to columns of a shared DataSource. The main constructor registers the form as a
 * current-row listener, stores the column prefix and suffix, builds a fixed absolute layout in
 * jbInit, and then binds fields to the prefixed and suffixed column names. The "Kontrola" button
 * reads the five address fields into an Adresa and asks CheckAPI to validate it. It then writes
 * back either the same address or a corrected one. The button is enabled only while the name
 * column is editable and the data source allows editing the current row, and the click handler
 * repeats that test.
 */
package cz.solrero.postoffice.adresar.edit;

import cz.solrero.application.DefaultApp;
import cz.solrero.check.Adresa;
import cz.solrero.check.CheckAPI;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.AdressChecker;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class AdresarEditZakladniUdaje extends TemplForm implements ModelActualRowListener {

	Connection connection = DefaultApp.getConn().getLowConnection();
	DataSource dataSource;

	/**
	 * Shared by all instances. Every label below resolves its text from this bundle during field
	 * initialisation, so a missing key throws MissingResourceException while the form is being
	 * constructed.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

	DBTextField naz1 = new DBTextField();

	JLabel naz1L = new JLabel(res.getString("searchJmeno"));

	DBTextField naz2 = new DBTextField();
  JLabel naz2L = new JLabel(res.getString("edit.N001_NAZ2"));
	DBTextField titP = new DBTextField();
	JLabel titPL = new JLabel(res.getString("edit.TITUL"));
	DBTextField titZ = new DBTextField();
	/**
	 * Both title labels use the same resource key, so the titles before and after the name carry
	 * identical captions.
	 */
	JLabel titZL = new JLabel(res.getString("edit.TITUL"));
	DBTextField oslov = new DBTextField();
	JLabel oslovL = new JLabel(res.getString("edit.N001_OSLOV"));
	DBTextField rcis = new DBTextField();
	JLabel rcisL = new JLabel(res.getString("edit.N001_RCIS"));
	DBTextField datumNarozeni = new DBTextField();
	JLabel datumNarozeniL = new JLabel(res.getString("edit.DATUMNAROZENI"));
  DBTextField pohlavi = new DBTextField();
  JLabel pohlaviL = new JLabel(res.getString("edit.POHLAVI"));
  DBTextField prezdivka = new DBTextField();
  JLabel prezdivkaL = new JLabel(res.getString("edit.PREZDIVKA"));
  DBTextField vzdelani = new DBTextField();
  JLabel vzdelaniL = new JLabel(res.getString("edit.TYPVZDELANI"));

	DBTextField cisO = new DBTextField();
	JLabel cisOL = new JLabel(res.getString("edit.N001_CISO"));
	DBTextField cisP = new DBTextField();
  JLabel cisPL = new JLabel(res.getString("edit.N001_CISP"));
  DBTextField povolani = new DBTextField();
  JLabel povolaniL = new JLabel(res.getString("edit.KODPOVOLANI"));
	DBTextField ulice = new DBTextField();
	JLabel uliceL = new JLabel(res.getString("edit.N001_ULICE"));
	JPanel jPanel2 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel emailL = new JLabel(res.getString("edit.N001_EMAIL"));
	JLabel mestoL = new JLabel(res.getString("edit.N001_MESTO"));
	JLabel faxL = new JLabel(res.getString("edit.N001_FAX"));
	DBTextField psc = new DBTextField();
  DBTextField email = new DBTextField();
  /**
   * Created without text because its caption is assigned in jbInit.
   */
  JLabel pscL = new JLabel();
  JPanel jPanel8 = new JPanel();
  DBTextField www = new DBTextField();
  DBTextField mobil = new DBTextField();
  DBTextField stat = new DBTextField();
  JLabel statL = new JLabel(res.getString("edit.N001_STAT"));
  JLabel telL = new JLabel(res.getString("edit.N001_TEL"));
  DBTextField tel = new DBTextField();
  JLabel wwwL = new JLabel(res.getString("edit.N001_WWW"));
  JLabel mobilL = new JLabel(res.getString("edit.N001_MOBIL"));
  DBTextField mesto = new DBTextField();
  DBTextField fax = new DBTextField();

  /**
   * Created in jbInit. Of these, border11 and border17 give a label a 5-pixel left inset, and
   * border20 and border21 draw the etched frames around the address and contact panels.
   */
  Border border1;
  Border border2;
  Border border3;
  Border border4;
  Border border5;
  Border border6;
  Border border7;
  Border border8;
  Border border9;
  Border border10;
  Border border11;
  Border border12;
  Border border13;
  Border border14;
  Border border15;
  Border border16;
  Border border17;
  Border border18;
  Border border19;
  Border border20;
  Border border21;
  Color color1;
  /**
   * Empty by default, so getColumnName returns the key unchanged and fields bind to bare column
   * names such as A001_NAZEV.
   */
  private String prefix = "";
  private String suffix = "";
  JButton kontrolaButton = new JButton();
  /**
   * Starts with the e-mail caption, but jbInit replaces the text with "REP".
   */
  JLabel repL = new JLabel(res.getString("edit.N001_EMAIL"));
  DBTextField rep = new DBTextField();

  /**
   * Only stores the values. Fields read them through getColumnName when inicializaceKomponent
   * binds them, so a call made after binding does not rebind fields that are already bound.
   */
  protected void setPrefixSuffix(String prefix,String suffix){
    this.prefix = prefix;
    this.suffix = suffix;
  }

  /**
   * Delegates with empty prefix and suffix, so every field binds to its column key exactly as
   * written in inicializaceKomponent.
   */
  public AdresarEditZakladniUdaje(DataSource dataSource){
  	this(dataSource,"","");
  }

  /**
   * Builds a new Adresa from the current text of the five address fields: orientation number,
   * descriptive number, street, city and postal code. The country field and the data source are
   * not read, and each call returns a fresh object.
   */
  public Adresa getAdresa(){
  	Adresa a = new Adresa();
  	a.setCisloOrientacni(cisO.getText());
  	a.setCisloPopisne(cisP.getText());
		a.setUlice(ulice.getText());
		a.setMesto(mesto.getText());
		a.setPsc(psc.getText());
  	return a;
  }

  /**
   * Pushes the five address values into their bound fields through setValue. Name, country and
   * contact fields are left untouched.
   */
  protected void vyplnAdresu(Adresa a){
  	 psc.setValue(a.getPsc());
  	 cisO.setValue(a.getCisloOrientacni());
  	 cisP.setValue(a.getCisloPopisne());
  	 mesto.setValue(a.getMesto());
  	 ulice.setValue(a.getUlice());
  }

  /**
   * Validates the address currently shown on screen. A correct address is written back as read. An
   * incorrect one is replaced only when CheckAPI supplies a correction. For example, if isCorrect
   * returns false and opravAdresu returns null, the fields keep the user's text and no message is
   * shown.
   */
  protected void zkontroluj(){
		Adresa a = getAdresa();
  	boolean spravna = CheckAPI.isCorrect(a);
  	if (spravna)
  		vyplnAdresu(a);

		// Tests the same flag a second time, so exactly one of the two branches runs for any
		// result of isCorrect.
		if (!spravna){
  		Adresa corrected = CheckAPI.opravAdresu(a);
  		if (corrected != null){
  			vyplnAdresu(corrected);
  		}
  	}

  }

  /**
   * Order matters. The prefix and suffix must be stored before inicializaceKomponent builds column
   * names from them, and the components must exist (jbInit) before they are bound.
   */
  public AdresarEditZakladniUdaje(DataSource dataSource,String prefix, String suffix) {

  	this.dataSource = dataSource;
  	// With a null data source, checker setup and listener registration are skipped, and the fields
  	// are still bound with a null source.
  	if (dataSource != null){
  		// Receives the raw constructor prefix and suffix, because setPrefixSuffix has not run yet.
  		// The returned instance is not kept here.
  		AdressChecker.getInstance(dataSource, prefix, suffix);
  		dataSource.addModelActualRowListener(this);
  	}
    setPrefixSuffix(prefix,suffix);
  	// Any exception from jbInit is printed and construction continues, so a layout failure leaves
  	// a partly built form instead of aborting the constructor.
  	try {
  		jbInit();
  	}
  	catch(Exception e) {
  		e.printStackTrace();
  	}
  	inicializaceKomponent();
  }

  /**
   * Lays out three panels stacked with null layouts, so each component's setBounds alone decides
   * where it appears. jPanel2 holds personal data at y 0, jPanel6 holds the address at y 103, and
   * jPanel8 holds contacts at y 188. Rows inside a panel sit at y 5, 29, 53 and 77: each field is
   * 21 pixels high with a 3-pixel gap, giving a 24-pixel step.
   */
  private void jbInit() throws Exception {
  	border1 = BorderFactory.createEmptyBorder(0,5,0,5);
  	border2 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border3 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border4 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border5 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border6 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border7 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border8 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border9 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border10 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border11 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border12 = BorderFactory.createEmptyBorder();
  	border13 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border14 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border15 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border16 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border17 = BorderFactory.createEmptyBorder(0,5,0,0);
  	border18 = BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158));
  	border19 = BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158));
  	border20 = BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158));
  	border21 = BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158));
  	color1 = jPanel2.getBackground();
    this.setLayout(null);
  	// 2147483647 is Integer.MAX_VALUE, leaving the maximum width unbounded while the height stays
  	// at 21.
  	rcis.setMaximumSize(new Dimension(2147483647, 21));
  	rcis.setMinimumSize(new Dimension(77, 21));
  	rcis.setPreferredSize(new Dimension(75, 21));
    rcis.setValue(null);
  	// Personal-data panel, third row. Left-column labels start at x 10 with fields at x 55;
  	// right-column labels start at x 260 with fields at x 308.
  	rcis.setBounds(new Rectangle(55, 53, 82, 21));
  	cisP.setPreferredSize(new Dimension(65, 21));
  	cisP.setBounds(new Rectangle(399, 5, 44, 21));
  	jPanel2.setLayout(null);
    prezdivkaL.setPreferredSize(new Dimension(70, 21));
    prezdivkaL.setBounds(new Rectangle(260, 29, 78, 21));
    prezdivka.setPreferredSize(new Dimension(150, 21));
    prezdivka.setBounds(new Rectangle(308, 29, 90, 21));
  	oslovL.setPreferredSize(new Dimension(53, 21));
    oslovL.setBounds(new Rectangle(10, 29, 47, 21));
    oslov.setPreferredSize(new Dimension(150, 21));
    oslov.setBounds(new Rectangle(55, 29, 180, 21));
  	titP.setMinimumSize(new Dimension(77, 21));
  	titP.setPreferredSize(new Dimension(49, 21));
  	titP.setBounds(new Rectangle(55, 5, 54, 21));
  	cisO.setMaximumSize(new Dimension(2147483647, 2147483647));
  	cisO.setPreferredSize(new Dimension(50, 21));
  	// Address panel, first row. The street field spans x 50 to 230, followed by the orientation
  	// number at x 303 and the descriptive number at x 399.
  	cisO.setBounds(new Rectangle(303, 5, 55, 21));
  	jPanel6.setLayout(null);
  	pscL.setMinimumSize(new Dimension(25, 16));
  	pscL.setPreferredSize(new Dimension(29, 15));
  	pscL.setText(res.getString("edit.N001_PSC"));
  	pscL.setBounds(new Rectangle(279, 29, 24, 21));
  	stat.setMinimumSize(new Dimension(4, 21));
  	stat.setPreferredSize(new Dimension(150, 21));
    stat.setBounds(new Rectangle(50, 53, 150, 21));
  	jPanel8.setLayout(null);
  	this.setBorder(null);
  	naz2.setMargin(new Insets(1, 1, 1, 1));
  	naz2.setMinimumSize(new Dimension(4, 21));
  	naz2.setPreferredSize(new Dimension(150, 21));
  	naz2.setBounds(new Rectangle(151, 5, 84, 21));
  	naz1.setPreferredSize(new Dimension(150, 21));
    naz1.setBounds(new Rectangle(308, 5, 90, 21));
  	titZ.setOpaque(true);
  	titZ.setPreferredSize(new Dimension(75, 21));
  	titZ.setBounds(new Rectangle(446, 5, 79, 21));
    rcisL.setMaximumSize(new Dimension(18, 21));
  	rcisL.setMinimumSize(new Dimension(18, 21));
  	rcisL.setPreferredSize(new Dimension(70, 21));
  	rcisL.setBounds(new Rectangle(10, 53, 36, 21));
    datumNarozeniL.setPreferredSize(new Dimension(55, 21));
    datumNarozeniL.setBounds(new Rectangle(260, 53, 55, 21));
    datumNarozeni.setPreferredSize(new Dimension(75, 21));
    datumNarozeni.setBounds(new Rectangle(308, 53, 90, 21));
    povolaniL.setMaximumSize(new Dimension(2147483647, 21));
    povolaniL.setMinimumSize(new Dimension(75, 21));
    povolaniL.setPreferredSize(new Dimension(70, 21));
    povolaniL.setBounds(new Rectangle(10, 77, 70, 21));
    povolani.setMaximumSize(new Dimension(2147483647, 21));
    povolani.setMinimumSize(new Dimension(77, 21));
    povolani.setPreferredSize(new Dimension(134, 21));
    povolani.setBounds(new Rectangle(55, 77, 180, 21));
  	pohlaviL.setMaximumSize(new Dimension(2147483647, 21));
  	pohlaviL.setMinimumSize(new Dimension(75, 21));
  	pohlaviL.setPreferredSize(new Dimension(45, 21));
  	pohlaviL.setBounds(new Rectangle(409, 53, 36, 21));
    pohlavi.setMaximumSize(new Dimension(2147483647, 21));
    pohlavi.setMinimumSize(new Dimension(77, 21));
    pohlavi.setPreferredSize(new Dimension(55, 21));
    pohlavi.setBounds(new Rectangle(446, 53, 80, 21));
  	vzdelani.setMaximumSize(new Dimension(2147483647, 21));
  	vzdelani.setMinimumSize(new Dimension(77, 21));
  	vzdelani.setPreferredSize(new Dimension(215, 21));
  	vzdelani.setBounds(new Rectangle(308, 77, 218, 21));
  	vzdelaniL.setMaximumSize(new Dimension(2147483647, 21));
  	vzdelaniL.setMinimumSize(new Dimension(75, 21));
  	vzdelaniL.setPreferredSize(new Dimension(51, 21));
  	vzdelaniL.setBounds(new Rectangle(260, 77, 51, 21));
  	psc.setMaximumSize(new Dimension(45, 21));
  	psc.setMinimumSize(new Dimension(45, 21));
  	psc.setPreferredSize(new Dimension(45, 21));
  	psc.setBounds(new Rectangle(303, 29, 55, 21));
  	mesto.setPreferredSize(new Dimension(150, 21));
    mesto.setBounds(new Rectangle(50, 29, 150, 21));
    email.setMaximumSize(new Dimension(2147483647, 21));
  	email.setMinimumSize(new Dimension(4, 21));
    email.setPreferredSize(new Dimension(150, 21));
    email.setBounds(new Rectangle(50, 29, 150, 21));
    wwwL.setPreferredSize(new Dimension(40, 21));
    wwwL.setBounds(new Rectangle(270, 29, 41, 21));
    www.setMaximumSize(new Dimension(215, 21));
    www.setMinimumSize(new Dimension(215, 21));
    www.setPreferredSize(new Dimension(218, 21));
    www.setBounds(new Rectangle(303, 29, 218, 21));
    telL.setPreferredSize(new Dimension(46, 21));
    telL.setBounds(new Rectangle(5, 5, 46, 21));
    tel.setMaximumSize(new Dimension(2147483647, 21));
  	tel.setMinimumSize(new Dimension(4, 21));
  	tel.setPreferredSize(new Dimension(95, 21));
    tel.setBounds(new Rectangle(50, 5, 150, 21));
  	mobilL.setPreferredSize(new Dimension(35, 21));
    mobilL.setBounds(new Rectangle(270, 5, 37, 21));
  	mobil.setMaximumSize(new Dimension(2147483647, 21));
  	mobil.setMinimumSize(new Dimension(4, 21));
  	mobil.setPreferredSize(new Dimension(95, 21));
  	mobil.setBounds(new Rectangle(303, 5, 88, 21));
  	fax.setEditable(true);
  	fax.setMaximumSize(new Dimension(2147483647, 21));
  	fax.setMinimumSize(new Dimension(4, 21));
  	fax.setPreferredSize(new Dimension(100, 21));
  	fax.setBounds(new Rectangle(421, 5, 100, 21));
  	ulice.setMinimumSize(new Dimension(77, 21));
  	ulice.setPreferredSize(new Dimension(200, 21));
  	ulice.setBounds(new Rectangle(50, 5, 180, 21));
  	statL.setMinimumSize(new Dimension(21, 21));
  	statL.setPreferredSize(new Dimension(70, 21));
  	statL.setBounds(new Rectangle(5, 53, 43, 21));
  	faxL.setPreferredSize(new Dimension(29, 21));
  	faxL.setBounds(new Rectangle(402, 5, 23, 21));
  	titPL.setMaximumSize(new Dimension(19, 21));
  	titPL.setMinimumSize(new Dimension(19, 21));
  	titPL.setPreferredSize(new Dimension(25, 21));
  	titPL.setBounds(new Rectangle(10, 5, 25, 21));
    naz2L.setPreferredSize(new Dimension(47, 16));
    naz2L.setHorizontalAlignment(SwingConstants.LEFT);
    naz2L.setBounds(new Rectangle(260, 5, 53, 21));
    titZL.setPreferredSize(new Dimension(35, 21));
    titZL.setBounds(new Rectangle(409, 5, 28, 21));
  	emailL.setPreferredSize(new Dimension(32, 15));
    emailL.setBounds(new Rectangle(5, 32, 32, 15));
  	naz1L.setBorder(border11);
  	naz1L.setPreferredSize(new Dimension(40, 15));
  	naz1L.setBounds(new Rectangle(112, 5, 41, 21));
  	uliceL.setPreferredSize(new Dimension(70, 15));
  	uliceL.setBounds(new Rectangle(5, 5, 48, 21));
  	mestoL.setMaximumSize(new Dimension(29, 21));
  	mestoL.setMinimumSize(new Dimension(29, 21));
  	mestoL.setPreferredSize(new Dimension(70, 21));
  	mestoL.setBounds(new Rectangle(5, 29, 44, 21));
  	cisOL.setPreferredSize(new Dimension(27, 16));
  	cisOL.setBounds(new Rectangle(279, 5, 30, 21));
  	cisPL.setBorder(border17);
  	cisPL.setPreferredSize(new Dimension(27, 16));
  	cisPL.setBounds(new Rectangle(369, 5, 29, 21));
  	jPanel2.setPreferredSize(new Dimension(582, 100));
  	jPanel2.setBounds(new Rectangle(0, 0, 582, 101));
  	jPanel6.setBorder(border20);
  	jPanel6.setPreferredSize(new Dimension(1, 100));
  	jPanel6.setBounds(new Rectangle(5, 103, 528, 81));
  	jPanel8.setBorder(border21);
  	jPanel8.setPreferredSize(new Dimension(582, 100));
  	jPanel8.setBounds(new Rectangle(5, 188, 528, 81));
    // Placed in the personal-data panel, to the right of the second row, even though it checks the
    // address panel's fields.
    kontrolaButton.setBounds(new Rectangle(447, 35, 78, 23));
    kontrolaButton.setText("Kontrola");
    // The listener is an adapter object constructed with this form.
    kontrolaButton.addActionListener(new AdresarEditZakladniUdaje_kontrolaButton_actionAdapter(this));
    repL.setBounds(new Rectangle(5, 54, 32, 15));
    repL.setPreferredSize(new Dimension(32, 15));
    repL.setText("REP");
    // Shares the third-row position (x 50, y 53) used by the country field, but it sits in the
    // contact panel, so the two do not overlap.
    rep.setBounds(new Rectangle(50, 53, 150, 21));
    rep.setPreferredSize(new Dimension(150, 21));
    rep.setFieldName("");
    rep.setMinimumSize(new Dimension(4, 21));
    rep.setMaximumSize(new Dimension(2147483647, 21));
    this.add(jPanel2, null);
  	jPanel2.add(titPL, null);
  	jPanel2.add(titP, null);
  	jPanel2.add(naz1L, null);
  	jPanel2.add(naz2, null);
  	jPanel2.add(oslovL, null);
  	jPanel2.add(titZL, null);
  	jPanel2.add(oslov, null);
  	jPanel2.add(povolani, null);
  	jPanel2.add(rcisL, null);
    jPanel2.add(povolaniL, null);
    jPanel2.add(rcis, null);
    jPanel2.add(datumNarozeniL, null);
    jPanel2.add(vzdelaniL, null);
    jPanel2.add(vzdelani, null);
    jPanel2.add(titZ, null);
    jPanel2.add(naz1, null);
    jPanel2.add(naz2L, null);
    jPanel2.add(prezdivkaL, null);
    jPanel2.add(prezdivka, null);
    jPanel2.add(datumNarozeni, null);
  	jPanel2.add(pohlaviL, null);
    jPanel2.add(pohlavi, null);
    jPanel2.add(kontrolaButton, null);
    this.add(jPanel6, null);
  	jPanel6.add(uliceL, null);
  	jPanel6.add(mestoL, null);
  	jPanel6.add(statL, null);
  	jPanel6.add(ulice, null);
  	jPanel6.add(mesto, null);
  	jPanel6.add(stat, null);
  	jPanel6.add(psc, null);
  	jPanel6.add(cisO, null);
  	jPanel6.add(pscL, null);
  	jPanel6.add(cisOL, null);
  	jPanel6.add(cisP, null);
  	jPanel6.add(cisPL, null);
  	// Added through the content pane, while the other two panels are added directly with this.add.
  	this.getContentPane().add(jPanel8, null);
  	jPanel8.add(emailL, null);
  	jPanel8.add(email, null);
  	jPanel8.add(telL, null);
  	jPanel8.add(tel, null);
  	jPanel8.add(fax, null);
  	jPanel8.add(faxL, null);
    jPanel8.add(mobil, null);
    jPanel8.add(mobilL, null);
    jPanel8.add(www, null);
    jPanel8.add(wwwL, null);
    jPanel8.add(repL, null);
    jPanel8.add(rep, null);

    // Education, gender and occupation are laid out and added to jPanel2 but hidden. They are also
    // not bound to any column in inicializaceKomponent, so they hold no record data.
    vzdelani.setVisible(false);
    vzdelaniL.setVisible(false);
    pohlavi.setVisible(false);
    pohlaviL.setVisible(false);
    povolani.setVisible(false);
    povolaniL.setVisible(false);


  	// 530 by 255 pixels is the size requested from the enclosing container.
  	this.getContentPane().setPreferredSize(new Dimension(530, 255));
  }

  /**
   * Wraps a column key in the configured prefix and suffix. For example, prefix "X_" and suffix
   * "_2" turn "A001_NAZEV" into "X_A001_NAZEV_2".
   */
  protected String getColumnName(String keyName) {
    return prefix + keyName+suffix;
  }

  /**
   * Binds the visible fields to their columns through getColumnName. It runs last in the
   * constructor so the prefix and suffix are already set.
   */
  private void inicializaceKomponent(){
	  oslov.setDataSourceField(dataSource, getColumnName("A001_OSLOVENI"));
	  // This binding must exist, because both actualRowChanged and the button handler call
	  // naz1.getColumn() to decide whether the record may be edited.
	  naz1.setDataSourceField(dataSource,getColumnName("A001_NAZEV"));
	  titP.setDataSourceField(dataSource, getColumnName("A001_TITULPRED"));
	  ulice.setDataSourceField(dataSource, getColumnName("A001_ULICE"));
	  cisO.setDataSourceField(dataSource, getColumnName("A001_CISO"));
	  cisP.setDataSourceField(dataSource, getColumnName("A001_CISP"));
	  mesto.setDataSourceField(dataSource, getColumnName("A001_OBEC"));
	  psc.setDataSourceField(dataSource, getColumnName("A001_PSC"));
    rep.setDataSourceField(dataSource, getColumnName("A001_REP"));
    rcis.setDataSourceField(dataSource, getColumnName("A001_RODNECISLO"));
    datumNarozeni.setDataSourceField(dataSource, getColumnName("A001_DATUMNAROZENI"));
    // The country field is bound here but is not part of the Adresa built by getAdresa, so the
    // address check never reads or changes it.
    stat.setDataSourceField(dataSource, getColumnName("A900_ID_STAT"));
    email.setDataSourceField(dataSource, getColumnName("A001_EMAIL"));
    tel.setDataSourceField(dataSource, getColumnName("A001_TELEFON"));
    mobil.setDataSourceField(dataSource, getColumnName("A001_MOBIL"));
    fax.setDataSourceField(dataSource, getColumnName("A001_FAX"));
    www.setDataSourceField(dataSource, getColumnName("A001_WWW"));
	}

  /**
   * Runs the address check only when the name column is editable and the data source allows
   * editing the current row. Because && short-circuits, canEditRow is asked only when the column
   * is editable. Otherwise a message dialog tells the user the address cannot be edited and no
   * check is made.
   */
  void kontrolaButton_actionPerformed(ActionEvent e) {

  	if ((naz1.getColumn().isEditable()) &&
	  dataSource.canEditRow(dataSource.getCurrentRow())){
		zkontroluj();
	  }else{
	  	SPDialog.messageStr("Adresu nelze upravovat .... kontrola nebude provedena");
	  }


  }

  /**
   * Recomputes the button's enabled state on every change of the current row, using the same two
   * conditions as the click handler. Before the first such event, the button keeps Swing's default
   * enabled state, which is why the click handler repeats the test.
   */
  public void actualRowChanged(ModelActualRowEvent e) {
    if ((naz1.getColumn().isEditable()) &&
        dataSource.canEditRow(dataSource.getCurrentRow())){
      kontrolaButton.setEnabled(true);
    }else{
      kontrolaButton.setEnabled(false);
    }

  }

}
