/*
 * Lets the user pick several persons who have no user account yet and create an account for each
 * of them in one step. The table gets its rows from osobyDataSource. On OK, apply checks the
 * shared password and the optional group. For each selected row it then proposes a login with
 * navrhniLogin, checking it against the set from existujiciLoginy, calls the security module's
 * addUser and adds a group row when a group was chosen. Each login created in the loop joins that
 * same set, so later rows in the same run avoid it, and all results end up in one summary message.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.ListSelectionModel;

/**
 * Hromadne zalozeni uzivatelskych uctu osobam, ktere zatim zadny ucet nemaji (G100OSOBA bez
 * radku v G001UZIV). Vybranym osobam se zalozi ucty se spolecnym pocatecnim heslem a skupinou
 * opravneni; login se odvodi z prijmeni a prvniho pismene jmena (bez diakritiky, malymi pismeny,
 * pri shode s existujicim loginem s poradovym cislem).
 */
public class AddMultipleUserDialog extends CenterDialog {

	/**
	 * Creates each account through addUser; apply calls it without a null check, so the
	 * constructor needs a non-null module.
	 */
	SecurityModul modul = null;

	/**
	 * Read-only person rows; apply reads G100_ID, G100_PRIJMENI and G100_JMENO from it by the
	 * table's selected row indexes.
	 */
	DataSource osoby = null;
	DBComplexTable osobyTable = new DBComplexTable("nastaveni.uzivatele.hromadne");
	JPasswordField hesloField = new JPasswordField();
	JPasswordField heslo2Field = new JPasswordField();
	DBComboBox opravneniCombo = new DBComboBox();

