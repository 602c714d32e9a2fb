/*
 * Read-only dialog that shows one application user. setUserId looks the row up in G001UZIV by
 * ID_G001. It copies the login, the joined name, g001_ref, p002_id and g006_id_node into the
 * VlastnostiUzivatele template and sets the window title. Any lookup failure empties the template
 * and shows a not-found title.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPTabbedPane2;

import java.awt.BorderLayout;
import java.awt.Dialog;

/**
 * Dialog jen pro cteni s udaji uzivatele aplikace (G001UZIV), otevirany z jineho dialogu, napr.
 * dvojklikem na uzivatele v okne podpisoveho radu.
 */
public class ShowUserDialog2 extends CenterDialog {

	VlastnostiUzivatele vlastnostiUzivatele1 = new VlastnostiUzivatele();
	SPTabbedPane2 sPTabbedPane21 = new SPTabbedPane2();
	private Integer userId = null;

	public ShowUserDialog2(Dialog owner) {
		super(owner, "Uživatel", true, CenterDialog.CLOSE);
		try {
			jbInit();
		} catch (Exception ex) {
			// A layout error is only printed; the dialog object is still created.
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setSize(555, 270);
		setResizable(false);
		vlastnostiUzivatele1.setId("vlastUzivShow");
		vlastnostiUzivatele1.setCaption("Obecné");
		vlastnostiUzivatele1.setIconFromFile("/resource/img/user16.png");
		vlastnostiUzivatele1.setReadOnly(true);
		sPTabbedPane21.addTemplate(vlastnostiUzivatele1);
		getContentPane().add(sPTabbedPane21, BorderLayout.CENTER);
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * Nacte uzivatele s danym ID_G001; neexistujici uzivatel nebo null pole vyprazdni.
	 */
	public void setUserId(Integer userId) {
		// The id is stored before the lookup, so getUserId returns the requested id even when no
		// such user exists.
		this.userId = userId;
		// Resetting first keeps a previously shown user's values from remaining when the id is
		// null or the lookup fails.
		vlastnostiUzivatele1.reset();
		if (userId == null) {
			setTitle("Uživatel");
			return;
		}
		DBDataServer dbs = new DBDataServer(SQLBuilder.createBuilder("*", "G001UZIV",
				SQLBuilder.getWherePair("ID_G001", userId), "", ""));
		try {
			dbs.open();
			DataSource ds = dbs.getDataSource();
			// Zero rows or more than one row both count as missing; the exception goes to the
			// catch below.
			if (ds.getRowCount() != 1) {
				throw new Exception("Uživatel se zadaným id (" + userId + ") neexistuje.");
			}
			ds.moveTo(0);
			vlastnostiUzivatele1.setUserId(userId);
			vlastnostiUzivatele1.getLogin().setValue(ds.getActualValue("g001_login"));
			Object jmeno = ds.getActualValue("g001_jmen");
			Object prijmeni = ds.getActualValue("g001_prijm");
			// Each part is trimmed and the join is trimmed again. A missing first name gives just
			// the surname, and both missing give an empty string.
			String cele = ((jmeno != null ? jmeno.toString().trim() : "") + " " + (prijmeni != null ? prijmeni.toString().trim() : "")).trim();
			vlastnostiUzivatele1.getJmeno().setValue(cele);
			vlastnostiUzivatele1.getRefKod().setValue(ds.getActualValue("g001_ref"));
			vlastnostiUzivatele1.getStredisko().setValue(ds.getActualValue("p002_id"));
			vlastnostiUzivatele1.getZarazeni().setValue(ds.getActualValue("g006_id_node"));
			Object login = ds.getActualValue("g001_login");
			// With an empty name the title falls back to the trimmed login, e.g. login " abc "
			// gives "abc - Uživatel".
			setTitle((cele.length() > 0 ? cele : (login != null ? login.toString().trim() : "")) + " - Uživatel");
		} catch (Exception ex) {
			ex.printStackTrace();
			vlastnostiUzivatele1.reset();
			setTitle("Uživatel nenalezen");
		}
	}
}
