/*
 * Modal dialog that collects the distinct e-mail addresses of the chosen shipments and sends each
 * address one message over a single mail transport connection. The radio buttons and check box
 * give a condition from getCurrentVyberZasilekWhere. nactiAdresy applies that condition as a
 * filter on dataSource and fills adresyModel. Selecting in the list drives the zobrazNahled
 * preview, and odeslat builds each message with getText. The template fields are loaded by
 * nactiVzor when mail accounts are set and after the template dialog closes. Setters should run
 * before show, because show loads the addresses from the current data source and e-mail column.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.NastaveniEmailu;
import cz.solrero.postoffice.nastaveni.VzorEmailoveNotifikace;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.EmailForm;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPTextPane;
import cz.solrero.ui.datepicker.DatePickerDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog e-mailove notifikace adresatu zasilek.
 * <p>
 * Z vybranych zasilek (zasilky zobrazene v seznamu, zasilky za obdobi nebo zasilky oznacene
 * v tabulce) se sestavi seznam e-mailovych adres adresatu. Kazdemu adresatovi se odesle jedna
 * zprava: text pred popisem zasilek, popis jeho zasilek (getAutoText, doplni potomek), text za
 * popisem a pripadne informace o programu. Predmet, texty a ucet elektronicke posty jsou ze vzoru
 * zpravy strediska (P009ENOTIF, typ "OUT", upravuje VzorEmailoveNotifikace).
 * <p>
 * Potomek nastavi sloupec s e-mailem (setEmailFieldName), zdroj adres nad tabulkou zasilek
 * (setDataSource), ucty elektronicke posty (setMailAccounts) a zdroj zasilek seznamu
 * (setMasterDataSource); tabulku seznamu predava panel pres setMasterTable.
 */
public abstract class EmailovaNotifikace extends CenterDialog {

	/** Typ vzoru zpravy v P009ENOTIF pro odchozi zasilky. */
	public static final String TYP_VZORU = "OUT";

	/**
	 * nactiAdresy needs both emailFieldName and dataSource; if either is null the address list
	 * stays empty.
	 */
	private String emailFieldName = null;
	private DataSource dataSource = null;
	private DataSource masterDataSource = null;
	/**
	 * A non-null table enables the "marked in list" option.
	 */
	private DBComplexTable masterTable = null;
	private MailAccountSettings mailAccounts = null;

	/** Vzor zpravy strediska (radek P009ENOTIF), nebo null, pokud neni ulozen. */
	private String vzorPredmet = null;
	/**
	 * The template fields are reset together in nactiVzor. Null or empty texts are left out of the
	 * message and the preview, and vzorInfo is true only when P009_INFO is "A".
	 */
	private String vzorPred = null;
	private String vzorZa = null;
	private boolean vzorInfo = false;
	private Integer vzorUcet = null;

	JPanel vyberPanel = new JPanel();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton jRadioButton1 = new JRadioButton();
	JRadioButton jRadioButton2 = new JRadioButton();
	JRadioButton jRadioButton3 = new JRadioButton();
	/**
	 * Medium-format date fields whose values are Date objects, cast back in
	 * getCurrentVyberZasilekWhere.
	 */
	JFormattedTextField jFormattedTextField1 = new JFormattedTextField(DateFormat.getDateInstance(DateFormat.MEDIUM));
	JFormattedTextField jFormattedTextField2 = new JFormattedTextField(DateFormat.getDateInstance(DateFormat.MEDIUM));
	JLabel odLabel = new JLabel();
	JLabel doLabel = new JLabel();
	JCheckBox jCheckBox1 = new JCheckBox();

	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel adresyPanel = new JPanel();
	JLabel adresyLabel = new JLabel();
	DefaultListModel adresyModel = new DefaultListModel();
	JList jList1 = new JList(adresyModel);
	JScrollPane adresyScrollPane = new JScrollPane();
	EmailForm emailForm1 = new EmailForm();

	JPopupMenu jPopupMenu1 = new JPopupMenu();
	JMenuItem jMenuItem1 = new JMenuItem();
	JMenuItem jMenuItem2 = new JMenuItem();
	JMenuItem jMenuItem3 = new JMenuItem();
	JMenuItem jMenuItem4 = new JMenuItem();
	JMenuItem jMenuItem5 = new JMenuItem();
	JMenuItem jMenuItem6 = new JMenuItem();