	public AddMultipleUserDialog(SecurityModul modul) {
		super(AppManager.getAppManager() != null ? AppManager.getAppManager().getAppFrame() : null,
				"Hromadné vložení uživatelů", true, CenterDialog.OK + CenterDialog.CANCEL);
		this.modul = modul;
		// Layout errors are only printed, so the dialog is still created, possibly without some
		// components.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setSize(620, 480);
		getContentPane().setLayout(new BorderLayout(5, 5));

		JLabel info = new JLabel("<html>Vyberte osoby, kterým se má založit uživatelský účet (výběr více řádků pomocí Ctrl a Shift). "
				+ "Přihlašovací jméno se odvodí z příjmení a prvního písmene jména.</html>");
		info.setPreferredSize(new Dimension(600, 35));

		osoby = osobyDataSource();
		osobyTable.getDBTable().setConfigKey("configkey.nastaveni.uzivatele.hromadne");
		osobyTable.setDataSource(osoby);
		// Multiple interval selection is what lets apply handle several persons in one run.
		osobyTable.getDBTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		JPanel spodni = new JPanel(null);
		spodni.setPreferredSize(new Dimension(600, 85));
		JLabel hesloLabel = new JLabel("Počáteční heslo:");
		hesloLabel.setBounds(new Rectangle(5, 5, 130, 21));
		hesloField.setBounds(new Rectangle(140, 5, 180, 21));
		JLabel heslo2Label = new JLabel("Ověření hesla:");
		heslo2Label.setBounds(new Rectangle(5, 30, 130, 21));
		heslo2Field.setBounds(new Rectangle(140, 30, 180, 21));
		JLabel opravneniLabel = new JLabel("Oprávnění:");
		opravneniLabel.setBounds(new Rectangle(5, 55, 130, 21));
		opravneniCombo.setBounds(new Rectangle(140, 55, 230, 21));
		// A failed group query leaves the combo without a pick list but does not stop the rest of
		// the layout.
		try {
			opravneniCombo.setPickList(AddUserDialog3.skupinyPickList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		spodni.add(hesloLabel);
		spodni.add(hesloField);
		spodni.add(heslo2Label);
		spodni.add(heslo2Field);
		spodni.add(opravneniLabel);
		spodni.add(opravneniCombo);

		getContentPane().add(info, BorderLayout.NORTH);
		getContentPane().add(osobyTable, BorderLayout.CENTER);
		getContentPane().add(spodni, BorderLayout.SOUTH);
	}

	/** osoby bez uzivatelskeho uctu */
	protected DataSource osobyDataSource() {
		// The IS NOT NULL filter matters because in SQL a NOT IN against a set containing NULL
		// matches no rows, so a single account without a person would hide every person.
		DataSource ds = DataSource.createTableDataSource("G100_ID,G100_PRIJMENI,G100_JMENO,G100_MESTO,G100_EMAIL", "G100OSOBA",
				"G100_ID NOT IN (SELECT G100_ID FROM G001UZIV WHERE G100_ID IS NOT NULL)", "", "G100_PRIJMENI,G100_JMENO",
				new DefaultDataSourcePrepare(new String[] {"G100_PRIJMENI", "G100_JMENO", "G100_MESTO", "G100_EMAIL"}) {
					public void prepareColumn(Column c) {
						if (c.isIdentifiedBy("G100_ID")) {
							c.setVisible(false);
						} else if (c.isIdentifiedBy("G100_PRIJMENI")) {
							c.setCaption("Příjmení");
						} else if (c.isIdentifiedBy("G100_JMENO")) {
							c.setCaption("Jméno");
						} else if (c.isIdentifiedBy("G100_MESTO")) {
							c.setCaption("Město");
						} else if (c.isIdentifiedBy("G100_EMAIL")) {
							c.setCaption("E-mail");
						}
					}
				});
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
		return ds;
	}

	/**
	 * Zkontroluje zadani a zalozi ucty; dialog se zavre, i kdyz nektery ucet zalozit neslo
	 * (shrnuti se zobrazi).
	 */
	public boolean apply() {
		// An empty selection returns false, which keeps the dialog open.
		int[] radky = osobyTable.getDBTable().getSelectedRows();
		if (radky == null || radky.length == 0) {
			SPDialog.messageStr("Vyberte prosím alespoň jednu osobu.", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String heslo = new String(hesloField.getPassword());
		// Uses the same minimum length as the single-account dialog; the password is not trimmed,
		// so spaces count.
		if (heslo.length() < AddUserDialog3.MIN_DELKA_HESLA) {
			SPDialog.messageStr("Zadejte prosím heslo o délce nejméně " + AddUserDialog3.MIN_DELKA_HESLA + " znaků.", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (!heslo.equals(new String(heslo2Field.getPassword()))) {
			SPDialog.messageStr("Heslo a ověření hesla se neshodují.", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		Object skupina = opravneniCombo.getValue();
		// A blank group code is treated as no group, so no membership row is added.
		if (skupina instanceof String && ((String) skupina).trim().length() == 0) {
			skupina = null;
		}

		// Lowercased existing logins serve as the collision set for generated logins.
		HashSet pouzite = existujiciLoginy();
		ArrayList zalozene = new ArrayList();
		ArrayList chyby = new ArrayList();
		for (int i = 0; i < radky.length; i++) {
			Object osobaId = osoby.getValueAt(radky[i], "G100_ID");
			String prijmeni = (String) osoby.getValueAt(radky[i], "G100_PRIJMENI");
			String jmeno = (String) osoby.getValueAt(radky[i], "G100_JMENO");
			// Builds the display name "Jméno Příjmení" for the summary, tolerating a null part on
			// either side.
			String cele = ((jmeno != null ? jmeno.trim() + " " : "") + (prijmeni != null ? prijmeni.trim() : "")).trim();
			String login = navrhniLogin(prijmeni, jmeno, pouzite);
			if (login == null) {
				chyby.add(cele + " (nelze odvodit přihlašovací jméno)");
				continue;
			}
			try {
				// Only the login, password and person id are passed, and the remaining arguments
				// are null. A null result counts as a failure with no reason given.
				Object idUser = modul.addUser(login, heslo, null, null, null, null, null, osobaId);
				if (idUser == null) {
					chyby.add(cele);
					continue;
				}
				// Reserves the login for the rest of the loop: two selected persons both named Jan
				// Novák get novakj and novakj2.
				pouzite.add(login.toLowerCase());
				if (skupina != null) {
					// A new G005SKUZ row ties the new user's id to the chosen group code.
					DataSource ds = DataSource.createTableDataSource("G005SKUZ", null);
					ds.addRowMoveLast();
					ds.setActualValue(idUser, "ID_G001");
					ds.setActualValue(skupina, "G002_KODSK");
				}
				zalozene.add(cele + ": " + login);
			} catch (Exception ex) {
				ex.printStackTrace();
				chyby.add(cele + " (" + ex.getMessage() + ")");
			}
		}

		StringBuffer zprava = new StringBuffer();
		zprava.append("Založeno účtů: " + zalozene.size());
		for (int i = 0; i < zalozene.size(); i++) {
			zprava.append("\n  " + zalozene.get(i));
		}
		if (chyby.size() > 0) {
			zprava.append("\n\nÚčet se nepodařilo založit:");
			for (int i = 0; i < chyby.size(); i++) {
				zprava.append("\n  " + chyby.get(i));
			}
		}
		// Shows a warning icon if anything failed and an information icon otherwise. Returning
		// true closes the dialog either way.
		SPDialog.messageStr(zprava.toString(), chyby.size() > 0 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
		return true;
	}

	/** loginy existujicich uzivatelu, malymi pismeny */
	protected static HashSet existujiciLoginy() {
		// On a read error the trace is printed and the set collected so far is returned, which may
		// be empty.
		HashSet loginy = new HashSet();
		try {
			DataSource ds = DataSource.createTableDataSource("G001_LOGIN", "G001UZIV", "", "", "");
			for (int i = 0; i < ds.getRowCount(); i++) {
				Object l = ds.getValueAt(i, 0);
				if (l != null) {
					loginy.add(l.toString().trim().toLowerCase());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return loginy;
	}

	/**
	 * Prijmeni + prvni pismeno jmena, bez diakritiky a jinych znaku nez pismen a cislic, malymi
	 * pismeny, nejvyse 31 znaku; je-li obsazen, pripoji se nejmensi volne cislo (novakj, novakj2...).
	 */
	protected static String navrhniLogin(String prijmeni, String jmeno, HashSet pouzite) {
		// Worked example: prijmeni "Dvořák", jmeno "Jan" gives "dvorak" + "j" = "dvorakj". A null
		// first name, or one with no usable characters, adds nothing.
		String zaklad = ascii(prijmeni) + (jmeno != null && ascii(jmeno).length() > 0 ? ascii(jmeno).substring(0, 1) : "");
		// If neither name has a usable character, the result is null, which apply reports as a
		// failure.
		if (zaklad.length() == 0) {
			return null;
		}
		// kontrolaLoginu requires a leading letter, so a base starting with a digit gets the
		// prefix "u", e.g. "3d" becomes "u3d".
		if (!Character.isLetter(zaklad.charAt(0))) {
			zaklad = "u" + zaklad;
		}
		if (zaklad.length() > AddUserDialog3.MAX_DELKA_LOGINU) {
			zaklad = zaklad.substring(0, AddUserDialog3.MAX_DELKA_LOGINU);
		}
		String login = zaklad;
		int cislo = 2;
		// Both the set and the generated login are lowercase, so the lookup matches. Numbering
		// starts at 2. With a 31-character base and suffix "2", the first 30 characters are kept,
		// so the result stays 31 long.
		while (pouzite.contains(login)) {
			String pripona = String.valueOf(cislo++);
			String kmen = zaklad.length() + pripona.length() > AddUserDialog3.MAX_DELKA_LOGINU
					? zaklad.substring(0, AddUserDialog3.MAX_DELKA_LOGINU - pripona.length()) : zaklad;
			login = kmen + pripona;
		}
		return login;
	}

	private static String ascii(String s) {
		if (s == null) {
			return "";
		}
		// NFD splits an accented letter into its base letter plus a combining mark. The loop then
		// keeps only ASCII letters and digits, so "Ř" becomes "r", while marks, spaces and hyphens
		// disappear.
		String bez = Normalizer.normalize(s, Normalizer.Form.NFD);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bez.length(); i++) {
			char c = bez.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
}
