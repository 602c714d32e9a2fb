/*
 * Defines the main electronic mailroom module: it checks access, sets its code, names and icons,
 * and creates a panel listing all messages. Unlike the invalidation module, the access check here
 * runs for every installation and comes before the code and names are set. On registration it adds
 * five child modules under the same node.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficePredplneni;

import javax.swing.ImageIcon;

/**
 * 
 * Kmenová třída podatelny
 * 
 * Pokud se podatelna instaluje samostatně a je třeba mít přístup k podatelně 
 * bude důležitá záležitost v kontextu tabulky
 * 
 * E002UCERT
 * 	   - ID_G001 - ID uživatele
 *     - ID_G002 - ID organizační jednotky
 */
public class ElektronickaPodatelnaModul extends AbstractAppModule {
	private final String iconSmallResource = "/resource/img/email16.png";
	private final String iconLargeResource = "/resource/img/email32.png";
	
	TabbedModulePanel panel = null;
	
	public ElektronickaPodatelnaModul() throws Exception {
		/**
		 * Kontrola, zda uživatel má vůbec přístup k podatelně 
		 */
		String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
		// Group "AD" skips the lookup; every other user, including one with no group, needs a row
		// in E002UCERT.
		if (skupina != null && skupina.equals("AD")) {
			
		} else {
			DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder.getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "","");
			try {
				// A failed open is only printed, and the row count check that follows still
				// decides access.
				server.open();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Throws when the user has no row, so the module is never constructed.
			if (server.getDataSource().getRowCount() == 0) {
				throw new Exception("Chyba oprávnění přístupu k podatelně");
			}
		}
		this.setKod("elpodatelna");
		this.setNazev("Elektronická podatelna");
		this.setDlouhyNazev("Elektronická podatelna");
		this.setPopis("Elektronická podatelna");
		
		this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
		this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));
		
		panel = new ElektronickaPodatelnaPanel(this);
	}
	
	public ModulePanel getHlavniPanel() {
		return this.panel;
	}
	
	public void onRegister(AppManagerNode node) {
		// Registers the five folder modules one after another, each under the node passed in.
		AppModule modul = new DoruceneZpravyModul();
		modul.registrujSe(node);
		modul = new AkceptovaneZpravyModul();
		modul.registrujSe(node);
		modul = new VyrazeneZpravyModul();
		modul.registrujSe(node);
		modul = new ZpravyKOdeslaniModul();
		modul.registrujSe(node);
		modul = new OdeslaneZpravyModul();
		modul.registrujSe(node);
	}
	
}
