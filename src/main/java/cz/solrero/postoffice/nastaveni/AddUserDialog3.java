/*
 * Dialog that either creates a user account for a person or changes only the permission group of
 * an existing one. The setters fill the fields and setLoginFieldsEnabled chooses the mode. After
 * OK, the getters return trimmed values. apply validates the login and password only when those
 * fields are enabled. The static helpers (group pick list, login syntax check, existing-login
 * lookup and the length limits) are also used by the bulk dialog in the same package.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog pro zalozeni uzivatelskeho uctu k vybrane osobe nebo pro zmenu jeho opravneni:
 * jmeno osoby (jen zobrazene), prihlasovaci jmeno, heslo s overenim a skupina opravneni
 * (G002UZSK). Pri uprave existujiciho uctu jsou login a heslo zakazane
 * (setLoginFieldsEnabled(false)) a meni se jen skupina.
 */
public class AddUserDialog3 extends CenterDialog {

	/** nejmensi delka hesla */
	public static final int MIN_DELKA_HESLA = 5;

	/** nejvetsi delka loginu (uzivatel Firebirdu) */
	public static final int MAX_DELKA_LOGINU = 31;

	JLabel jmenoLabel = new JLabel("Osoba:");
	JLabel jmenoValue = new JLabel();
	JLabel loginLabel = new JLabel("Přihlašovací jméno:");
	JTextField loginField = new JTextField();
	JLabel hesloLabel = new JLabel("Heslo:");
	JPasswordField hesloField = new JPasswordField();
	JLabel heslo2Label = new JLabel("Ověření hesla:");
	JPasswordField heslo2Field = new JPasswordField();
	JLabel opravneniLabel = new JLabel("Oprávnění:");
	DBComboBox opravneniCombo = new DBComboBox();

	/**
	 * Mirrors the enabled state of the login and password fields; apply reads it to decide whether
	 * to validate them at all.
	 */
	private boolean loginFieldsEnabled = true;
	private String jmeno = null;

