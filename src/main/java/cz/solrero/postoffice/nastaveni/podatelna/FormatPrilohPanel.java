/*
 * Lets a user edit the list of attachment extensions the filing office accepts, and decides
 * whether a given extension is accepted. The checkbox edits the restriction flag on whatever
 * master data source setMasterDataSource supplies. The table edits its own list data source, which
 * jbInit creates. The buttons all go through actionPerformed; the preset button opens a selection
 * dialog and appends each chosen extension that is not yet listed. isAttachmentAccepted is static:
 * it reads the settings and the list afresh from DataSourceFactory and uses no panel instance.
 */
package cz.solrero.postoffice.nastaveni.podatelna;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.ui.VyberPredvolenyFiltrPriloh;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Nastaveni formatu priloh, ktere podatelna prijima. Priznak omezeni (E020_FORMATY_OMEZIT) je
 * ve spolecnem nastaveni podatelny (master), seznam pripon v tabulce E021FORMATPRILOH. Bez
 * zapnuteho omezeni se prijimaji prilohy vsech formatu.
 */
public class FormatPrilohPanel extends JPanel implements ActionListener {

	/**
	 * One column name is shared by the checkbox binding and the static check, so both read the
	 * same flag.
	 */
	private static final String COLUMN_OMEZIT = "E020_FORMATY_OMEZIT";

	DBCheckBox omezitCHB = new DBCheckBox();
	DBComplexTable formatyTable = new DBComplexTable("podatelna.formatyPriloh");
	JButton pridatButton = new JButton("Přidat");
	JButton odebratButton = new JButton("Odebrat");
	JButton predvoleneButton = new JButton("Předvolené...");

	DataSource masterDataSource = null;
	DataSource formatyDataSource = null;

	public FormatPrilohPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout each component keeps the absolute bounds set below, and resizing the
		// panel does not move them.
		setLayout(null);
		setBorder(BorderFactory.createTitledBorder(SPBorderFactory.createStrokeBorder(this), "Formáty příloh"));
		omezitCHB.setText("Přijímat jen přílohy uvedených formátů");
		omezitCHB.setBounds(new Rectangle(6, 20, 285, 21));
		formatyTable.setBounds(new Rectangle(10, 45, 280, 155));
		pridatButton.setBounds(new Rectangle(10, 206, 80, 23));
		odebratButton.setBounds(new Rectangle(95, 206, 80, 23));
		predvoleneButton.setBounds(new Rectangle(180, 206, 110, 23));
		predvoleneButton.setToolTipText("Přidat formáty z předvoleného filtru příloh");
		add(omezitCHB);
		add(formatyTable);
		add(pridatButton);
		add(odebratButton);
		add(predvoleneButton);
		pridatButton.addActionListener(this);
		odebratButton.addActionListener(this);
		predvoleneButton.addActionListener(this);