	JPanel tlacitkaPanel = new JPanel();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JButton jButton4 = new JButton();
	JButton jButton5 = new JButton();

	public EmailovaNotifikace() {
		// The owner frame is null when there is no AppManager; the dialog is modal.
		super(AppManager.getAppManager() != null ? AppManager.getAppManager().getAppFrame() : null, "E-mailová notifikace adresátů", true, CenterDialog.NONE);
		try {
			// Errors while building the form are only printed, so the dialog can open partly
			// built.
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setSize(new Dimension(760, 540));
		this.getContentPane().setLayout(new BorderLayout());

		// vyber zasilek
		vyberPanel.setLayout(new GridBagLayout());
		vyberPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3),
				BorderFactory.createTitledBorder("Výběr zásilek")));
		jRadioButton1.setText("Zásilky zobrazené v seznamu odchozí pošty");
		jRadioButton2.setText("Zásilky podané v období");
		jRadioButton3.setText("Zásilky označené v seznamu");
		odLabel.setText("od");
		doLabel.setText("do");
		jFormattedTextField1.setColumns(9);
		jFormattedTextField2.setColumns(9);
		jFormattedTextField1.setToolTipText("Poklepáním otevřete kalendář");
		jFormattedTextField2.setToolTipText("Poklepáním otevřete kalendář");
		// Both ends of the period start at the date from SQLBuilder.getNow(false).
		jFormattedTextField1.setValue(SQLBuilder.getNow(false));
		jFormattedTextField2.setValue(SQLBuilder.getNow(false));
		jCheckBox1.setText("Jen zásilky s přiděleným podacím číslem");
		jCheckBox1.setSelected(true);
		buttonGroup1.add(jRadioButton1);
		buttonGroup1.add(jRadioButton2);
		buttonGroup1.add(jRadioButton3);
		jRadioButton1.setSelected(true);
		// Stays disabled until setMasterTable is given a non-null table.
		jRadioButton3.setEnabled(false);
		jRadioButton1.addItemListener(new EmailovaNotifikace_jRadioButton1_itemAdapter(this));
		jRadioButton2.addItemListener(new EmailovaNotifikace_jRadioButton2_itemAdapter(this));
		jRadioButton3.addItemListener(new EmailovaNotifikace_jRadioButton3_itemAdapter(this));
		jFormattedTextField1.addMouseListener(new EmailovaNotifikace_jFormattedTextField1_mouseAdapter(this));
		jFormattedTextField2.addMouseListener(new EmailovaNotifikace_jFormattedTextField2_mouseAdapter(this));
		jCheckBox1.addItemListener(new EmailovaNotifikace_jCheckBox1_itemAdapter(this));

		JPanel obdobiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		obdobiPanel.add(jRadioButton2);
		obdobiPanel.add(odLabel);
		obdobiPanel.add(jFormattedTextField1);
		obdobiPanel.add(doLabel);
		obdobiPanel.add(jFormattedTextField2);
		pridejRadek(0, jRadioButton1);
		pridejRadek(1, obdobiPanel);
		pridejRadek(2, jRadioButton3);
		pridejRadek(3, jCheckBox1);
		// Matches the period fields to the initial choice (the first option), so they start
		// disabled.
		nastavPovoleniObdobi();

		// seznam adres a nahled zpravy
		adresyPanel.setLayout(new BorderLayout());
		adresyPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 3, 0));
		adresyLabel.setText("Adresáti:");
		jList1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jList1.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events during a drag are ignored, so the preview is rebuilt once
				// per selection change.
				if (!e.getValueIsAdjusting()) {
					zobrazNahled();
				}
			}
		});
		jList1.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release, because platforms differ
				// in which mouse event carries it.
				popup(e);
			}

			public void mouseReleased(MouseEvent e) {
				popup(e);
			}
		});
		adresyScrollPane.getViewport().add(jList1, null);
		adresyPanel.add(adresyLabel, BorderLayout.NORTH);
		adresyPanel.add(adresyScrollPane, BorderLayout.CENTER);

		jMenuItem1.setText("Vybrat všechny adresy");
		jMenuItem2.setText("Zrušit výběr");
		jMenuItem3.setText("Odeslat vybraným adresátům");
		jMenuItem4.setText("Odeslat všem adresátům");
		jMenuItem5.setText("Náhled zprávy");
		jMenuItem6.setText("Obnovit seznam adres");
		jMenuItem1.addActionListener(new EmailovaNotifikace_jMenuItem1_actionAdapter(this));
		jMenuItem2.addActionListener(new EmailovaNotifikace_jMenuItem2_actionAdapter(this));
		jMenuItem3.addActionListener(new EmailovaNotifikace_jMenuItem3_actionAdapter(this));
		jMenuItem4.addActionListener(new EmailovaNotifikace_jMenuItem4_actionAdapter(this));
		jMenuItem5.addActionListener(new EmailovaNotifikace_jMenuItem5_actionAdapter(this));
		jMenuItem6.addActionListener(new EmailovaNotifikace_jMenuItem6_actionAdapter(this));
		jPopupMenu1.add(jMenuItem1);
		jPopupMenu1.add(jMenuItem2);
		jPopupMenu1.addSeparator();
		jPopupMenu1.add(jMenuItem3);
		jPopupMenu1.add(jMenuItem4);
		jPopupMenu1.addSeparator();
		jPopupMenu1.add(jMenuItem5);
		jPopupMenu1.add(jMenuItem6);

		// Blok 0 text pred, blok 1 zasilky adresata, blok 2 text za, blok 3 informace o programu
		emailForm1.getTextPane().addBlock("", false);
		// The four blocks must stay in this order: zobrazNahled fills them by index 0 to 3. Only
		// block 1 gets the default style.
		emailForm1.getTextPane().addBlock("", false, SPTextPane.STYLE_DEFAULT);
		emailForm1.getTextPane().addBlock("", false);
		emailForm1.getTextPane().addBlock("", false);
		// The preview is read-only; texts change only through the template dialog.
		emailForm1.getTextPane().setEditable(false);
		emailForm1.getKomu().setEditable(false);
		emailForm1.getPredmet().setEditable(false);
		emailForm1.setKopieVisible(false);
		emailForm1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		jSplitPane1.setLeftComponent(adresyPanel);
		jSplitPane1.setRightComponent(emailForm1);
		jSplitPane1.setDividerLocation(220);

		jButton2.setText("Odeslat");
		jButton3.setText("Vzor zprávy");
		jButton4.setText("Účty elektronické pošty");
		jButton5.setText("Zavřít");
		jButton2.addActionListener(new EmailovaNotifikace_jButton2_actionAdapter(this));
		jButton3.addActionListener(new EmailovaNotifikace_jButton3_actionAdapter(this));
		jButton4.addActionListener(new EmailovaNotifikace_jButton4_actionAdapter(this));
		jButton5.addActionListener(new EmailovaNotifikace_jButton5_actionAdapter(this));
		tlacitkaPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		tlacitkaPanel.add(jButton2);
		tlacitkaPanel.add(jButton3);
		tlacitkaPanel.add(jButton4);
		tlacitkaPanel.add(jButton5);

		this.getContentPane().add(vyberPanel, BorderLayout.NORTH);
		this.getContentPane().add(jSplitPane1, BorderLayout.CENTER);
		this.getContentPane().add(tlacitkaPanel, BorderLayout.SOUTH);
	}

	private void pridejRadek(int radek, java.awt.Component c) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = radek;
		gc.weightx = 1.0;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 0, 0);
		// Each component sits in column 0 on its own row, aligned left and stretched across the
		// width.
		vyberPanel.add(c, gc);
	}

	private void popup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// Kliknuti mimo vybrane adresy vybere adresu pod mysi
			int index = jList1.locationToIndex(e.getPoint());
			// Right-clicking an unselected row replaces the selection with that row.
			// Right-clicking inside an existing selection keeps it, so menu actions apply to all
			// selected addresses.
			if (index >= 0 && !jList1.isSelectedIndex(index)) {
				jList1.setSelectedIndex(index);
			}
			jPopupMenu1.show(jList1, e.getX(), e.getY());
		}
	}

	// ------------------------------------------------------------------ nastaveni

	public void setEmailFieldName(String emailFieldName) {
		this.emailFieldName = emailFieldName;
	}

	public String getEmailFieldName() {
		return emailFieldName;
	}

	/**
	 * Zdroj, ze ktereho se ctou e-mailove adresy adresatu (sloupec getEmailFieldName()).
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Zdroj zasilek seznamu (jeho podminka a filtry urcuji "zasilky zobrazene v seznamu").
	 */
	public void setMasterDataSource(DataSource masterDataSource) {
		this.masterDataSource = masterDataSource;
	}

	public DataSource getMasterDataSource() {
		return masterDataSource;
	}

	/**
	 * Tabulka seznamu zasilek, jejiz oznacene radky jsou "zasilky oznacene v seznamu".
	 */
	public void setMasterTable(DBComplexTable masterTable) {
		this.masterTable = masterTable;
		// Enabling the third option follows the table: passing null disables it again.
		jRadioButton3.setEnabled(masterTable != null);
	}

	public DBComplexTable getMasterTable() {
		return masterTable;
	}

	/**
	 * Ucty elektronicke posty strediska; podle jejich strediska se nacte vzor zpravy.
	 */
	public void setMailAccounts(MailAccountSettings mailAccounts) {
		this.mailAccounts = mailAccounts;
		// The form gets the accounts first, then the template for the accounts' centre is loaded,
		// and that template may switch the form's active account.
		emailForm1.setMailAccountSettings(mailAccounts);
		nactiVzor();
	}

	public MailAccountSettings getMailAccounts() {
		return mailAccounts;
	}

	/**
	 * Text popisujici zasilky adresata s danou e-mailovou adresou (vlozi se mezi text pred a za
	 * popisem zasilek).
	 */
	public abstract String getAutoText(String email);

	// ------------------------------------------------------------------ vyber zasilek

	/**
	 * Podminka (bez WHERE) na zasilky zvolene v casti Vyber zasilek. Zasilky seznamu jsou dany
	 * podminkou a filtry zdroje seznamu, zasilky za obdobi zakladni podminkou zdroje seznamu
	 * (druh zasilek, pravo na stredisko) a datem podani, oznacene zasilky jejich P000_ID.
	 * Nelze-li vyber urcit (nic neni oznaceno), podminka nevybere nic.
	 */
	public String getCurrentVyberZasilekWhere() {
		String where = null;
		SQLBuilder masterBuilder = getMasterBuilder();
		// Marked shipments take priority, then the period, then the default "shown in list".
		if (jRadioButton3.isSelected()) {
			where = getOznaceneZasilkyWhere();
		}
		else if (jRadioButton2.isSelected()) {
			Date od = (Date) jFormattedTextField1.getValue();
			Date doDatum = (Date) jFormattedTextField2.getValue();
			where = SQLBuilder.getRozsahDatumWhereCast(od, doDatum, "P000_DATUM");
			// Period mode reuses only the list's base where part, not its filters. It is wrapped
			// in parentheses so an OR inside it cannot bind past the date range: base "A OR B"
			// with date condition D gives "(A OR B) AND D".
			if (masterBuilder != null && masterBuilder.getWherePart() != null && masterBuilder.getWherePart().trim().length() > 0) {
				where = "(" + masterBuilder.getWherePart() + ") AND " + where;
			}
		}
		else {
			if (masterBuilder != null) {
				where = masterBuilder.buildWherePart();
				// The built where part may begin with "WHERE ", which is removed because the
				// result is added as a filter.
				if (where.startsWith("WHERE ")) {
					where = where.substring("WHERE ".length());
				}
			}
			// An empty condition becomes "1=1" so the later wrapping still yields valid SQL.
			if (where == null || where.trim().length() == 0) {
				where = "1=1";
			}
		}
		// Applied on top of every mode, for example "(1=1) AND (P000_PODACI_CISLO IS NOT NULL)".
		if (jCheckBox1.isSelected()) {
			where = "(" + where + ") AND (P000_PODACI_CISLO IS NOT NULL)";
		}
		return where;
	}

	private SQLBuilder getMasterBuilder() {
		if (masterDataSource == null) {
			return null;
		}
		DataServer server = masterDataSource.getDataServer();
		if (server instanceof DBDataServer) {
			return ((DBDataServer) server).getSqlBuilder();
		}
		return null;
	}

	private String getOznaceneZasilkyWhere() {
		// "1=0" matches no rows, so with nothing usable marked the address list ends up empty.
		if (masterTable == null || masterTable.getDBTable() == null) {
			return "1=0";
		}
		DataSource ds = masterTable.getDBTable().getDataSource();
		if (ds == null) {
			// Falls back to the list's data source when the table has none of its own.
			ds = masterDataSource;
		}
		int[] radky = masterTable.getDBTable().getSelectedRows();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; radky != null && i < radky.length; i++) {
			// Rows without P000_ID are skipped. Two marked shipments give their two getWherePair
			// conditions joined by OR inside parentheses.
			Object id = ds.getValueAt(radky[i], "P000_ID");
			if (id == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(" OR ");
			}
			sb.append(SQLBuilder.getWherePair("P000KORESP.P000_ID", id));
		}
		if (sb.length() == 0) {
			return "1=0";
		}
		return "(" + sb.toString() + ")";
	}

	private void nastavPovoleniObdobi() {
		// The date fields and their labels are enabled only while the period option is selected.
		boolean obdobi = jRadioButton2.isSelected();
		jFormattedTextField1.setEnabled(obdobi);
		jFormattedTextField2.setEnabled(obdobi);
		odLabel.setEnabled(obdobi);
		doLabel.setEnabled(obdobi);
	}

	// ------------------------------------------------------------------ adresy a vzor

	/**
	 * Nacte ruzne e-mailove adresy zvolenych zasilek (bez ohledu na velikost pismen, v poradi
	 * zdroje adres).
	 */
	public void nactiAdresy() {
		// The list is cleared first, so a failure below leaves it empty instead of stale.
		adresyModel.clear();
		if (dataSource == null || emailFieldName == null) {
			zobrazNahled();
			return;
		}
		Cursor cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// The order matters: filters are cleared on the data server, then the non-null e-mail
			// filter and the selection condition are added, and only then are rows read.
			dataSource.getDataServer().clearAllFilters(1);
			dataSource.addFilter(emailFieldName + " IS NOT NULL");
			dataSource.addFilter(getCurrentVyberZasilekWhere());
			LinkedHashMap adresy = new LinkedHashMap();
			for (int i = 0; i < dataSource.getRowCount(); i++) {
				Object o = dataSource.getValueAt(i, emailFieldName);
				if (o == null) {
					continue;
				}
				String email = o.toString().trim();
				if (email.length() == 0 || adresy.containsKey(email.toLowerCase())) {
					continue;
				}
				adresy.put(email.toLowerCase(), email);
			}
			for (java.util.Iterator it = adresy.values().iterator(); it.hasNext();) {
				adresyModel.addElement(it.next());
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			setCursor(cursor);
		}
		// The label shows the count, which is 0 after a failure.
		adresyLabel.setText("Adresáti (" + adresyModel.getSize() + "):");
		if (adresyModel.getSize() > 0) {
			// Selecting the first address fires the selection listener; the explicit zobrazNahled
			// below also covers the empty case, where no event fires.
			jList1.setSelectedIndex(0);
		}
		zobrazNahled();
	}

	/**
	 * Nacte vzor zpravy strediska uctu (predmet, texty, ucet a priznak informace o programu).
	 */
	public void nactiVzor() {
		vzorPredmet = null;
		vzorPred = null;
		vzorZa = null;
		vzorInfo = false;
		vzorUcet = null;
		// Without accounts the template is looked up with a null centre.
		Integer strediskoId = mailAccounts != null ? mailAccounts.getStrediskoId() : null;
		try {
			DataSource vzor = PostOfficeDataSource.nastEmailoveNotifikaceDatasourceInit(strediskoId, TYP_VZORU);
			// Values are read only if the cursor can be placed on the row for this centre and type
			// "OUT"; otherwise the reset defaults stay.
			if (vzor != null && vzor.setActualRow(new String[] {"P002_ID", "P009_TYPE"}, new Object[] {strediskoId, TYP_VZORU})) {
				vzorPredmet = (String) vzor.getActualValue("P009_SUBJ");
				vzorPred = (String) vzor.getActualValue("P009_BEFORE");
				vzorZa = (String) vzor.getActualValue("P009_AFTER");
				vzorInfo = "A".equals(vzor.getActualValue("P009_INFO"));
				Object ucet = vzor.getActualValue("P008_ID");
				// The account is used only when P008_ID holds a Number.
				vzorUcet = ucet instanceof Number ? new Integer(((Number) ucet).intValue()) : null;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// The active account changes only when the template names one; otherwise the form keeps
		// its current account.
		if (vzorUcet != null) {
			emailForm1.setActiveAccount(vzorUcet);
		}
	}

	/**
	 * Predmet zpravy podle vzoru; bez vzoru vychozi predmet.
	 */
	protected String getPredmet() {
		// A missing or blank template subject falls back to the fixed default subject.
		if (vzorPredmet != null && vzorPredmet.trim().length() > 0) {
			return vzorPredmet;
		}
		return "Informace o odeslaných zásilkách";
	}

	/**
	 * Cely text zpravy pro adresata: text pred, popis zasilek, text za, informace o programu.
	 */
	protected String getText(String email) {
		StringBuffer sb = new StringBuffer();
		// Same layout as the preview blocks: text before plus a blank line, the shipment text, a
		// newline plus text after, then the program info. Exceptions from getAutoText are not
		// caught here; odeslat records them per message.
		if (vzorPred != null && vzorPred.length() > 0) {
			sb.append(vzorPred).append("\n\n");
		}
		sb.append(getAutoText(email));
		if (vzorZa != null && vzorZa.length() > 0) {
			sb.append("\n").append(vzorZa);
		}
		if (vzorInfo) {
			sb.append(VzorEmailoveNotifikace.APP_DESC);
		}
		return sb.toString();
	}

	/**
	 * Zobrazi zpravu pro prvni vybranou adresu.
	 */
	public void zobrazNahled() {
		String email = (String) jList1.getSelectedValue();
		SPTextPane tp = emailForm1.getTextPane();
		// With no address selected, the recipient, subject and every text block are emptied.
		if (email == null) {
			emailForm1.getKomu().setText("");
			emailForm1.getPredmet().setText("");
			for (int i = 0; i < tp.getBlockCount(); i++) {
				tp.getBlock(i).setText("");
			}
			tp.refresh();
			return;
		}
		emailForm1.getKomu().setText(email);
		emailForm1.getPredmet().setText(getPredmet());
		// getSelectedValue gives the first selected address, so only that recipient's message is
		// previewed.
		tp.getBlock(0).setText(vzorPred != null && vzorPred.length() > 0 ? vzorPred + "\n\n" : "");
		String auto = "";
		try {
			// Unlike getText, the preview catches errors from getAutoText and shows an empty
			// shipment block.
			auto = getAutoText(email);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		tp.getBlock(1).setText(auto);
		tp.getBlock(2).setText(vzorZa != null && vzorZa.length() > 0 ? "\n" + vzorZa : "");
		tp.getBlock(3).setText(vzorInfo ? VzorEmailoveNotifikace.APP_DESC : "");
		tp.refresh();
	}

	// ------------------------------------------------------------------ odeslani

	/**
	 * Odesle zpravy na dane adresy pres zvoleny ucet elektronicke posty (jedno spojeni na server
	 * pro vsechny zpravy). Chybne adresy se preskoci a na konci se vypisou.
	 */
	public void odeslat(List adresy) {
		// An empty list only shows a warning and returns.
		if (adresy == null || adresy.size() == 0) {
			SPDialog.messageStr(this, "Není vybrán žádný adresát.", JOptionPane.WARNING_MESSAGE);
			return;
		}
		MailAccountSettings.Account account = emailForm1.getCurrentAccount();
		// Without an account the user can open the account settings, but the method still returns
		// without sending.
		if (account == null) {
			if (SPDialog.confirmStr(this, "Není zvolen odchozí účet elektronické pošty.\nChcete otevřít nastavení e-mailových účtů?", "Upozornění", "YES NO", JOptionPane.WARNING_MESSAGE) == SPDialog.YES) {
				nastaveniEmailu();
			}
			return;
		}
		// Nothing is sent unless the user confirms the number of recipients.
		if (SPDialog.confirmStr(this, "Odeslat e-mailovou notifikaci " + adresy.size() + " adresátům?", "Odeslání", "YES NO", JOptionPane.QUESTION_MESSAGE) != SPDialog.YES) {
			return;
		}
		Properties properties = account.getProperties();
		if (properties == null) {
			SPDialog.messageStr(this, "Účet elektronické pošty " + account + " nemá platné nastavení.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Cursor cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int odeslano = 0;
		ArrayList chyby = new ArrayList();
		Transport tr = null;
		try {
			Session session = Session.getInstance(properties, null);
			// Keys follow the JavaMail "mail.<protocol>.<name>" naming; with protocol "smtp" the
			// host is read from "mail.smtp.host".
			String protocol = properties.getProperty("mail.transport.protocol");
			String host = properties.getProperty("mail." + protocol + ".host");
			String user = properties.getProperty("mail." + protocol + ".user");
			String password = properties.getProperty("mail." + protocol + ".password");
			// An empty user name means no login: both user and password become null for connect.
			if (user != null && user.length() == 0) {
				// ucet bez prihlaseni: bez jmena ani hesla se server neoveruje
				user = null;
				password = null;
			}
			tr = session.getTransport(protocol);
			String port = properties.getProperty("mail." + protocol + ".port");
			// Without a port the transport's default port is used. A port that does not parse
			// throws here and is reported as a connection error.
			if (port == null || port.trim().length() == 0) {
				tr.connect(host, user, password);
			}
			else {
				tr.connect(host, Integer.parseInt(port.trim()), user, password);
			}
			// The subject is computed once and shared by all messages.
			String predmet = getPredmet();
			for (int i = 0; i < adresy.size(); i++) {
				String email = (String) adresy.get(i);
				try {
					MimeMessage message = new MimeMessage(session);
					// The sender address comes from the account's "mail.from" property.
					message.setFrom(new InternetAddress(properties.getProperty("mail.from")));
					// InternetAddress.parse accepts a comma-separated list, so one list entry can
					// yield several recipients.
					message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email));
					message.setSubject(predmet, "UTF-8");
					message.setText(getText(email), "UTF-8");
					message.setSentDate(new Date());
					message.saveChanges();
					tr.sendMessage(message, message.getAllRecipients());
					odeslano++;
				}
				catch (Exception ex) {
					// A failed message is recorded with its address and the loop goes on to the
					// next one.
					ex.printStackTrace();
					chyby.add(email + ": " + ex.getMessage());
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// A connection failure stops the whole batch; messages already sent still count toward
			// the total.
			chyby.add("Spojení se serverem: " + ex.getMessage());
		}
		finally {
			if (tr != null) {
				try {
					// Errors while closing are ignored so the cursor is always restored.
					tr.close();
				}
				catch (Exception ex) {
				}
			}
			setCursor(cursor);
		}
		StringBuffer zprava = new StringBuffer("Odesláno zpráv: " + odeslano + " z " + adresy.size() + ".");
		if (chyby.size() > 0) {
			zprava.append("\n\nChyby:");
			// At most 20 errors are listed, though the count covers all addresses: 25 failures out
			// of 30 shows "5 z 30" with the first 20 errors.
			for (int i = 0; i < chyby.size() && i < 20; i++) {
				zprava.append("\n").append(chyby.get(i));
			}
		}
		SPDialog.messageStr(this, zprava.toString(), chyby.size() > 0 ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}

	private List getVybraneAdresy() {
		ArrayList navrat = new ArrayList();
		// Selected values come back in list order, not click order.
		Object[] vybrane = jList1.getSelectedValues();
		for (int i = 0; vybrane != null && i < vybrane.length; i++) {
			navrat.add(vybrane[i]);
		}
		return navrat;
	}

	private List getVsechnyAdresy() {
		ArrayList navrat = new ArrayList();
		for (int i = 0; i < adresyModel.getSize(); i++) {
			navrat.add(adresyModel.get(i));
		}
		return navrat;
	}

	void nastaveniEmailu() {
		// Keeps the current account index unless the settings dialog returned a value, in which
		// case its active account is used.
		int curr = emailForm1.getCurrent();
		NastaveniEmailu ne = emailForm1.showNastaveniEmailu();
		if (ne.getValue() != null) {
			curr = ne.getActiveAccount();
		}
		// Account settings are reloaded for the same centre and placed on the chosen account. A
		// failed move is ignored, and the template is not reloaded here.
		MailAccountSettings ms = new MailAccountSettings(mailAccounts != null ? mailAccounts.getStrediskoId() : null);
		try {
			ms.getDataSource().moveTo(curr);
		}
		catch (Exception ex) {
		}
		this.mailAccounts = ms;
		emailForm1.setMailAccountSettings(ms);
	}

	/**
	 * Pri zobrazeni se nactou adresy zvolenych zasilek.
	 */
	public void show() {
		// Addresses are loaded before super.show, because the modal show blocks until the dialog
		// closes.
		nactiAdresy();
		super.show();
	}

	// ------------------------------------------------------------------ obsluha udalosti

	/** Odeslat: vybranym adresatum, bez vyberu vsem. */
	void jButton2_actionPerformed(ActionEvent e) {
		// With nothing selected, the button sends to every address in the list.
		List adresy = getVybraneAdresy();
		if (adresy.size() == 0) {
			adresy = getVsechnyAdresy();
		}
		odeslat(adresy);
	}

	/** Vzor zpravy strediska. */
	void jButton3_actionPerformed(ActionEvent e) {
		VzorEmailoveNotifikace vzor = new VzorEmailoveNotifikace(mailAccounts != null ? mailAccounts.getStrediskoId() : null, TYP_VZORU);
		vzor.show();
		// After the template dialog returns, the template is reloaded and the preview redrawn so
		// the changes show at once.
		nactiVzor();
		zobrazNahled();
	}

	/** Ucty elektronicke posty. */
	void jButton4_actionPerformed(ActionEvent e) {
		nastaveniEmailu();
	}

	/** Zavrit. */
	void jButton5_actionPerformed(ActionEvent e) {
		cancel();
	}

	/** Jen zasilky s podacim cislem: zmena vyberu. */
	void jCheckBox1_itemStateChanged(ItemEvent e) {
		// Any change of the check box, on or off, reloads the list.
		nactiAdresy();
	}

	void jRadioButton1_itemStateChanged(ItemEvent e) {
		// The newly selected radio button does the reload, so a switch reloads once even though
		// the deselected button also fires.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			nastavPovoleniObdobi();
			nactiAdresy();
		}
	}

	void jRadioButton2_itemStateChanged(ItemEvent e) {
		// Period fields are updated on deselection too, so switching away from the period option
		// disables them.
		nastavPovoleniObdobi();
		if (e.getStateChange() == ItemEvent.SELECTED) {
			nactiAdresy();
		}
	}

	void jRadioButton3_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			nastavPovoleniObdobi();
			nactiAdresy();
		}
	}

	void jFormattedTextField1_mouseClicked(MouseEvent e) {
		vyberDatum(jFormattedTextField1, e);
	}

	void jFormattedTextField2_mouseClicked(MouseEvent e) {
		vyberDatum(jFormattedTextField2, e);
	}

	/**
	 * Poklepani na pole data otevre kalendar; zvolene datum se zapise do pole a obnovi adresy.
	 */
	private void vyberDatum(JFormattedTextField pole, MouseEvent e) {
		// Only a double-click on an enabled field opens the calendar.
		if (!pole.isEnabled() || e.getClickCount() < 2) {
			return;
		}
		DatePickerDialog dlg = new DatePickerDialog(this, true);
		dlg.setClockPickerVisible(false);
		dlg.setValue((Date) pole.getValue());
		dlg.show();
		Date datum = dlg.getReturnValue();
		// A cancelled calendar returns null and leaves both the field and the list unchanged.
		if (datum != null) {
			pole.setValue(datum);
			nactiAdresy();
		}
	}

	void jMenuItem1_actionPerformed(ActionEvent e) {
		if (adresyModel.getSize() > 0) {
			// Selecting the whole range fires one selection change, and the preview follows the
			// first address.
			jList1.setSelectionInterval(0, adresyModel.getSize() - 1);
		}
	}

	void jMenuItem2_actionPerformed(ActionEvent e) {
		jList1.clearSelection();
	}

	void jMenuItem3_actionPerformed(ActionEvent e) {
		// Sends only to the selected addresses; with none selected, odeslat shows its warning.
		odeslat(getVybraneAdresy());
	}

	void jMenuItem4_actionPerformed(ActionEvent e) {
		// Sends to every address in the list, whatever is selected.
		odeslat(getVsechnyAdresy());
	}

	void jMenuItem5_actionPerformed(ActionEvent e) {
		zobrazNahled();
	}

	void jMenuItem6_actionPerformed(ActionEvent e) {
		// Reloads with the current selection mode, for example after shipments changed in the
		// list.
		nactiAdresy();
	}
}
