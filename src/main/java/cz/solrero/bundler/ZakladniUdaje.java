/*
 * Builds a data-bound form for a sender's base details, with panels for company identity, address,
 * contact, bank account and mail account settings, all placed at fixed pixel positions. Each
 * DBTextField gets a column name through setFieldName during jbInit, and setDataSource then
 * attaches a DataSource and maps those columns, so the form must be built before a source is set.
 * Two constructor flags decide whether the bank account panel and the mail account panel are
 * placed on the form at all. Captions come from the bundler message bundle under keys prefixed
 * with "ZakladniUdaje.", and three small adapter classes route button clicks back to
 * package-private handlers here.
 */
package cz.solrero.bundler;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.ToUpperAdapter;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.NastaveniEmailu;
import cz.solrero.postoffice.picklist.ObecPickList;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ZakladniUdaje extends TemplForm {

	JPanel jPanel1 = new JPanel();

	JLabel jLabel1 = new JLabel();

	DBTextField dBTextField1 = new DBTextField();

	Border border1;

	JLabel jLabel2 = new JLabel();

	DBTextField dBTextField2 = new DBTextField();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	DBTextField dBTextField3 = new DBTextField();

	DBTextField dBTextField4 = new DBTextField();

	JLabel jLabel5 = new JLabel();

	JLabel jLabel6 = new JLabel();

	JLabel jLabel7 = new JLabel();

	DBTextField dBTextField5 = new DBTextField();

	DBTextField dBTextField6 = new DBTextField();

	DBTextField dBTextField7 = new DBTextField();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();

	DBTextField dBTextField8 = new DBTextField();

	DBTextField dBTextField9 = new DBTextField();

	DBTextField dBTextField10 = new DBTextField();

	JLabel jLabel10 = new JLabel();

	JLabel jLabel12 = new JLabel();

	DBTextField dBTextField11 = new DBTextField();

	JPanel jPanel2 = new JPanel();

	Border border2;

	TitledBorder titledBorder1;

	JLabel jLabel13 = new JLabel();

	JLabel jLabel14 = new JLabel();

	JLabel jLabel15 = new JLabel();

	JLabel jLabel16 = new JLabel();

	DBTextField dBTextField21 = new DBTextField();

	DBTextField dBTextField22 = new DBTextField();

	JLabel jLabel17 = new JLabel();

	DBTextField dBTextField23 = new DBTextField();

	DBTextField dBTextField24 = new DBTextField();

	DBTextField dBTextField25 = new DBTextField();

	JButton buttonUcty = new JButton();

	/**
	 * Source whose columns the DB fields are mapped to; it stays null after the no-DataSource
	 * constructors until setDataSource is called.
	 */
	private DataSource dataSource;

	JPanel jPanel3 = new JPanel();

	Border border3;

	TitledBorder titledBorder2;

	JLabel jLabel11 = new JLabel();

	JLabel jLabel18 = new JLabel();

	JLabel jLabel19 = new JLabel();

	JLabel jLabel110 = new JLabel();

	DBTextField dBTextField12 = new DBTextField();

	JLabel jLabel111 = new JLabel();

	DBTextField dBTextField13 = new DBTextField();

	DBTextField dBTextField14 = new DBTextField();

	DBTextField dBTextField15 = new DBTextField();

	DBTextField dBTextField16 = new DBTextField();

	JPanel jPanel4 = new JPanel();

	Border border4;

	TitledBorder titledBorder3;

	JButton buttonCObce = new JButton();

	/**
	 * Starts as null and no method of this class assigns it; being package-private, it can only be
	 * set from within the package.
	 */
	ObecPickList opl = null;

	JPanel jPanel5 = new JPanel();

	JPanel jPanel6 = new JPanel();

	JTextField jTextField1 = new JTextField();

	JLabel jLabel20 = new JLabel();

	JButton jButton1 = new JButton();

	/**
	 * Read only while jbInit lays out the form, so changing it after construction has no effect;
	 * false keeps the bank account panel off the content pane.
	 */
	private boolean useUcty = true;

	/**
	 * Same rule as useUcty, applied to the mail account panel.
	 */
	private boolean useEmail = true;

	/**
	 * Replaces the stored source and maps it onto the fields straight away by their names; the
	 * getter passed in returns the value just stored.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		this.setRespectiveColumnsFromFieldNames(this.getDataSource());

	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Calls this() first, so jbInit has already run and every field has its column name when
	 * setDataSource maps the source.
	 */
	public ZakladniUdaje(DataSource dataSource) {
		this();
		setDataSource(dataSource);
	}

	/**
	 * The two panel flags are assigned before jbInit because jbInit reads them when it adds the
	 * panels.
	 */
	public ZakladniUdaje(boolean ucty, boolean email) {
		useUcty = ucty;
		useEmail = email;
		// Any exception from jbInit is printed and swallowed, so the constructor still returns an
		// object whose layout may have stopped partway through.
		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default form, with both the bank account and the mail account panels shown.
	 */
	public ZakladniUdaje() {
		this(true, true);
	}

	/**
	 * Lays out every panel with a null layout, so each component sits at the pixel rectangle given
	 * to setBounds relative to its parent panel; the preferred, minimum and maximum size calls do
	 * not change those sizes under a null layout.
	 */
	private void jbInit() throws Exception {
		border3 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border3, getMessage("kontakt"));
		border4 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder3 = new TitledBorder(border4, getMessage("zakladniUdaje"));
		// Identity, caption and icon of the form as a TemplForm; the icon is not shown in the tab.
		this.setId("VL001");
		this.setCaption(getMessage("caption"));
		this.setIconFromFile("/resource/img/16_podavatel.png");
		this.setVisibleIconInTab(false);
		this.setGiveFocusTo(dBTextField1);
		border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
				new Color(148, 145, 140)), "Adresa");
		border2 = BorderFactory.createEtchedBorder(Color.white, new Color(
				148, 145, 140));
		titledBorder1 = new TitledBorder(border2, getMessage("bankovniSpojeni"));
		// With a null layout on the content pane, the panels are positioned only by their own
		// setBounds rectangles.
		getContentPane().setLayout(null);
		jPanel1
				.setBorder(SPBorderFactory.createStrokeTitled(this, getMessage("adresa")));
		jPanel2
				.setBorder(SPBorderFactory.createStrokeTitled(this, getMessage("bankovniSpojeni")));
		jPanel3.setBorder(SPBorderFactory.createStrokeTitled(this, getMessage("kontakt")));
		jPanel4.setBorder(SPBorderFactory.createStrokeTitled(this, getMessage("zakladniUdaje")));
		jPanel6.setBorder(SPBorderFactory.createStrokeTitled(this, getMessage("emailoveUcty")));
		jPanel1.setBounds(new Rectangle(7, 125, 437, 94));
		jPanel1.setLayout(null);
		jLabel1.setText(getMessage("labels.nazevFirmy"));
		jLabel1.setBounds(new Rectangle(10, 20, 83, 15));
		dBTextField1.setMinimumSize(new Dimension(6, 21));
		dBTextField1.setPreferredSize(new Dimension(77, 21));
		dBTextField1.setText("");
		// Company identity fields bind to columns with the p002_a001 prefix, the same prefix used
		// by the address and contact fields below.
		dBTextField1.setFieldName("p002_a001_NAZEV");
		dBTextField1.setBounds(new Rectangle(92, 17, 191, 21));
		jLabel2.setText(getMessage("labels.podnazev"));
		jLabel2.setBounds(new Rectangle(10, 43, 63, 15));
		dBTextField2.setMinimumSize(new Dimension(6, 21));
		dBTextField2.setPreferredSize(new Dimension(65, 21));
		dBTextField2.setText("");
		dBTextField2.setFieldName("p002_a001_orgjednotka");
		dBTextField2.setBounds(new Rectangle(92, 40, 93, 21));
		jLabel3.setText(getMessage("labels.ico"));
		jLabel3.setBounds(new Rectangle(10, 88, 34, 15));
		jLabel4.setBounds(new Rectangle(165, 89, 34, 15));
		jLabel4.setText(getMessage("labels.dic"));
		// IČO and DIČ share the row at y 86: the IČO field spans x 92 to 159, the DIČ label starts
		// at 165, and its field runs from 186 to 283.
		dBTextField3.setBounds(new Rectangle(92, 86, 67, 21));
		dBTextField3.setText("");
		dBTextField3.setFieldName("p002_a001_ico");
		dBTextField3.setPreferredSize(new Dimension(77, 21));
		dBTextField3.setMinimumSize(new Dimension(6, 21));
		dBTextField4.setMinimumSize(new Dimension(6, 21));
		dBTextField4.setPreferredSize(new Dimension(77, 21));
		dBTextField4.setText("");
		dBTextField4.setFieldName("p002_a001_dic");
		dBTextField4.setBounds(new Rectangle(186, 86, 97, 21));
		jLabel5.setText(getMessage("labels.stat"));
		jLabel5.setBounds(new Rectangle(9, 67, 45, 15));
		jLabel6.setBounds(new Rectangle(9, 44, 61, 15));
		jLabel6.setText(getMessage("labels.pscMesto"));
		jLabel7.setBounds(new Rectangle(9, 19, 45, 15));
		jLabel7.setText(getMessage("labels.ulice"));
		dBTextField5.setBounds(new Rectangle(92, 16, 191, 21));
		dBTextField5.setText("");
		dBTextField5.setFieldName("p002_a001_ulice");
		dBTextField5.setPreferredSize(new Dimension(77, 21));
		dBTextField5.setMinimumSize(new Dimension(6, 21));
		dBTextField6.setMinimumSize(new Dimension(6, 21));
		dBTextField6.setPreferredSize(new Dimension(77, 21));
		dBTextField6.setText("");
		dBTextField6.setFieldName("p002_a001_obec");
		// Postal code and town row: the postal code field (set below) covers x 92 to 134, the town
		// field 136 to 260, and the town pick button 262 to 283.
		dBTextField6.setBounds(new Rectangle(136, 40, 124, 21));
		dBTextField7.setBounds(new Rectangle(92, 64, 143, 21));
		dBTextField7.setText("");
		dBTextField7.setFieldName("p002_a900_id_stat");
		dBTextField7.setPreferredSize(new Dimension(77, 21));
		dBTextField7.setMinimumSize(new Dimension(6, 21));
		// Street row: the street field fills x 92 to 283, then the two house number labels and
		// fields follow at 291 to 359 and 366 to 434, inside the 437-pixel-wide address panel.
		jLabel8.setText(getMessage("labels.co"));
		jLabel8.setBounds(new Rectangle(291, 19, 33, 15));
		jLabel9.setBounds(new Rectangle(366, 19, 33, 15));
		jLabel9.setText(getMessage("labels.cp"));
		dBTextField8.setBounds(new Rectangle(315, 16, 44, 21));
		dBTextField8.setText("");
		dBTextField8.setFieldName("p002_a001_ciso");
		dBTextField8.setPreferredSize(new Dimension(77, 21));
		dBTextField8.setMinimumSize(new Dimension(6, 21));
		dBTextField9.setMinimumSize(new Dimension(6, 21));
		dBTextField9.setPreferredSize(new Dimension(77, 21));
		dBTextField9.setText("");
		dBTextField9.setFieldName("p002_a001_cisp");
		dBTextField9.setBounds(new Rectangle(390, 16, 44, 21));
		dBTextField10.setBounds(new Rectangle(92, 63, 191, 21));
		dBTextField10.setText("");
		dBTextField10.setFieldName("p002_a001_osoba");
		dBTextField10.setPreferredSize(new Dimension(77, 21));
		dBTextField10.setMinimumSize(new Dimension(6, 21));
		jLabel10.setBounds(new Rectangle(10, 66, 85, 15));
		jLabel10.setText(getMessage("labels.kontaktniOsoba"));
		jLabel12.setBounds(new Rectangle(276, 11, 33, 15));
		jLabel12.setText(getMessage("labels.co"));
		dBTextField11.setMinimumSize(new Dimension(6, 21));
		dBTextField11.setPreferredSize(new Dimension(77, 21));
		dBTextField11.setText("");
		dBTextField11.setFieldName("p002_a001_psc");
		dBTextField11.setBounds(new Rectangle(92, 40, 42, 21));		
		jPanel2.setMaximumSize(new Dimension(32767, 32767));
		jPanel2.setBounds(new Rectangle(6, 215, 318, 125));
		jPanel2.setLayout(null);
		jLabel13.setText(getMessage("labels.ucet.nazev"));
		jLabel13.setBounds(new Rectangle(11, 26, 77, 15));
		jLabel14.setBounds(new Rectangle(11, 50, 76, 15));
		jLabel14.setText(getMessage("labels.ucet.cislo"));
		jLabel15.setBounds(new Rectangle(11, 96, 76, 15));
		jLabel15.setText(getMessage("labels.iban"));
		jLabel16.setText(getMessage("labels.abo"));
		jLabel16.setBounds(new Rectangle(11, 73, 76, 15));
		// Bank account fields bind to p004 columns, a separate prefix from the p002_a001 fields;
		// account number and bank code share one row, split by the "/" label at x 230.
		dBTextField21.setEnabled(true);
		dBTextField21.setText("");
		dBTextField21.setFieldName("p004_nazevu");
		dBTextField21.setBounds(new Rectangle(91, 23, 191, 21));
		dBTextField22.setBounds(new Rectangle(91, 47, 135, 21));
		dBTextField22.setText("");
		dBTextField22.setFieldName("p004_ucet");
		jLabel17.setText("/");
		jLabel17.setBounds(new Rectangle(230, 50, 13, 15));
		dBTextField23.setText("");
		dBTextField23.setFieldName("p004_kodbanky");
		dBTextField23.setBounds(new Rectangle(238, 47, 44, 21));
		dBTextField24.setText("");
		dBTextField24.setFieldName("p004_iban");
		dBTextField24.setBounds(new Rectangle(91, 93, 191, 21));
		dBTextField25.setText("");
		dBTextField25.setFieldName("p004_abo");
		dBTextField25.setBounds(new Rectangle(91, 70, 112, 21));
		// setBounds makes the button 21 pixels wide; the 43-pixel size hints below do not apply
		// under the parent's null layout.
		buttonUcty.setBounds(new Rectangle(288, 23, 21, 21));
		buttonUcty.setMaximumSize(new Dimension(43, 21));
		buttonUcty.setMinimumSize(new Dimension(43, 21));
		buttonUcty.setPreferredSize(new Dimension(43, 21));
		buttonUcty.setToolTipText(getMessage("buttons.ucty"));
		buttonUcty.setMargin(new Insets(1, 3, 1, 3));
		buttonUcty.setText("...");
		// Clicks reach buttonUcty_actionPerformed through the adapter, which keeps a reference to
		// this form.
		buttonUcty
				.addActionListener(new ZakladniUdaje_buttonUcty_actionAdapter(
						this));
		jPanel3.setBounds(new Rectangle(317, 3, 306, 123));
		jPanel3.setLayout(null);
		jLabel11.setText(getMessage("labels.telefon"));
		jLabel11.setBounds(new Rectangle(10, 23, 60, 15));
		jLabel18.setBounds(new Rectangle(10, 45, 60, 15));
		jLabel18.setText(getMessage("labels.fax"));
		jLabel19.setBounds(new Rectangle(10, 68, 60, 15));
		jLabel19.setText(getMessage("labels.email"));
		jLabel110.setBounds(new Rectangle(10, 91, 60, 15));
		jLabel110.setText(getMessage("labels.rep"));
		dBTextField12.setMargin(new Insets(1, 1, 1, 1));
		dBTextField12.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		dBTextField12.setMinimumSize(new Dimension(6, 21));
		dBTextField12.setPreferredSize(new Dimension(84, 21));
		dBTextField12.setText("");
		dBTextField12.setFieldName("p002_a001_telefon");
		dBTextField12.setBounds(new Rectangle(57, 19, 105, 21));
		jLabel111.setBounds(new Rectangle(166, 22, 33, 15));
		jLabel111.setText(getMessage("labels.mobil"));
		dBTextField13.setBounds(new Rectangle(199, 19, 105, 21));
		dBTextField13.setPreferredSize(new Dimension(84, 21));
		dBTextField13.setText("");
		dBTextField13.setFieldName("p002_a001_mobil");
		dBTextField13.setMinimumSize(new Dimension(6, 21));
		dBTextField13.setMargin(new Insets(1, 1, 1, 1));
		dBTextField14.setBounds(new Rectangle(57, 42, 105, 21));
		dBTextField14.setText("");
		dBTextField14.setFieldName("p002_a001_fax");
		dBTextField14.setPreferredSize(new Dimension(84, 21));
		dBTextField14.setMinimumSize(new Dimension(6, 21));
		dBTextField14.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		dBTextField14.setMargin(new Insets(1, 1, 1, 1));
		dBTextField15.setMargin(new Insets(1, 1, 1, 1));
		dBTextField15.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		dBTextField15.setMinimumSize(new Dimension(6, 21));
		dBTextField15.setPreferredSize(new Dimension(84, 21));
		dBTextField15.setText("");
		dBTextField15.setFieldName("p002_a001_email");
		dBTextField15.setBounds(new Rectangle(57, 65, 246, 21));
		dBTextField16.setMargin(new Insets(1, 1, 1, 1));
		dBTextField16.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		dBTextField16.setMinimumSize(new Dimension(6, 21));
		dBTextField16.setPreferredSize(new Dimension(84, 21));
		dBTextField16.setText("");
		dBTextField16.setFieldName("p002_a001_REP");
		dBTextField16.setBounds(new Rectangle(57, 88, 246, 21));
		// jPanel4 is the top-left block, spanning x 7 to 301 and y 3 to 126, beside the contact
		// panel jPanel3 at x 317.
		jPanel4.setBounds(new Rectangle(7, 3, 294, 123));
		jPanel4.setLayout(null);
		buttonCObce.setText("...");
		buttonCObce
				.addActionListener(new ZakladniUdaje_buttonCObce_actionAdapter(
						this));
		buttonCObce.setMargin(new Insets(1, 3, 1, 3));
		buttonCObce.setToolTipText(getMessage("buttons.cObce"));
		buttonCObce.setPreferredSize(new Dimension(21, 21));
		buttonCObce.setMinimumSize(new Dimension(43, 21));
		buttonCObce.setMaximumSize(new Dimension(43, 21));
		// Placed to the right of the town field in the address panel; it is hidden at the end of
		// jbInit, so it is neither painted nor clickable.
		buttonCObce.setBounds(new Rectangle(262, 40, 21, 21));
		
		jPanel5.setBounds(new Rectangle(344, 87, 282, 145));
		jPanel1.add(jLabel5, null);
		jPanel1.add(jLabel7, null);
		jPanel1.add(dBTextField5, null);
		jPanel1.add(jLabel6, null);
		jPanel1.add(dBTextField11, null);
		jPanel1.add(dBTextField7, null);
		jPanel1.add(dBTextField6, null);
		jPanel1.add(jLabel8, null);
		jPanel1.add(dBTextField8, null);
		jPanel1.add(jLabel9, null);
		jPanel1.add(dBTextField9, null);
		jPanel1.add(buttonCObce, null);
		jPanel1.add(jPanel5, null);
		jPanel4.add(dBTextField1, null);
		jPanel4.add(jLabel1, null);
		jPanel4.add(jLabel2, null);
		jPanel4.add(dBTextField2, null);
		jPanel4.add(jLabel10, null);
		jPanel4.add(dBTextField10, null);
		jPanel4.add(jLabel3, null);
		jPanel4.add(dBTextField3, null);
		jPanel4.add(jLabel4, null);
		jPanel4.add(dBTextField4, null);
		// The contact, address and identity panels are added on every path; only the bank account
		// and mail account panels depend on the flags.
		getContentPane().add(jPanel3, null);
		// When useUcty is false, jPanel2 and its fields are still built, named and filled below;
		// only placing it on the content pane is skipped.
		if(useUcty) {
			getContentPane().add(jPanel2, null);
		}
		getContentPane().add(jPanel1,null);
		jPanel2.add(dBTextField21, null);
		jPanel2.add(dBTextField22, null);
		jPanel2.add(jLabel17, null);
		jPanel2.add(dBTextField23, null);
		jPanel2.add(jLabel14, null);
		jPanel2.add(buttonUcty, null);
		jPanel2.add(jLabel13, null);
		jPanel2.add(dBTextField25, null);
		jPanel2.add(jLabel16, null);
		jPanel2.add(dBTextField24, null);
		jPanel2.add(jLabel15, null);
		jPanel3.add(dBTextField12, null);
		jPanel3.add(jLabel11, null);
		jPanel3.add(dBTextField14, null);
		jPanel3.add(jLabel18, null);
		jPanel3.add(dBTextField15, null);
		jPanel3.add(jLabel19, null);
		jPanel3.add(dBTextField16, null);
		jPanel3.add(jLabel110, null);
		jPanel3.add(jLabel111, null);
		jPanel3.add(dBTextField13, null);
		jPanel6.setBounds(new Rectangle(333, 215, 282, 148));
		jPanel6.setLayout(null);
		// Like jPanel2, jPanel6 is always filled with its components; useEmail decides only
		// whether it goes on the content pane.
		if(useEmail) {
			getContentPane().add(jPanel6, null);
		}
		// A plain JTextField rather than a DBTextField, so it has no column name and setDataSource
		// does not map it; it is enabled but read-only, and no text is set here.
		jTextField1.setEnabled(true);
		jTextField1.setEditable(false);
		jTextField1.setBounds(new Rectangle(9, 46, 273, 21));
		jLabel20.setText(getMessage("labels.email.vychozi"));
		jLabel20.setBounds(new Rectangle(10, 24, 227, 22));
		jButton1.setBounds(new Rectangle(76, 74, 206, 25));
		jButton1.setText(getMessage("labels.email.nastaveni"));
		// Clicks reach jButton1_actionPerformed, which opens the mail account settings dialog.
		jButton1.addActionListener(new ZakladniUdaje_jButton1_actionAdapter(this));
		jPanel6.add(jTextField1, null);
		jPanel6.add(jLabel20, null);
		jPanel6.add(jButton1, null);
		getContentPane().add(jPanel4,null);
		// Hides the town pick button after its listener and bounds are set; setVisible(false)
		// keeps it out of painting and mouse input.
		buttonCObce.setVisible(false);
		// The same key listener instance from ToUpperAdapter.getInstance() is attached to both the
		// p002_a001_dic field and the p004_iban field.
		dBTextField4.addKeyListener(ToUpperAdapter.getInstance());
		dBTextField24.addKeyListener(ToUpperAdapter.getInstance());
		
		setGiveFocusTo(dBTextField1);

	}

	void buttonUcty_actionPerformed(ActionEvent e) {
	}

	void buttonCObce_actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Returns opl as it stands, which is null unless another class in the package has set the
	 * field.
	 */
	public ObecPickList getObecPickList() {
		return opl;
	}
	
	/**
	 * Each click builds a new dialog over a new MailAccountSettings created with null, so nothing
	 * from an earlier opening carries over; the return value is compared with CenterDialog.OK once
	 * show returns.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		NastaveniEmailu ne = new NastaveniEmailu();
		ne.setMailAccountSettings(new MailAccountSettings(null));
		ne.show();
		if(ne.getReturnValue()==CenterDialog.OK) {
			
		}
	}
	
	/**
	 * Prefixes the key with the class name, so getMessage("labels.ico") looks up
	 * "ZakladniUdaje.labels.ico"; because it is static, jbInit can call it on every constructor
	 * path.
	 */
	private static String getMessage(String messageCode) {
		return BundlerI18nMessage.getInstance().getMessage("ZakladniUdaje." + messageCode);
	}
}