		// The list's data source is created here once per panel; actionPerformed, pridatPredvolene
		// and findPripona all work on this same instance.
		formatyDataSource = DataSourceFactory.formatyPriloh(false);
		formatyTable.setDataSource(formatyDataSource);
	}

	/**
	 * Datovy zdroj spolecneho nastaveni podatelny, na ktery se vaze priznak omezeni formatu.
	 */
	public void setMasterDataSource(DataSource master) {
		this.masterDataSource = master;
		omezitCHB.setDataSourceField(master, COLUMN_OMEZIT);
	}

	public DataSource getMasterDataSource() {
		return masterDataSource;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == pridatButton) {
			formatyDataSource.addRowMoveLast();
		} else if (e.getSource() == odebratButton) {
			// A delete is attempted only when the list has rows and the current row index is
			// non-negative; otherwise the click does nothing.
			if (formatyDataSource.getRowCount() > 0 && formatyDataSource.getCurrentRow() >= 0) {
				try {
					formatyDataSource.delete();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (e.getSource() == predvoleneButton) {
			pridatPredvolene();
		}
	}

	/**
	 * Prida do seznamu formaty vybraneho predvoleneho filtru (pripony, ktere v seznamu jeste
	 * nejsou).
	 */
	private void pridatPredvolene() {
		VyberPredvolenyFiltrPriloh dlg = new VyberPredvolenyFiltrPriloh();
		dlg.show();
		// Any return value other than OK leaves the list unchanged.
		if (dlg.getReturnValue() != CenterDialog.OK)
			return;
		for (int i = 0; i < dlg.getFormatCount(); i++) {
			String pripona = normalize(dlg.getPripona(i));
			// Values are compared after normalising, so a dialog entry ".PDF" is skipped when
			// "pdf" is already listed. An empty or dot-only entry normalises to null and is
			// skipped.
			if (pripona == null || findPripona(pripona) >= 0)
				continue;
			try {
				formatyDataSource.addRowMoveLast();
				// Both columns are set between startUpdateLater and commitUpdateLater. If any step
				// throws, rollbackUpdateLater is called and the loop goes on with the next format.
				formatyDataSource.startUpdateLater();
				// The normalised form is stored, so " .PDF " is written as "pdf".
				formatyDataSource.setActualValue(pripona, "E021_PRIPONA");
				formatyDataSource.setActualValue(dlg.getPopis(i), "E021_POPIS");
				formatyDataSource.commitUpdateLater();
			} catch (Exception ex) {
				ex.printStackTrace();
				formatyDataSource.rollbackUpdateLater();
			}
		}
	}

	/**
	 * Linear scan returning the first row whose stored extension equals the argument after
	 * normalising, or -1. The argument must be non-null; a stored null normalises to null and
	 * never matches.
	 */
	private int findPripona(String pripona) {
		for (int i = 0; i < formatyDataSource.getRowCount(); i++) {
			if (pripona.equals(normalize(formatyDataSource.getValueAt(i, "E021_PRIPONA"))))
				return i;
		}
		return -1;
	}

	/**
	 * Pripona bez uvodni tecky, malymi pismeny; prazdna pripona je null.
	 */
	private static String normalize(Object pripona) {
		if (pripona == null)
			return null;
		// Trims, then strips every leading dot, then lower-cases. For example "..Tar.GZ " becomes
		// "Tar.GZ" and then "tar.gz", while "." becomes "" and so null.
		String s = pripona.toString().trim();
		while (s.startsWith("."))
			s = s.substring(1);
		if (s.length() == 0)
			return null;
		return s.toLowerCase();
	}

	/**
	 * Zda podatelna prijima prilohu s danou priponou: bez zapnuteho omezeni vzdy, jinak jen
	 * pripony uvedene v seznamu (polozka "*" povoluje vse).
	 */
	public static boolean isAttachmentAccepted(String extension) {
		// The settings are read from DataSourceFactory on each call, not from any panel's master
		// data source.
		DataSource settings = DataSourceFactory.settings();
		// If the settings have no flag column, or PodatelnaUtil.formatBoolean reads the flag as
		// false, every extension is accepted, null included.
		if (settings.getColumnIndex(COLUMN_OMEZIT) < 0
				|| !PodatelnaUtil.formatBoolean((String) settings.getActualValue(COLUMN_OMEZIT)))
			return true;
		// A null or empty extension normalises to null; with the restriction on, it is accepted
		// only when a "*" row exists.
		String pripona = normalize(extension);
		DataSource formaty = DataSourceFactory.formatyPriloh(true);
		for (int i = 0; i < formaty.getRowCount(); i++) {
			String povolena = normalize(formaty.getValueAt(i, "E021_PRIPONA"));
			// A "*" row accepts anything wherever it stands in the list, because every row is
			// checked before returning false.
			if ("*".equals(povolena))
				return true;
			if (pripona != null && pripona.equals(povolena))
				return true;
		}
		// Reached only with the restriction on and no row matching, which includes an empty list.
		return false;
	}
}
