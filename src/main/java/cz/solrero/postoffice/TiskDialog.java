/*
 * Builds the modal print dialog for outgoing mail, where five side-by-side lists choose the print
 * kind, mail group, form, centre and which items to print, plus a date field. Selecting a print
 * kind refills the group list from MailGroupManager and passes the print type to the form panel,
 * and selecting a group passes that group's main id to it. The Tisk button gathers the form id,
 * the group's where part, the centre id, the parsed date and flags derived from the chosen option,
 * then runs the action built by TiskManager.createAction. The settings button opens a nested
 * dialog seeded with the same selections.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.tisk.TiskAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog tisku odchozi posty (seznam postovnich zasilek a frankovaci pracoviste). Vlevo doprava:
 * druh tisku (typy tisku MailGroupManager, index v seznamu + 1), skupina zasilek
 * (PrintableMailGroup), tiskovy formular (FormulareTiskuPanel, podle typu zasilky a typu tisku z
 * P251FORMULAR), stredisko a volba, ktere zasilky tisknout. Tlacitko Tisk postavi akci pres
 * TiskManager.createAction. Vpravo jsou tlacitka nastrojove listy (TiskZkratkaToolbarPanel), ktera
 * si pri ulozeni berou aktualni vyber tohoto dialogu.
 */
public class TiskDialog extends CenterDialog implements ListSelectionListener, ActionListener {

	/** Druhy tisku; poradi odpovida konstantam MailGroupManager.TYP_TISKU_* (index + 1). */
	static final String[] DRUHY_TISKU = new String[] {
		"Pr\u016fvodky",
		"Podac\u00ed archy",
		"Po\u0161tovn\u00ed pouk\u00e1zky",
		"Dodejky",
		"Adresy"
	};

	/**
	 * Each label doubles as the key that tiskni compares with equals, so the text shown also
	 * selects the behaviour.
	 */
	static final String VOLBA_DEN = "Z\u00e1silky zadan\u00e9ho dne";
	static final String VOLBA_OZNACENE = "Jen ozna\u010den\u00e9 z\u00e1silky";
	static final String VOLBA_FILTR = "Z\u00e1silky podle filtru seznamu";
	static final String VOLBA_UZAVERKA = "Uz\u00e1v\u011brka aktu\u00e1ln\u00ed z\u00e1silky";
	static final String VOLBA_VLTAVA = "Zapsan\u00e9 z\u00e1silky";

	/**
	 * Shown at index 0 of the centre list and paired with a null id in strediskaIds.
	 */
	static final String VSECHNA_STREDISKA = "V\u0161echna st\u0159ediska";

	JList druhTiskuList = new JList();
	JList typZasilkyList = new JList();
	FormulareTiskuPanel formulareTiskuPanel1 = new FormulareTiskuPanel();
	JList strediskoList = new JList();
	JList volbyTiskuList = new JList();

	/**
	 * Gets a reference to this dialog in the constructor, so its buttons can read the current
	 * selections.
	 */
	TiskZkratkaToolbarPanel tiskZkratkaToolbarPanel = new TiskZkratkaToolbarPanel();

	JLabel datumLabel = new JLabel("Datum:");
	JTextField datumField = new JTextField(10);
	JButton tiskButton = new JButton("Tisk");
	JButton nastaveniButton = new JButton("Nastaven\u00ed tisku...");
	JButton zavritButton = new JButton("Zav\u0159\u00edt");

	/** id stredisek soubezne s polozkami strediskoList (na indexu 0 je null = vsechna) */
	private Object[] strediskaIds = new Object[] {null};

	/**
	 * One shared instance both formats today's date for the field and parses user input; "d" and
	 * "M" accept one or two digits.
	 */
	private SimpleDateFormat formatDatumu = new SimpleDateFormat("d.M.yyyy");

	/**
	 * If jbInit fails, the stack trace is only printed and the lists are still filled.
	 */
	public TiskDialog() {
		super(AppManager.getAppManager().getAppFrame(), "Tisk", true, CenterDialog.NONE);
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		naplnDruhyTisku();
		naplnStrediska();
		naplnVolbyTisku();
		datumField.setText(formatDatumu.format(new Date()));
		tiskZkratkaToolbarPanel.setTiskDialog(this);
		// prvni vyber spusti naplneni skupin zasilek a formularu
		druhTiskuList.setSelectedIndex(MailGroupManager.TYP_TISKU_PODACIARCH - 1);
		setSize(1120, 430);
	}

