package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPTabbedPane2;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import javax.swing.JOptionPane;

/**
 * 
 * Uzivatelsky dialog pro zadavani novych uzivatelu nebo uprav stavajicich.
 * Kostra dialogu umoznuje zobrazovat zalozky, zalozky obsahuji zadavani
 * jednotlivych udaju.
 * 
 * @see VlastnostiUzivatele
 */

public class ChangeUserDialog2 extends CenterDialog {
	/**
	 * Value for a dialog creating a new user; TYP_UPRAVIT is the value for editing an existing
	 * one.
	 */
	public static final int TYP_NOVY = 1;

	public static final int TYP_UPRAVIT = 2;

	SecurityModul modul = null;

	int typ = TYP_NOVY;

	VlastnostiUzivatele vlastnostiUzivatele1 = new VlastnostiUzivatele();

	SPTabbedPane2 sPTabbedPane21 = new SPTabbedPane2();

	private Integer userId;

	public SecurityModul getModul() {
		return modul;
	}

	/**
	 * Nastavi typ akce, novy uzivatel, nebo upravit uzivatele
	 * 
	 * @param typ novy uzivatel, nebo uzivatel ulozeny v DB
	 */
	public void setTyp(int typ) {
		this.typ = typ;
	}

	/**
	 * Nastaveni identifikatoru uzivatele v databazi
	 * 
	 * @param userId identifikator uzivatele v databazi
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;

		// Loads the G001UZIV row whose ID_G001 equals userId and copies its values into the Obecné
		// tab.
		DBDataServer dbs = new DBDataServer(SQLBuilder.createBuilder("*",
				"G001UZIV", SQLBuilder.getWherePair("ID_G001", userId), "", ""));

		try {
			dbs.open();
			DataSource ds = dbs.getDataSource();
			// Anything other than exactly one row counts as a missing user, and the exception
			// lands in the catch below.
			if (ds.getRowCount() != 1) {
				throw new Exception("Uživatel se zadaným id (" + userId
						+ ") neexistuje.");
			}
			ds.moveTo(0);

			vlastnostiUzivatele1.setUserId((Integer) ds.getActualValue("id_g001"));
			vlastnostiUzivatele1.getJmeno().setValue(ds.getActualValue("g001_jmen"));
			vlastnostiUzivatele1.getLogin().setValue(ds.getActualValue("g001_login"));
			vlastnostiUzivatele1.getRefKod().setValue(ds.getActualValue("g001_ref"));
			vlastnostiUzivatele1.getStredisko().setValue(ds.getActualValue("p002_id"));
			vlastnostiUzivatele1.getZarazeni().setValue(ds.getActualValue("g006_id_node"));

			setTitle(vlastnostiUzivatele1.getJmeno().getText() + " - Upravit uživatele");
		} catch (Exception ex) {
			vlastnostiUzivatele1.reset();
			this.userId = null;
		}
	}

	/**
	 * Vraci typ akce, novy uzivatel, upravit uzivatele
	 * 
	 * @return typ akce novy uzivatel, upravit uzivatele
	 */
	public int getTyp() {
		return typ;
	}

	/**
	 * Vraci identifikator uzivatele v databazi
	 * 
	 * @return identifikator uzivatele v databazi
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * Konstruktor.
	 * 
	 * @param modul aktualni modul
	 * @param typ typ dialogu, novy uzivatel, nebo upravit uzivatele
	 * @param userId identifikator uzivatele v databazi
	 */
	public ChangeUserDialog2(SecurityModul modul, int typ, Integer userId) {
		super(AppManager.getAppManager().getAppFrame(), "Upravit uživatele", true,
				7);
		this.modul = modul;
		// The type and user must be set before jbInit so the tab already holds the loaded values
		// when it is added.
		setTyp(typ);
		setUserId(userId);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inicializace grafickych komponent
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setSize(555, 270);
		setResizable(false);

		vlastnostiUzivatele1.setId("vlastUziv");
		vlastnostiUzivatele1.setCaption("Obecné");
		vlastnostiUzivatele1.setIconFromFile("/resource/img/user16.png");

		// The login field cannot be edited, whether the dialog creates or edits a user.
		vlastnostiUzivatele1.getLogin().setEnabled(false);

		sPTabbedPane21.addTemplate(vlastnostiUzivatele1);

		// Enter pressed while the dialog itself has focus runs ok.
		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					ok();
				}
			}
		});

		getContentPane().add(sPTabbedPane21, BorderLayout.CENTER);
	}

	/**
	 * Zapise udaje z jednotlivych zalozek dialogu do databaze.
	 */
	public boolean apply() {
		String login = vlastnostiUzivatele1.getLogin().getText();
		String meno = vlastnostiUzivatele1.getJmeno().getText();
		String pass1 = new String(vlastnostiUzivatele1.getHeslo().getPassword());
		boolean vse = false;

		// kontrola vstupu
		if (login == null || login.trim().equals("")) {
			SPDialog.messageStr("Zadejte prosím přihlašovací jméno.",
					JOptionPane.WARNING_MESSAGE);
			return vse;
		}

		try {
			// modul writes the whole tab content; an SQLException is shown to the user and apply
			// returns false.
			modul.setUser(vlastnostiUzivatele1);
			vse = true;
		} catch (SQLException ex) {
			String error = ex.getLocalizedMessage();
			if (error == null)
				error = ex.toString();
			SPDialog.messageStr("Chyba při úpravě uživatele:\n" + error,
					JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}

		return vse;
	}

}