	public AddUserDialog3() {
		super(AppManager.getAppManager() != null ? AppManager.getAppManager().getAppFrame() : null,
				"Uživatelský účet", true, CenterDialog.OK + CenterDialog.CANCEL);
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// The size is fixed and the panel below uses no layout manager, so every component is
		// placed by absolute bounds.
		setSize(400, 240);
		setResizable(false);
		JPanel panel = new JPanel(null);
		jmenoLabel.setBounds(new Rectangle(10, 10, 130, 21));
		jmenoValue.setBounds(new Rectangle(145, 10, 230, 21));
		jmenoValue.setFont(jmenoValue.getFont().deriveFont(Font.BOLD));
		loginLabel.setBounds(new Rectangle(10, 40, 130, 21));
		loginField.setBounds(new Rectangle(145, 40, 200, 21));
		hesloLabel.setBounds(new Rectangle(10, 65, 130, 21));
		hesloField.setBounds(new Rectangle(145, 65, 200, 21));
		heslo2Label.setBounds(new Rectangle(10, 90, 130, 21));
		heslo2Field.setBounds(new Rectangle(145, 90, 200, 21));
		opravneniLabel.setBounds(new Rectangle(10, 120, 130, 21));
		opravneniCombo.setBounds(new Rectangle(145, 120, 230, 21));
		try {
			opravneniCombo.setPickList(skupinyPickList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		panel.add(jmenoLabel);
		panel.add(jmenoValue);
		panel.add(loginLabel);
		panel.add(loginField);
		panel.add(hesloLabel);
		panel.add(hesloField);
		panel.add(heslo2Label);
		panel.add(heslo2Field);
		panel.add(opravneniLabel);
		panel.add(opravneniCombo);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	/** skupiny opravneni (G002_KODSK), s moznosti nezaradit do zadne */
	static PickList skupinyPickList() {
		// The combo shows the group name G002_NAZSK, stores the code G002_KODSK and sorts by name,
		// using the application's low-level connection.
		PickList pl = PickList.createPickList(
				SQLBuilder.createBuilder("G002_KODSK,G002_NAZSK", "G002UZSK", "", "", "G002_NAZSK"),
				new String[] {"G002_NAZSK"}, "G002_KODSK", new String[][] {{"1", "Skupina"}},
				DefaultApp.getConn().getLowConnection());
		// Allowing null lets a user be left without any group; getOpravneni likewise turns a blank
		// code into null.
		pl.setAllowNullValue(true);
		return pl;
	}

	/**
	 * Jmeno osoby, ke ktere ucet patri (jen se zobrazi).
	 */
	public void setName(String name) {
		// Overrides Component.setName, so the component name changes as well. A null or blank name
		// falls back to the plain title.
		super.setName(name);
		this.jmeno = name;
		jmenoValue.setText(name != null ? name : "");
		setTitle(name != null && name.trim().length() > 0 ? name + " - uživatelský účet" : "Uživatelský účet");
	}

	public void setLogin(String login) {
		// The login is stored trimmed, so surrounding spaces do not fail the character check in
		// apply.
		loginField.setText(login != null ? login.trim() : "");
	}

	public String getLogin() {
		String login = loginField.getText();
		return login != null ? login.trim() : null;
	}

	public String getPassword() {
		// Returned untrimmed, so apply counts spaces toward the minimum length.
		return new String(hesloField.getPassword());
	}

	/**
	 * Kod skupiny opravneni (G002_KODSK), null = zadna.
	 */
	public void setOpravneni(Object opravneni) {
		// String codes are trimmed before being set; other values are passed as they are.
		opravneniCombo.setValue(opravneni instanceof String ? ((String) opravneni).trim() : opravneni);
	}

	public Object getOpravneni() {
		// A blank string is returned as null, the same as choosing no group.
		Object o = opravneniCombo.getValue();
		if (o instanceof String) {
			String s = ((String) o).trim();
			return s.length() > 0 ? s : null;
		}
		return o;
	}

	/**
	 * Povoli/zakaze pole loginu a hesla (pri uprave existujiciho uctu se nemeni).
	 */
	public void setLoginFieldsEnabled(boolean enabled) {
		loginFieldsEnabled = enabled;
		// The password fields are disabled together with the login, and apply skips their checks
		// through the flag, not by looking at their content.
		loginField.setEnabled(enabled);
		hesloField.setEnabled(enabled);
		heslo2Field.setEnabled(enabled);
		loginLabel.setEnabled(enabled);
		hesloLabel.setEnabled(enabled);
		heslo2Label.setEnabled(enabled);
		// Gray text marks the login as read-only while it still shows the existing value.
		Color c = enabled ? Color.black : Color.gray;
		loginField.setDisabledTextColor(c);
	}

	public boolean isLoginFieldsEnabled() {
		return loginFieldsEnabled;
	}

	/**
	 * Kontrola pri OK: login jen z pismen bez diakritiky, cislic a podtrzitka, nejvyse 31 znaku, a
	 * dosud nepouzity; heslo nejmene 5 znaku a shodne s overenim.
	 */
	public boolean apply() {
		// When an existing account is edited only the group changes, so nothing needs checking.
		if (!loginFieldsEnabled) {
			return true;
		}
		String login = getLogin();
		// The empty check has to come first because kontrolaLoginu reads charAt(0), which would
		// throw on "".
		if (login == null || login.length() == 0) {
			SPDialog.messageStr("Zadejte prosím přihlašovací jméno.", JOptionPane.WARNING_MESSAGE);
			loginField.requestFocusInWindow();
			return false;
		}
		String chyba = kontrolaLoginu(login);
		if (chyba != null) {
			SPDialog.messageStr(chyba, JOptionPane.WARNING_MESSAGE);
			loginField.requestFocusInWindow();
			return false;
		}
		// The comparison ignores case, so "Novak" collides with a stored "novak".
		if (existujeLogin(login)) {
			SPDialog.messageStr("Uživatel s přihlašovacím jménem " + login + " již existuje.", JOptionPane.WARNING_MESSAGE);
			loginField.requestFocusInWindow();
			return false;
		}
		String heslo = getPassword();
		if (heslo.length() < MIN_DELKA_HESLA) {
			SPDialog.messageStr("Zadejte prosím heslo o délce nejméně " + MIN_DELKA_HESLA + " znaků.", JOptionPane.WARNING_MESSAGE);
			hesloField.requestFocusInWindow();
			return false;
		}
		if (!heslo.equals(new String(heslo2Field.getPassword()))) {
			SPDialog.messageStr("Heslo a ověření hesla se neshodují.", JOptionPane.WARNING_MESSAGE);
			heslo2Field.requestFocusInWindow();
			return false;
		}
		return true;
	}

	/**
	 * @return popis chyby, nebo null je-li login pouzitelny jako uzivatel databaze
	 */
	static String kontrolaLoginu(String login) {
		// Example: "1novak" passes the length and character checks but fails the first-letter
		// rule, while "nováková" fails on "á".
		if (login.length() > MAX_DELKA_LOGINU) {
			return "Přihlašovací jméno může mít nejvýše " + MAX_DELKA_LOGINU + " znaků.";
		}
		for (int i = 0; i < login.length(); i++) {
			char c = login.charAt(i);
			boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
			if (!ok) {
				return "Přihlašovací jméno smí obsahovat jen písmena bez diakritiky, číslice a podtržítko.";
			}
		}
		char prvni = login.charAt(0);
		if (!((prvni >= 'a' && prvni <= 'z') || (prvni >= 'A' && prvni <= 'Z'))) {
			return "Přihlašovací jméno musí začínat písmenem.";
		}
		return null;
	}

	/**
	 * Existuje uz v aplikaci uzivatel s timto loginem (bez ohledu na velikost pismen)?
	 */
	static boolean existujeLogin(String login) {
		// Loads every login and compares them in Java. On a read error it prints the trace and
		// returns false, so apply then accepts the login.
		try {
			DataSource ds = DataSource.createTableDataSource("G001_LOGIN", "G001UZIV", "", "", "");
			for (int i = 0; i < ds.getRowCount(); i++) {
				Object l = ds.getValueAt(i, 0);
				if (l != null && l.toString().trim().equalsIgnoreCase(login)) {
					return true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
