/*
 * Lays out a fixed-position form of labelled text fields, a password field and two combo boxes
 * whose choices come from database pick lists, and hands each control to the owning dialog through
 * a getter. The user id is held next to the controls but no control shows it. reset clears the id
 * together with every field, and setReadOnly switches editing for all controls in one call. The
 * constructor builds the layout once, and a failure during it is only printed.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * Zalozka "Obecné" dialogu uzivatele: prihlasovaci jmeno, heslo, jmeno, referencni kod,
 * stredisko (P002STRED) a zarazeni v organizacni strukture (G006HIER). Pole nejsou napojena na
 * zdroj dat; hodnoty plni a cte dialog (ChangeUserDialog2, ShowUserDialog2) a zapisuje
 * SecurityModul.
 */
public class VlastnostiUzivatele extends TemplForm {

	JLabel loginLabel = new JLabel("Přihlašovací jméno:");
	DBTextField login = new DBTextField();
	JLabel hesloLabel = new JLabel("Heslo:");
	JPasswordField heslo = new JPasswordField();
	JLabel hesloInfoLabel = new JLabel("(prázdné = heslo se nemění)");
	JLabel jmenoLabel = new JLabel("Jméno:");
	DBTextField jmeno = new DBTextField();
	JLabel refKodLabel = new JLabel("Referenční kód:");
	DBTextField refKod = new DBTextField();
	JLabel strediskoLabel = new JLabel("Středisko:");
	DBComboBox stredisko = new DBComboBox();
	JLabel zarazeniLabel = new JLabel("Zařazení:");
	DBComboBox zarazeni = new DBComboBox();

	/**
	 * Null means no user is loaded, as after reset; only setUserId and reset change it.
	 */
	private Integer userId = null;

	public VlastnostiUzivatele() {
		try {
			// Exceptions from building the layout are caught and printed, so construction never
			// fails. Components added before the failure stay in place.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout every component sits at the absolute bounds below. Rows are 25 px
		// apart from y 10, labels at x 10 and fields at x 145, so a new row must have its
		// Rectangle chosen by hand.
		getContentPane().setLayout(null);
		loginLabel.setBounds(new Rectangle(10, 10, 130, 21));
		login.setBounds(new Rectangle(145, 10, 200, 21));
		hesloLabel.setBounds(new Rectangle(10, 35, 130, 21));
		heslo.setBounds(new Rectangle(145, 35, 200, 21));
		// The hint sits just right of the password field: x 350 = 145 + 200 + 5.
		hesloInfoLabel.setBounds(new Rectangle(350, 35, 180, 21));
		jmenoLabel.setBounds(new Rectangle(10, 60, 130, 21));
		jmeno.setBounds(new Rectangle(145, 60, 360, 21));
		refKodLabel.setBounds(new Rectangle(10, 85, 130, 21));
		refKod.setBounds(new Rectangle(145, 85, 200, 21));
		strediskoLabel.setBounds(new Rectangle(10, 110, 130, 21));
		stredisko.setBounds(new Rectangle(145, 110, 360, 21));
		zarazeniLabel.setBounds(new Rectangle(10, 135, 130, 21));
		zarazeni.setBounds(new Rectangle(145, 135, 360, 21));

		// Both pick lists query through DefaultApp's connection and share one try. If the first
		// throws, the second is not attached either, but the controls below are still added.
		try {
			stredisko.setPickList(strediskaPickList());
			zarazeni.setPickList(zarazeniPickList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		getContentPane().add(loginLabel);
		getContentPane().add(login);
		getContentPane().add(hesloLabel);
		getContentPane().add(heslo);
		getContentPane().add(hesloInfoLabel);
		getContentPane().add(jmenoLabel);
		getContentPane().add(jmeno);
		getContentPane().add(refKodLabel);
		getContentPane().add(refKod);
		getContentPane().add(strediskoLabel);
		getContentPane().add(stredisko);
		getContentPane().add(zarazeniLabel);
		getContentPane().add(zarazeni);
		// A null layout has no preferred size of its own, so it is set here. Height 165 covers the
		// last row (135 + 21) plus a margin.
		getContentPane().setPreferredSize(new Dimension(520, 165));
	}

	/** strediska (P002_ID), s moznosti nevybrat zadne */
	private static PickList strediskaPickList() {
		// The combo stores P002_ID and shows P002_A001_NAZEV, with rows ordered by that name.
		PickList pl = PickList.createPickList(
				SQLBuilder.createBuilder("P002_ID,P002_A001_NAZEV", "P002STRED", "", "", "P002_A001_NAZEV"),
				new String[] {"P002_A001_NAZEV"}, "P002_ID", new String[][] {},
				DefaultApp.getConn().getLowConnection());
		pl.setAllowNullValue(true);
		return pl;
	}

	/** uzly organizacni struktury (G006_ID_NODE), s moznosti nevybrat zadny */
	private static PickList zarazeniPickList() {
		PickList pl = PickList.createPickList(
				SQLBuilder.createBuilder("G006_ID_NODE,G006_NAZEV", "G006HIER", "", "", "G006_NAZEV"),
				new String[] {"G006_NAZEV"}, "G006_ID_NODE", new String[][] {},
				DefaultApp.getConn().getLowConnection());
		pl.setAllowNullValue(true);
		return pl;
	}

	public DBTextField getLogin() {
		return login;
	}

	public JPasswordField getHeslo() {
		return heslo;
	}

	public DBTextField getJmeno() {
		return jmeno;
	}

	public DBTextField getRefKod() {
		return refKod;
	}

	public DBComboBox getStredisko() {
		return stredisko;
	}

	public DBComboBox getZarazeni() {
		return zarazeni;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Vyprazdni vsechna pole.
	 */
	public void reset() {
		// Text fields are cleared through both setValue and setText. The combos are cleared only
		// through setValue, and the password field only through its text.
		userId = null;
		login.setValue(null);
		login.setText("");
		heslo.setText("");
		jmeno.setValue(null);
		jmeno.setText("");
		refKod.setValue(null);
		refKod.setText("");
		stredisko.setValue(null);
		zarazeni.setValue(null);
	}

	/**
	 * Jen pro cteni: vsechna pole zakazana, heslo skryte.
	 */
	public void setReadOnly(boolean readOnly) {
		// The password field, its label and its hint are hidden rather than just disabled, so a
		// read-only view shows no password row. Passing false shows and enables everything again.
		login.setEnabled(!readOnly);
		heslo.setEnabled(!readOnly);
		heslo.setVisible(!readOnly);
		hesloLabel.setVisible(!readOnly);
		hesloInfoLabel.setVisible(!readOnly);
		jmeno.setEnabled(!readOnly);
		refKod.setEnabled(!readOnly);
		stredisko.setEnabled(!readOnly);
		zarazeni.setEnabled(!readOnly);
	}
}
