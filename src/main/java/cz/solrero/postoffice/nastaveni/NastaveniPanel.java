/*
 * Builds the settings module panel. jbInit reads stored options from AppManager.getConfig() into
 * check boxes and radio buttons. actionPerformed, registered on each of them, writes a changed
 * value back under the same key, so the config is the only state shared between startup and later
 * clicks. Extra print options appear only when PostOfficeCustomizations.isCheckdeJeuner() is true,
 * and the e-mail account section appears only for administrators. Button handlers open various
 * dialogs, and pracToOsoba runs a one-off database conversion that builds G100OSOBA from P003PRAC
 * and G001UZIV rows and then recreates P003PRAC keyed by the new person ids.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.GroupByRozkladVisual;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.EmailovaNotifikace;
import cz.solrero.postoffice.EmailovaNotifikaceOdchozi;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.firstrun.FirstRunDialog;
import cz.solrero.postoffice.messaging.NewMessageWindow;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.test.NastaveniZasilkaDialog;
import cz.solrero.postoffice.tisk.DefaultPrintCore;
import cz.solrero.postoffice.tisk.PrintManager;
import cz.solrero.postoffice.tisk.zebra.ZebraSettingsPanel;
import cz.solrero.postoffice.tisk.zebra.ZebraSettingsProvider;
import cz.solrero.settings.SettingsPane;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NastaveniPanel extends DefaultModulePanel implements ActionListener {

	/**
	 * Config key and default for the print-on-roll option; the default is text because these
	 * options are stored and compared as the strings "true" and "false".
	 */
	private static final String TISKNOUT_NA_KOTOUC_KEY = "cheque.kotouc.CPS";

	private static final String TISKNOUT_NA_KOTOUC_DEFAULT_VALUE = "false";

	/**
	 * Assigned once by the static initializer from the customization flag; jbInit uses it as the
	 * preferred height of the print-parameters panel.
	 */
	private static int PARAMETRY_TISKU_PANEL_HEIGHT;

	/**
	 * Keys for the customization-only check boxes; RYCHLI_TISK_KEY is also written by
	 * actionPerformed whenever the automatic-print box changes.
	 */
	private static final String AUTOMATICKY_TISK_PO_ZMENE_HMOTNOSTI_KEY = "cheque.autoprint.CPS";

	private static final String RYCHLI_TISK_KEY = "cheque.fast.print";

	private static final String AUTOMATICKY_TISK_PO_ZMENE_HMOTNOSTI_DEFAULT_VALUE = "true";

	private static final String RYCHLI_TISK_DEFAULT_VALUE = "true";

	BorderLayout borderLayout1 = new BorderLayout();

	ButtonGroup buttonGroup1 = new ButtonGroup();

	SPToolBar jToolBar1 = new SPToolBar();

	SPToolBarButton sPToolBarButton1 = new SPToolBarButton();

	JMenuBar jMenuBar1 = new JMenuBar();

	JMenu jMenu1 = new JMenu();

	JMenuItem jMenuItem1 = new JMenuItem();

	JMenuItem jMenuItem2 = new JMenuItem();

	JMenu jMenu2 = new JMenu();

	JMenuItem jMenuItem3 = new JMenuItem();

	SettingsPane settingsPane1 = new SettingsPane();

	DBComplexTable dBComplexTable1 = new DBComplexTable();

	JLabel jLabel1 = new JLabel();

	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	JLabel jLabel2 = new JLabel();

	JButton jButton1 = new JButton();

	JPanel jPanel1 = new JPanel();

	FlowLayout flowLayout1 = new FlowLayout();

	JButton jButton2 = new JButton();

	JButton jButton3 = new JButton();

	SimpleDataServer emailDataServer = new SimpleDataServer();

	JButton jButton4 = new JButton();

	JButton jButton5 = new JButton();

	JButton jButton6 = new JButton();

	JButton jButton7 = new JButton();

	JButton jButton8 = new JButton();

	JPanel jPanel2 = new JPanel();

	JPanel jPanel3 = new JPanel();

	JCheckBox useLoginDialog = new JCheckBox();

	JRadioButton radioF1 = new JRadioButton("Formulář 1 ");

	JRadioButton radioF2 = new JRadioButton("Formulář 2 ");

	JCheckBox useLinesVykazOdchozi = new JCheckBox();

	JCheckBox useNahledPredTiskem = new JCheckBox();

	JCheckBox useVyberTiskarny = new JCheckBox();

	/**
	 * jbInit replaces these with boxes from the create helpers only when the customization is
	 * active; otherwise they stay the initial boxes with no listener, so their branches in
	 * actionPerformed are never reached.
	 */
	private JCheckBox tisknoutNaKotoucCheckBox = new JCheckBox();

	private JCheckBox automatickyTiskCheckBox = new JCheckBox();

	private JCheckBox rychlyTiskCheckBox = new JCheckBox();

	private ZebraSettingsPanel zebraSettingsPanel;

	/**
	 * Exceptions from jbInit are only printed, so a failure leaves the panel built up to the step
	 * that threw.
	 */
	public NastaveniPanel() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void activate() {
		super.activate();
		// Looks up the help manager for "PO" and, when one exists, points it at this module's help
		// topic on every activation.
		if (HelpManager.getInstance("PO") != null) {
			HelpManager.getInstance("PO").setHelpTopicId("311.htm");
		}
	}

	void jbInit() throws Exception {
		jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
		jLabel1.setText("Modul nastavení");
		jPanel1.setLayout(flowLayout1);
		this.setLayout(verticalFlowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jLabel2.setText("Zvolte z podmodulů uvedených níže oblast, kterou chcete nastavovat.");
		jButton1.setText("Nastaveni mailu");
		// Opens the mail settings dialog without storing the result; updateEmailAccount is the
		// path that saves a selected account.
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				NastaveniEmailu ne = new NastaveniEmailu();
				ne.setMailAccountSettings(new MailAccountSettings(null));
				ne.show();
			}

		});
		jButton2.setText("Rozklad");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}

		});
		jButton3.setText("jButton3");
		jButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton3_actionPerformed(e);
			}

		});
		jButton4.setText("PrintManager");
		jButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton4_actionPerformed(e);
			}

		});
		jButton5.setText("Nová zpráva");
		jButton5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton5_actionPerformed(e);
			}

		});
		jButton6.setText("Nastaveni Štítek");
		jButton6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton6_actionPerformed(e);
			}

		});
		jButton7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton7_actionPerformed(e);
			}

		});
		jButton7.setText("Prac -> Osoba");
		jButton8.setText("First Run");
		jButton8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton8_actionPerformed(e);
			}

		});
		jPanel2.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanel2.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jPanel3.setPreferredSize(new Dimension(450, 38));
		jPanel3.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanel3.add(useLoginDialog, null);
		jPanel3.setBorder(SPBorderFactory
				.createStrokeTitled("Přihlašování"));
		useLoginDialog.setText("Při spuštění aplikace vyžadovat uživatelské jméno a heslo");
		// Only the exact text "true" selects the box; a missing key yields "false", and any other
		// stored text such as "TRUE" or "1" also leaves it cleared.
		String useString = AppManager.getConfig().get("useLoginDialog", "false");
		if ("true".equals(useString)) {
			useLoginDialog.setSelected(true);
		}
		else {
			useLoginDialog.setSelected(false);
		}
		// Clicks reach actionPerformed, which stores useLoginDialog and also writes useDefaultUser
		// as its inverse.
		useLoginDialog.addActionListener(this);

		// formular1 vs formular2
		JPanel jPanel4 = new JPanel();
		jPanel4.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanel4.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		// The two radios share a ButtonGroup, so only one form is selected at a time, and their
		// action commands are the config values themselves, which lets actionPerformed store
		// e.getActionCommand() directly; the null layout means every child needs setBounds.
		JPanel panelVykazDosla = new JPanel();
		panelVykazDosla.setPreferredSize(new Dimension(450, 60));
		panelVykazDosla.setLayout(null);
		panelVykazDosla.setBorder(SPBorderFactory.createStrokeTitled("Tisk výkazu došlé pošty"));
		ButtonGroup bg = new ButtonGroup();
		bg.add(radioF1);
		bg.add(radioF2);
		radioF1.setBounds(5, 15, 300, 19);
		radioF1.addActionListener(this);
		radioF1.setActionCommand("dosla_posta");
		radioF2.setBounds(5, 35, 300, 19);
		radioF2.addActionListener(this);
		radioF2.setActionCommand("dosla_posta2");
		// Any stored value other than "dosla_posta", including "dosla_posta2" or an unknown name,
		// selects the second form.
		String currentDPForm = AppManager.getConfig().get("vykazDosla.file", "dosla_posta");
		if (currentDPForm.equals("dosla_posta")) {
			radioF1.setSelected(true);
		}
		else {
			radioF2.setSelected(true);
		}
		panelVykazDosla.add(radioF1);
		panelVykazDosla.add(radioF2);

		// použít linky 
		JPanel jPanel5 = new JPanel();
		jPanel5.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanel5.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		JPanel panelVykazOdchozi = new JPanel();
		// With a null layout, the 38-pixel preferred height leaves room for one 19-pixel row
		// starting at y 15.
		panelVykazOdchozi.setPreferredSize(new Dimension(450, 38));
		panelVykazOdchozi.setLayout(null);
		panelVykazOdchozi.setBorder(SPBorderFactory
				.createStrokeTitled("Tisk výkazu odchozí pošty"));
		panelVykazOdchozi.add(useLinesVykazOdchozi, null);
		useLinesVykazOdchozi.setBounds(5, 15, 300, 19);
		useLinesVykazOdchozi.setText("Tisknout linku oddělující záznamy");
		String useLinesString = AppManager.getConfig().get("vykazOdchozi.useLines", "false");
		if ("true".equals(useLinesString)) {
			useLinesVykazOdchozi.setSelected(true);
		}
		else {
			useLinesVykazOdchozi.setSelected(false);
		}
		useLinesVykazOdchozi.addActionListener(this);

		// enabled - pouzit nahled pred tiskem ?
		JPanel jPanel6Nahled = new JPanel();
		jPanel6Nahled.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanel6Nahled.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		JPanel panelParametryTiskuPanel = new JPanel();
		// With the customization, rows at y 15, 32, 49, 66 and 83 plus the extra panel at 105 with
		// height 85 end at 190, inside 192; without it, two rows ending at 51 fit in 57.
		panelParametryTiskuPanel.setPreferredSize(new Dimension(450, PARAMETRY_TISKU_PANEL_HEIGHT));
		panelParametryTiskuPanel.setLayout(null);
		panelParametryTiskuPanel.setBorder(SPBorderFactory.createStrokeTitled("Parametry tisku"));

		panelParametryTiskuPanel.add(useNahledPredTiskem, null);
		panelParametryTiskuPanel.add(useVyberTiskarny, null);
		useNahledPredTiskem.setBounds(5, 15, 300, 19);
		useNahledPredTiskem.setText("Použít náhled před tiskem");
		String useNahledString = AppManager.getConfig().get("print.usePreview", "true");
		if ("true".equals(useNahledString)) {
			useNahledPredTiskem.setSelected(true);
		}
		else {
			useNahledPredTiskem.setSelected(false);
		}
		useNahledPredTiskem.addActionListener(this);

		useVyberTiskarny.setBounds(5, 32, 300, 19);
		useVyberTiskarny.setText("Zobrazit výběr tiskárny");
		// Read with getBoolean and defaulting to TRUE, while actionPerformed stores "1" or "0" for
		// this key rather than "true" or "false".
		Boolean useVyberTiskarnyValue = AppManager.getConfig().getBoolean(
				"jasper.display_page_dialog", Boolean.TRUE);

		useVyberTiskarny.setSelected(useVyberTiskarnyValue.booleanValue());

		useVyberTiskarny.addActionListener(this);

		// Creation order matters: createRychlyTiskCheckBox reads
		// automatickyTiskCheckBox.isSelected(), so the configured automatic-print box must already
		// be in the field; the initial field box is never selected and would always hide the
		// fast-print box.
		if (PostOfficeCustomizations.isCheckdeJeuner()) {
			tisknoutNaKotoucCheckBox = createTisknoutNaKotoucCheckBox();
			panelParametryTiskuPanel.add(tisknoutNaKotoucCheckBox);

			automatickyTiskCheckBox = createAutomatickyTiskCheckBox();
			panelParametryTiskuPanel.add(automatickyTiskCheckBox);

			rychlyTiskCheckBox = createRychlyTiskCheckBox();
			panelParametryTiskuPanel.add(rychlyTiskCheckBox);

			zebraSettingsPanel = createZebraSettingsPanel();
			panelParametryTiskuPanel.add(zebraSettingsPanel);
		}

		add(jLabel1, null);
		add(jLabel2, null);
		add(jPanel2, null);
		add(jPanel4, null);
		add(jPanel5, null);
		add(jPanel6Nahled, null);
		// The e-mail section is built only for administrators, so for other users emailTF and
		// emailB stay unattached and settingsEmailTF is not called here.
		if (PostOfficePrava.isAdministrator()) {
			JPanel jPanel7Email = new JPanel();
			jPanel7Email.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
			jPanel7Email.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			JPanel emailPanel = createEmailSettingPanel();
			add(jPanel7Email, null);
			jPanel7Email.add(emailPanel, null);

		}
		// Inner panels go into their spacer wrappers, whose empty top borders give the 15-pixel
		// gaps between sections; jPanel1 collects the dialog buttons.
		jPanel2.add(jPanel3, null);
		jPanel4.add(panelVykazDosla, null);
		jPanel5.add(panelVykazOdchozi, null);
		jPanel6Nahled.add(panelParametryTiskuPanel, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton2, null);
		jPanel1.add(jButton3, null);
		jPanel1.add(jButton4, null);
		jPanel1.add(jButton5, null);
		jPanel1.add(jButton6, null);
		jPanel1.add(jButton7, null);
		jPanel1.add(jButton8, null);

	}

	/**
	 * Instantiates the settings provider before the panel, then places the panel below the five
	 * check-box rows, at y 105 inside the 192-pixel print panel.
	 */
	private ZebraSettingsPanel createZebraSettingsPanel() {
		new ZebraSettingsProvider();
		ZebraSettingsPanel zebraSettingsPanel = new ZebraSettingsPanel();
		zebraSettingsPanel.setBounds(5, 105, 300, 85);
		return zebraSettingsPanel;
	}

	/**
	 * Third row at y 49, under the preview and printer-choice boxes; without a stored value the
	 * option starts off.
	 */
	private JCheckBox createTisknoutNaKotoucCheckBox() {
		JCheckBox kotoucCheckBox = new JCheckBox();
		kotoucCheckBox.setBounds(5, 49, 300, 19);
		kotoucCheckBox.setText("Tisknout na kotouč");
		String usetisknoutNaKotoucString = AppManager.getConfig().get(
				TISKNOUT_NA_KOTOUC_KEY, TISKNOUT_NA_KOTOUC_DEFAULT_VALUE);
		if ("true".equals(usetisknoutNaKotoucString)) {
			kotoucCheckBox.setSelected(true);
		}
		else {
			kotoucCheckBox.setSelected(false);
		}
		kotoucCheckBox.addActionListener(this);
		return kotoucCheckBox;
	}

	/**
	 * Fourth row at y 66; the default is "true", so with no stored value automatic print after a
	 * weight change starts on, which also leaves the fast-print box visible.
	 */
	private JCheckBox createAutomatickyTiskCheckBox() {
		JCheckBox automatickyCheckBox = new JCheckBox();
		automatickyCheckBox.setBounds(5, 66, 300, 19);
		automatickyCheckBox.setText("Automatický tisk po změně hmotnosti");
		String automatickyTiskString = AppManager.getConfig().get(
				AUTOMATICKY_TISK_PO_ZMENE_HMOTNOSTI_KEY,
				AUTOMATICKY_TISK_PO_ZMENE_HMOTNOSTI_DEFAULT_VALUE);
		if ("true".equals(automatickyTiskString)) {
			automatickyCheckBox.setSelected(true);
		}
		else {
			automatickyCheckBox.setSelected(false);
		}
		automatickyCheckBox.addActionListener(this);
		return automatickyCheckBox;
	}

	/**
	 * When automatic print is off, the box is returned hidden. actionPerformed makes it visible
	 * again when automatic print is switched on, and at that point it writes the box's current
	 * state to RYCHLI_TISK_KEY.
	 */
	private JCheckBox createRychlyTiskCheckBox() {
		JCheckBox rychlyTiskCheckBox = new JCheckBox();
		// Fifth row at y 83, directly below the automatic-print box it depends on.
		rychlyTiskCheckBox.setBounds(5, 83, 300, 19);
		rychlyTiskCheckBox.setText("Rychlý tisk při automatickém tisku");
		String rychlyTiskString = AppManager.getConfig().get(RYCHLI_TISK_KEY,
				RYCHLI_TISK_DEFAULT_VALUE);
		if ("true".equals(rychlyTiskString)) {
			rychlyTiskCheckBox.setSelected(true);
		}
		else {
			rychlyTiskCheckBox.setSelected(false);
		}
		rychlyTiskCheckBox.addActionListener(this);
		if (!automatickyTiskCheckBox.isSelected()) {
			rychlyTiskCheckBox.setVisible(false);
		}
		return rychlyTiskCheckBox;
	}

	/**
	 * Created with the panel but laid out only by createEmailSettingPanel; updateEmailAccount and
	 * settingsEmailTF write to emailTF whether or not the e-mail section was added.
	 */
	JButton emailB = new JButton();

	JTextField emailTF = new JTextField();

	static {
		if (PostOfficeCustomizations.isCheckdeJeuner()) {
			PARAMETRY_TISKU_PANEL_HEIGHT = 192;
		}
		else {
			PARAMETRY_TISKU_PANEL_HEIGHT = 57;
		}
	}

	private JPanel createEmailSettingPanel() {
		JPanel panel = new JPanel();
		final JLabel emailL = new JLabel();
		// Null layout; fixed bounds place the label at y 24, the field at 46 and the button at 74,
		// inside the 100-pixel preferred height.
		panel.setBorder(SPBorderFactory.createStrokeTitled(this, "E-mailové účty"));
		panel.setLayout(null);

		// Enabled but not editable, so the account name can be read and selected but changes only
		// through the account dialog.
		emailTF.setEnabled(true);
		emailTF.setEditable(false);
		emailL.setText("Výchozí účet elektronické pošty");
		emailB.setText("Nastavení účtu elektronické pošty");
		emailB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateEmailAccount();
			}

		});
		emailTF.setBounds(new Rectangle(9, 46, 273, 21));
		emailL.setBounds(new Rectangle(10, 24, 227, 22));
		emailB.setBounds(new Rectangle(76, 74, 206, 25));
		// Fills the field from the database at once, so building this panel already queries the
		// stored account.
		settingsEmailTF();

		panel.add(emailTF, null);
		panel.add(emailL, null);
		panel.add(emailB, null);

		panel.setPreferredSize(new Dimension(450, 100));

		return panel;
	}

	/**
	 * Opens the account dialog. CenterDialog.OK means an account was chosen, and only then is
	 * its P008_ID stored as the office account. The text field is refreshed in every case.
	 */
	public void updateEmailAccount() {
		NastaveniEmailu ne = new NastaveniEmailu();

		ne.setMailAccountSettings(new MailAccountSettings(null));
		ne.show();

		if (ne.getReturnValue() == CenterDialog.OK) {
			MailAccountSettings.Account selectedAccount = ne.getValue();
			Object p008_id = (selectedAccount.getSettings().get("P008_ID"));
			// The settings value is cast to Integer, so the chosen account's settings must hold
			// P008_ID as an Integer.
			CommonSettingsService.updatePodatelnaEmailUcet((Integer)p008_id);
		}
		// Re-read from the database rather than taken from selectedAccount, so the field shows
		// what is actually stored, also after the dialog is cancelled.
		this.settingsEmailTF();
	}

	/**
	 * Two lookups: the office settings row supplies the current P008_ID, then nameEmailUcetById
	 * returns the account row whose P008_NAZEV is shown.
	 */
	private void settingsEmailTF() {
		DataSource dataSource = DataSourceFactory.settings();
		DataSource ds = DataSourceFactory.nameEmailUcetById((Integer)dataSource
				.getActualValue("P008_ID"));
		emailTF.setText((String)ds.getActualValue("P008_NAZEV"));

	}

	public void setModule(cz.solrero.appmanager.AppModule module) {
		this.module = module;
	}

	public cz.solrero.appmanager.AppModule getModule() {
		return module;
	}

	/**
	 * Stores the given bar for getJMenuBar; jbInit neither fills nor attaches a menu bar.
	 */
	public void setJMenuBar(JMenuBar newMenu) {
		jMenuBar1 = newMenu;
	}

	public JMenuBar getJMenuBar() {
		return jMenuBar1;
	}

	/**
	 * Opens a group-by breakdown over A001ADRES, grouped by the name and person columns with their
	 * display labels and fed from the address master data source.
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		GroupByRozkladVisual d = new GroupByRozkladVisual();
		d.setFromPart("A001ADRES");
		d.addGroupByPart("A001_NAZEV", "Název");
		d.addGroupByPart("A001_OSOBA", "Osoba");
		d.setDataSource(PostOfficeDataSource.adresarMaster());
		d.show();
	}

	void jButton3_actionPerformed(ActionEvent e) {
		EmailovaNotifikace emn = new EmailovaNotifikaceOdchozi();
		emn.show();
	}

	void jButton4_actionPerformed(ActionEvent e) {
		PrintManager pm = new PrintManager();
		// The print core is set before show so the dialog has something to print with.
		pm.setPrintCore(new DefaultPrintCore());
		pm.show();
	}

	void jButton5_actionPerformed(ActionEvent e) {
		new NewMessageWindow().show();
	}

	void jButton6_actionPerformed(ActionEvent e) {
		new NastaveniZasilkaDialog().show();
	}

	/**
	 * The steps must run in this order: DDL first, then opening data sources that need the new
	 * table and column, then copying rows, then rebuilding P003PRAC from users that got a person
	 * id.
	 */
	public void pracToOsoba() {

		try {
			// Creates G100OSOBA, registers its id generator in GENTABLE with a start value of
			// 10000, and adds G100_ID to G001UZIV; any failure here, for example an existing
			// table, prints the trace and abandons the whole conversion.
			DefaultApp
					.getConn()
					.executeSQL(
							"CREATE TABLE G100OSOBA (G100_ID int NOT NULL,G100_PRIJMENI varchar(255) COLLATE Czech_CI_AS,G100_JMENO varchar(255) COLLATE Czech_CI_AS,G100_TITULYPRED varchar(50) COLLATE Czech_CI_AS,G100_TITULYZA varchar(50) COLLATE Czech_CI_AS,G100_OSLOVENI varchar(100) COLLATE Czech_CI_AS,G100_ULICE varchar(100) COLLATE Czech_CI_AS,G100_CISO varchar(8) COLLATE Czech_CI_AS,G100_CISP varchar(8) COLLATE Czech_CI_AS,G100_MESTO varchar(100) COLLATE Czech_CI_AS,G100_PSC varchar(8) COLLATE Czech_CI_AS,G100_OKRES varchar(100) COLLATE Czech_CI_AS,G100_STAT varchar(100) COLLATE Czech_CI_AS,G100_RCISLO varchar(11) COLLATE Czech_CI_AS,G100_TELEFON varchar(15) COLLATE Czech_CI_AS,G100_MOBIL varchar(15) COLLATE Czech_CI_AS,G100_FAX varchar(15) COLLATE Czech_CI_AS,G100_POHLAVI char(1) COLLATE Czech_CI_AS,G100_EMAIL varchar(255) COLLATE Czech_CI_AS,G100_REP varchar(255) COLLATE Czech_CI_AS,G100_ICQ varchar(20) COLLATE Czech_CI_AS,G100_POZNAMKA varchar(255) COLLATE Czech_CI_AS,PRIMARY KEY (G100_ID))");
			DefaultApp.getConn().executeSQL(
					"INSERT INTO GENTABLE (GEN_NAME,ID) VALUES ('SEQ_G100OSOBA_G100_ID',10000)");
			DefaultApp.getConn().executeSQL("ALTER TABLE G001UZIV ADD G100_ID INTEGER");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// Opened only after the DDL, because osoby needs G100OSOBA and uziv needs the new G100_ID
		// column; prac is read here, before P003PRAC is dropped further down.
		DataSource osoby = getOsobaDataSource();
		DataSource uziv = getUzivateleDataSource();
		DataSource prac = DataSource.createTableDataSource("P003PRAC", null);
		// Sequence generation is switched off so each person keeps its worker's P003_ID as
		// G100_ID, and required makes the column demand that value while copying.
		osoby.getColumn("G100_ID").setSequence(false);
		osoby.getColumn("G100_ID").setRequired(true);
		for (int i = 0; i < prac.getRowCount(); i++) {
			String naz1 = (String)prac.getValueAt(i, "N001_NAZ1");
			if ((naz1 != null) && (naz1.trim().length() > 0)) {
				osoby.addRowMoveLast();
				osoby.setActualValue(prac.getValueAt(i, "P003_ID"), "G100_ID");
				osoby.setActualValue(prac.getValueAt(i, "N001_TITP"), "G100_TITULYPRED");
				osoby.setActualValue(prac.getValueAt(i, "N001_TITZ"), "G100_TITULYZA");
				osoby.setActualValue(prac.getValueAt(i, "N001_OSLOV"), "G100_OSLOVENI");
				osoby.setActualValue(prac.getValueAt(i, "N001_ULICE"), "G100_ULICE");
				osoby.setActualValue(prac.getValueAt(i, "N001_CISO"), "G100_CISO");
				osoby.setActualValue(prac.getValueAt(i, "N001_CISP"), "G100_CISP");
				osoby.setActualValue(prac.getValueAt(i, "N001_MESTO"), "G100_MESTO");
				osoby.setActualValue(prac.getValueAt(i, "N001_PSC"), "G100_PSC");
				osoby.setActualValue(prac.getValueAt(i, "N001_TEL"), "G100_TELEFON");
				osoby.setActualValue(prac.getValueAt(i, "N001_EMAIL"), "G100_EMAIL");
				osoby.setActualValue(prac.getValueAt(i, "N001_FAX"), "G100_FAX");
				osoby.setActualValue(prac.getValueAt(i, "N001_MOBIL"), "G100_MOBIL");
				// When setActualRow finds a user by G001_JMEN with this name, that user becomes
				// the current row of uziv and gets the person id, which later selects it for the
				// rebuilt P003PRAC.
				if (uziv.setActualRow("G001_JMEN", naz1)) {
					System.out.println("Uzivatel " + naz1 + " byl nalezen. Je mu prirazeno ID:"
							+ osoby.getActualValue("G100_ID"));
					uziv.setActualValue(osoby.getActualValue("G100_ID"), "G100_ID");
				}
				String jmeno = "";
				String prijmeni = "";
				// Splits at the last space, so "X Y Z" gives first name "X Y" and surname "Z"; a
				// name without a space becomes the surname with an empty first name, and since
				// naz1 is not trimmed, "Z " gives an empty surname.
				if (naz1.indexOf(' ') < 0) {
					prijmeni = naz1;
				}
				else {
					prijmeni = naz1.substring(naz1.lastIndexOf(' ') + 1);
					jmeno = naz1.substring(0, naz1.lastIndexOf(' '));
				}
				osoby.setActualValue(jmeno, "G100_JMENO");
				osoby.setActualValue(prijmeni, "G100_PRIJMENI");

			}
		}
		// Sequence restored, so persons added from here on get generated ids instead of copied
		// ones.
		osoby.getColumn("G100_ID").setSequence(true);

		// uzivatele co nejsou pracovniky
		DBDataServer uzivNotPracServer = new DBDataServer("*", "G001UZIV", "", "", "");
		// A separate read of G001UZIV, independent of uziv, so ids set here go into ds and not
		// into the uziv rows used to rebuild P003PRAC.
		uzivNotPracServer.setBufferSize(2000);
		try {
			uzivNotPracServer.open();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = uzivNotPracServer.getDataSource();
		ds.killEditMode();
		for (int i = 0; i < ds.getRowCount(); i++) {
			String naz1 = (String)ds.getValueAt(i, "G001_JMEN");
			// Every user row with a non-blank G001_JMEN gets a new person row with the same
			// last-space split; the id read right after addRowMoveLast is the one the sequence
			// assigned.
			if ((naz1 != null) && (naz1.trim().length() > 0)) {
				osoby.addRowMoveLast();
				String jmeno = "";
				String prijmeni = "";
				if (naz1.indexOf(' ') < 0) {
					prijmeni = naz1;
				}
				else {
					prijmeni = naz1.substring(naz1.lastIndexOf(' ') + 1);
					jmeno = naz1.substring(0, naz1.lastIndexOf(' '));
				}
				osoby.setActualValue(jmeno, "G100_JMENO");
				osoby.setActualValue(prijmeni, "G100_PRIJMENI");

				ds.setValueAt(osoby.getActualValue("G100_ID"), i, "G100_ID");
			}
		}
		try {
			// P003PRAC is dropped and recreated with fewer columns; errors here are only printed,
			// and the copy below still runs.
			DefaultApp.getConn().executeSQL("DROP TABLE P003PRAC");
			DefaultApp
					.getConn()
					.executeSQL(
							"create table P003PRAC (P003_ID int not null,G100_ID int,P002_ID int,P003_REF char(40),G006_ID_NODE int,primary key (P003_ID))");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		DBDataServer newPracServer = new DBDataServer("*", "P003PRAC", "", "", "");
		try {
			newPracServer.open();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource newPrac = newPracServer.getDataSource();
		newPrac.killEditMode();
		// Only users that received a G100_ID in the first loop become workers, and P003_ID is set
		// to that same id, so each rebuilt worker keeps its original worker id.
		for (int i = 0; i < uziv.getRowCount(); i++) {
			if (uziv.getValueAt(i, "G100_ID") != null) {
				newPrac.addRowMoveLast();
				newPrac.setActualValue(uziv.getValueAt(i, "G100_ID"), "G100_ID");
				newPrac.setActualValue(uziv.getValueAt(i, "G001_REF"), "P003_REF");
				newPrac.setActualValue(uziv.getValueAt(i, "P002_ID"), "P002_ID");
				newPrac.setActualValue(uziv.getValueAt(i, "G006_ID_NODE"), "G006_ID_NODE");
				newPrac.setActualValue((uziv.getValueAt(i, "G100_ID")), "P003_ID");
			}
		}
	}

	protected DataSource getOsobaDataSource() {
		// The prepare step marks G100_ID as sequence-generated and G100_PRIJMENI as required
		// before open; an open failure is only printed, and the data source is still returned.
		DBDataServer osServer = new DBDataServer("*", "G100OSOBA", "", "", "");
		osServer.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column col) {
				if (col.isIdentifiedBy("G100_ID")) {
					col.setSequence(true);
				}
				if (col.isIdentifiedBy("G100_PRIJMENI")) {
					col.setRequired(true);
				}
			}
		});
		try {
			osServer.open();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource osoby = osServer.getDataSource();
		osoby.killEditMode();
		return osoby;
	}

	protected DataSource getUzivateleDataSource() {
		// Same pattern for G001UZIV, with G001_ID as the sequence column.
		DBDataServer uzServer = new DBDataServer("*", "G001UZIV", "", "", "");
		uzServer.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column col) {
				if (col.isIdentifiedBy("G001_ID")) {
					col.setSequence(true);
				}
			}
		});
		try {
			uzServer.open();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource uziv = uzServer.getDataSource();
		uziv.killEditMode();
		return uziv;
	}

	void jButton7_actionPerformed(ActionEvent e) {
		// Shows the message first, then runs the whole conversion inside the button's event
		// handler.
		SPDialog.messageStr("Konverze Pracovníci -> Osoba");
		pracToOsoba();
	}

	void jButton8_actionPerformed(ActionEvent e) {
		new FirstRunDialog().show();
	}

	public void actionPerformed(ActionEvent e) {
		// Dispatches on the event source; each branch writes the same key that jbInit or a create
		// helper read at startup.
		if (e.getSource() == useLoginDialog) {
			AppManager.getConfig().set("useLoginDialog",
					(useLoginDialog.isSelected() ? "true" : "false"));
			AppManager.getConfig().set("useDefaultUser",
					(useLoginDialog.isSelected() ? "false" : "true"));
		}
		else if ((e.getSource() == radioF1) || (e.getSource() == radioF2)) {
			System.out.println("NastaveniPanel.actionPerformed() Vykaze dosle:"
					+ e.getActionCommand());
			// The action command is "dosla_posta" or "dosla_posta2", the same values jbInit
			// compares against.
			AppManager.getConfig().set("vykazDosla.file", e.getActionCommand());
		}
		else if (e.getSource() == useLinesVykazOdchozi) {
			System.out.println("NastaveniPanel.actionPerformed() Vykaze odchozi, pouzit linky:"
					+ useLinesVykazOdchozi.isSelected());
			AppManager.getConfig().set("vykazOdchozi.useLines",
					(useLinesVykazOdchozi.isSelected() ? "true" : "false"));
		}
		else if (e.getSource() == useNahledPredTiskem) {
			System.out.println("NastaveniPanel.actionPerformed() Tisk, pouzit nahled:"
					+ useNahledPredTiskem.isSelected());
			AppManager.getConfig().set("print.usePreview",
					(useNahledPredTiskem.isSelected() ? "true" : "false"));
		}
		else if (e.getSource() == useVyberTiskarny) {
			System.out.println("NastaveniPanel.actionPerformed() Tisk, vyber tiskarny:"
					+ useVyberTiskarny.isSelected());
			AppManager.getConfig().set("jasper.display_page_dialog",
					(useVyberTiskarny.isSelected() ? "1" : "0"));
		}
		else if (e.getSource() == tisknoutNaKotoucCheckBox) {
			System.out.println("NastaveniPanel.actionPerformed() Tisk, tisknout na kotouc:"
					+ tisknoutNaKotoucCheckBox.isSelected());
			AppManager.getConfig().set(TISKNOUT_NA_KOTOUC_KEY,
					(tisknoutNaKotoucCheckBox.isSelected() ? "true" : "false"));
		}
		else if (e.getSource() == automatickyTiskCheckBox) {
			// Turning automatic print off hides the fast-print box and stores "false" for it while
			// leaving its tick unchanged; turning it back on shows the box and stores its current
			// tick.
			if (!automatickyTiskCheckBox.isSelected()) {
				rychlyTiskCheckBox.setVisible(false);
				System.out.println("NastaveniPanel.actionPerformed() Tisk, rychly tisk :false");
				AppManager.getConfig().set(RYCHLI_TISK_KEY, "false");
			}
			else {
				rychlyTiskCheckBox.setVisible(true);
				System.out.println("NastaveniPanel.actionPerformed() Tisk, rychly tisk :"
						+ rychlyTiskCheckBox.isSelected());
				AppManager.getConfig().set(RYCHLI_TISK_KEY,
						(rychlyTiskCheckBox.isSelected() ? "true" : "false"));
			}
			System.out.println("NastaveniPanel.actionPerformed() Tisk, automaticky tisk po zmene hmotnosti:"
					+ automatickyTiskCheckBox.isSelected());
			AppManager.getConfig().set(AUTOMATICKY_TISK_PO_ZMENE_HMOTNOSTI_KEY,
					(automatickyTiskCheckBox.isSelected() ? "true" : "false"));
		}
		else if (e.getSource() == rychlyTiskCheckBox) {
			// Reached only while the box is visible, that is, while automatic print is ticked.
			System.out.println("NastaveniPanel.actionPerformed() Tisk, rychly tisk :"
					+ rychlyTiskCheckBox.isSelected());
			AppManager.getConfig().set(RYCHLI_TISK_KEY,
					(rychlyTiskCheckBox.isSelected() ? "true" : "false"));
		}
	}

}