	/**
	 * Only the print-kind and group lists get selection listeners; the centre and option lists are
	 * read only when printing.
	 */
	private void jbInit() throws Exception {
		druhTiskuList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		typZasilkyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		strediskoList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		volbyTiskuList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// One row of five equal-width cells with a 6-pixel horizontal gap.
		JPanel seznamy = new JPanel(new GridLayout(1, 5, 6, 0));
		seznamy.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		seznamy.add(createListPanel("Druh tisku", druhTiskuList));
		seznamy.add(createListPanel("Typ z\u00e1silek", typZasilkyList));
		seznamy.add(formulareTiskuPanel1);
		seznamy.add(createListPanel("St\u0159edisko", strediskoList));
		seznamy.add(createListPanel("Volby tisku", volbyTiskuList));

		tiskZkratkaToolbarPanel.setPreferredSize(new Dimension(230, 360));

		JPanel spodni = new JPanel(new BorderLayout());
		JPanel datumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		datumPanel.add(datumLabel);
		datumPanel.add(datumField);
		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tlacitka.add(tiskButton);
		tlacitka.add(nastaveniButton);
		tlacitka.add(zavritButton);
		spodni.add(datumPanel, BorderLayout.WEST);
		spodni.add(tlacitka, BorderLayout.EAST);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(seznamy, BorderLayout.CENTER);
		this.getContentPane().add(tiskZkratkaToolbarPanel, BorderLayout.EAST);
		this.getContentPane().add(spodni, BorderLayout.SOUTH);

		druhTiskuList.addListSelectionListener(this);
		typZasilkyList.addListSelectionListener(this);
		tiskButton.addActionListener(this);
		nastaveniButton.addActionListener(this);
		zavritButton.addActionListener(this);
		// Pressing Enter in the dialog triggers Tisk.
		this.getRootPane().setDefaultButton(tiskButton);
	}

	/**
	 * Seznam s hlavickou ve stejne podobe jako FormulareTiskuPanel.
	 */
	private JPanel createListPanel(String titulek, JList list) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setPreferredSize(new Dimension(150, 200));
		JPanel hlavicka = new JPanel(new BorderLayout());
		hlavicka.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		hlavicka.setPreferredSize(new Dimension(10, 25));
		hlavicka.setBackground(new Color(184, 149, 38));
		JLabel label = new JLabel(titulek);
		label.setFont(new Font("Dialog", Font.BOLD, 11));
		label.setForeground(Color.white);
		hlavicka.add(label, BorderLayout.CENTER);
		list.setBackground(new Color(252, 218, 86));
		JScrollPane scroll = new JScrollPane(list);
		panel.add(hlavicka, BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
		return panel;
	}

	private void naplnDruhyTisku() {
		druhTiskuList.setListData(DRUHY_TISKU);
	}

	/**
	 * Polozky jsou nazvy stredisek (String); prvni polozka tiskne za vsechna strediska. Predvybere
	 * se stredisko prihlaseneho uzivatele.
	 */
	private void naplnStrediska() {
		ArrayList<String> nazvy = new ArrayList<String>();
		ArrayList<Object> ids = new ArrayList<Object>();
		nazvy.add(VSECHNA_STREDISKA);
		ids.add(null);
		try {
			// Loads centre ids and names ordered by name. If the query fails, only the all-centres
			// entry stays in the list.
			DataSource ds = DataSource.createTableDataSource("P002_ID,P002_A001_NAZEV", "P002STRED", "", "", "P002_A001_NAZEV");
			for (int i = 0; i < ds.getRowCount(); i++) {
				Object nazev = ds.getValueAt(i, "P002_A001_NAZEV");
				// A centre without a name is shown by its id.
				nazvy.add(nazev != null ? nazev.toString() : String.valueOf(ds.getValueAt(i, "P002_ID")));
				ids.add(ds.getValueAt(i, "P002_ID"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Names and ids are added in the same loop, so list index i always maps to
		// strediskaIds[i].
		strediskaIds = ids.toArray();
		strediskoList.setListData(nazvy.toArray(new String[nazvy.size()]));
		int vybrany = 0;
		try {
			// The loop starts at 1 to skip the null entry and compares values with intValue, so
			// ids of different Number classes still match. A non-numeric result throws
			// ClassCastException, which is caught here and leaves index 0 (all centres) selected.
			Object stredisko = PostOfficePredplneni.getStrediskoProUzivatele(false);
			for (int i = 1; stredisko != null && i < strediskaIds.length; i++) {
				if (strediskaIds[i] instanceof Number && ((Number)strediskaIds[i]).intValue() == ((Number)stredisko).intValue()) {
					vybrany = i;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		strediskoList.setSelectedIndex(vybrany);
	}

	private void naplnVolbyTisku() {
		ArrayList<String> volby = new ArrayList<String>();
		volby.add(VOLBA_DEN);
		volby.add(VOLBA_OZNACENE);
		volby.add(VOLBA_FILTR);
		volby.add(VOLBA_UZAVERKA);
		// The fifth option exists only when isVltavaStores is true.
		if (PostOfficeCustomizations.isVltavaStores()) {
			volby.add(VOLBA_VLTAVA);
		}
		volbyTiskuList.setListData(volby.toArray(new String[volby.size()]));
		volbyTiskuList.setSelectedIndex(0);
	}

	/**
	 * Typ tisku podle vybraneho druhu (MailGroupManager.TYP_TISKU_*), nebo -1.
	 */
	int getTypTisku() {
		// Example: index 0 gives type 1; with nothing selected, index -1 gives -1.
		int index = druhTiskuList.getSelectedIndex();
		return index < 0 ? -1 : index + 1;
	}

	/**
	 * Skupiny zasilek daneho druhu tisku; vynecha skupiny, jejichz typy zasilek nejsou v ciselniku.
	 */
	private void naplnTypyZasilek() {
		// Skips null groups and groups whose getMainId is null.
		ArrayList<PrintableMailGroup> skupiny = new ArrayList<PrintableMailGroup>();
		PrintableMailGroup[] vsechny = MailGroupManager.getGroupsByTypTisku(getTypTisku());
		if (vsechny != null) {
			for (int i = 0; i < vsechny.length; i++) {
				if (vsechny[i] != null && vsechny[i].getMainId() != null) {
					skupiny.add(vsechny[i]);
				}
			}
		}
		// Any selection event fired while the data is replaced has no selected group, so
		// valueChanged ignores it.
		typZasilkyList.setListData(skupiny.toArray());
		// The print type is set before a group is selected, so the form panel already has the type
		// when setTypZasilky runs from the selection event.
		formulareTiskuPanel1.setTypTisku(new Integer(getTypTisku()));
		if (skupiny.size() > 0) {
			typZasilkyList.setSelectedIndex(0);
		} else {
			// With no groups there is no selection event, so the form panel's group is cleared
			// here.
			formulareTiskuPanel1.setTypZasilky(null);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips events fired mid-drag, so the lists are refilled only once per change.
		if (e.getValueIsAdjusting()) {
			return;
		}
		if (e.getSource() == druhTiskuList) {
			naplnTypyZasilek();
		} else if (e.getSource() == typZasilkyList) {
			Object skupina = typZasilkyList.getSelectedValue();
			if (skupina instanceof PrintableMailGroup) {
				formulareTiskuPanel1.setTypZasilky(((PrintableMailGroup)skupina).getMainId());
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == tiskButton) {
			tiskni();
		} else if (e.getSource() == nastaveniButton) {
			nastaveniTisku();
		} else if (e.getSource() == zavritButton) {
			close();
		}
	}

	Object getSelectedStrediskoId() {
		int index = strediskoList.getSelectedIndex();
		// Returns null both when nothing is selected and for index 0, so all centres and no
		// selection are treated the same.
		if (index < 0 || index >= strediskaIds.length) {
			return null;
		}
		return strediskaIds[index];
	}

	/**
	 * Datum z pole; prazdne pole je dnesek, neplatne datum vrati null.
	 */
	Date getDatum() {
		// An empty or all-blank field means the current date and time.
		String text = datumField.getText() != null ? datumField.getText().trim() : "";
		if (text.length() == 0) {
			return new Date();
		}
		try {
			// Non-lenient parsing rejects out-of-range values such as day 32 instead of rolling
			// them into the next month. parse(String) still ignores any text after a valid date.
			formatDatumu.setLenient(false);
			return formatDatumu.parse(text);
		} catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Vytiskne vybrany formular pro vybranou skupinu zasilek, stredisko a volbu.
	 */
	void tiskni() {
		// Checks run in this order: form, then date, then option. The first failure shows a
		// message and returns before any action is built.
		Object formularId = formulareTiskuPanel1.getSelectedFormularId();
		if (formularId == null) {
			SPDialog.messageStr("Vyberte tiskov\u00fd formul\u00e1\u0159.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Date datum = getDatum();
		if (datum == null) {
			SPDialog.messageStr("Neplatn\u00e9 datum, zadejte ho ve tvaru d.m.rrrr.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String where = null;
		Object skupina = typZasilkyList.getSelectedValue();
		if (skupina instanceof PrintableMailGroup) {
			where = ((PrintableMailGroup)skupina).getWherePart();
			// A blank where part is passed as null, so TiskManager receives either a real
			// condition or null.
			if (where != null && where.trim().length() == 0) {
				where = null;
			}
		}
		Object strediskoId = getSelectedStrediskoId();

		String volba = (String)volbyTiskuList.getSelectedValue();
		boolean onlySelected = VOLBA_OZNACENE.equals(volba);
		// The day and marked options keep -1, the filter option uses -99 and the Vltava option
		// uses -100. The closing option uses the real closing number, e.g. a value of 12 is passed
		// as 12.
		int cisloUzaverky = -1;
		if (VOLBA_FILTR.equals(volba)) {
			cisloUzaverky = -99;
		} else if (VOLBA_VLTAVA.equals(volba)) {
			cisloUzaverky = -100;
		} else if (VOLBA_UZAVERKA.equals(volba)) {
			// Reads the closing number of the current row in the postal mail data source. A null
			// or non-numeric value stops printing with a message.
			Object uzaverka = PostOfficeDataSource.postovniZasilkyDataSource().getActualValue("P000_UZAVERKA");
			if (!(uzaverka instanceof Number)) {
				SPDialog.messageStr("Aktu\u00e1ln\u00ed z\u00e1silka nen\u00ed v \u017e\u00e1dn\u00e9 uz\u00e1v\u011brce.", JOptionPane.ERROR_MESSAGE);
				return;
			}
			cisloUzaverky = ((Number)uzaverka).intValue();
		}

		TiskAction akce;
		// The finally block restores the default cursor even if createAction throws; that
		// exception still reaches the caller.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			akce = TiskManager.createAction(formularId, where, strediskoId, datum, onlySelected, cisloUzaverky);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
		if (akce == null) {
			// chybejici formular hlasi uz TiskManager
			return;
		}
		// Runs the action at once with a synthetic event whose source is this dialog, id 0 and
		// command "PRINT".
		akce.actionPerformed(new ActionEvent(this, 0, "PRINT"));
	}

	/**
	 * Nastaveni posunu a dotisku vybraneho formulare pro vybrane stredisko
	 * (MainNastaveniTiskuPanel).
	 */
	void nastaveniTisku() {
		MainNastaveniTiskuPanel panel = new MainNastaveniTiskuPanel();
		Object strediskoId = getSelectedStrediskoId();
		// The all-centres choice (null id) is passed as Integer 0.
		panel.setStrediskoId(strediskoId != null ? strediskoId : new Integer(0));
		// The print type and group id are set before the form id is selected, matching the order
		// used in naplnTypyZasilek.
		panel.formulareTiskuPanel1.setTypTisku(new Integer(getTypTisku()));
		Object skupina = typZasilkyList.getSelectedValue();
		if (skupina instanceof PrintableMailGroup) {
			panel.setZasilkaId(((PrintableMailGroup)skupina).getMainId());
		}
		panel.formulareTiskuPanel1.setSelectedFormId(formulareTiskuPanel1.getSelectedFormularId());
		CenterDialog dlg = new CenterDialog(this, "Nastaven\u00ed tisku", true, CenterDialog.CLOSE);
		dlg.getContentPane().setLayout(new BorderLayout());
		dlg.getContentPane().add(panel, BorderLayout.CENTER);
		dlg.pack();
		// The nested dialog is modal, so this call returns only after it is closed.
		dlg.show();
	}
}
