/*
 * Defines the invalidation module: it sets its code and names, checks that the user may use the
 * mailroom, loads its icons and creates its main panel as an outgoing filtered panel opened with
 * the invalidation code. A failed access check makes the constructor throw, so the module is never
 * built for that user. onRegister adds no child modules.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeCustomizations;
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
public class ElPodatelnaZneplatneniModul extends AbstractAppModule {
	private final String iconSmallResource = "/resource/img/podatelna/zneplatneni16.png";
	private final String iconLargeResource = "/resource/img/podatelna/zneplatneni32.png";
	
	/**
	 * Created once in the constructor and returned by getHlavniPanel.
	 */
	TabbedModulePanel panel = null;
	
	public ElPodatelnaZneplatneniModul() throws Exception {
		this.setKod("elpodatelnazneplatneni");
		this.setNazev("Zneplatnění");
		this.setDlouhyNazev("Zneplatnění");
		this.setPopis("Zneplatnění");

		// The whole access check is skipped when PostOfficeCustomizations.isCeskaPosta returns
		// true.
		if (!PostOfficeCustomizations.isCeskaPosta()) {
			/**
			 * Kontrola, zda uživatel má vůbec přístup k podatelně 
			 */
			String skupina = PostOfficePredplneni.getSkupinuProUzivatele();
			// Group "AD" passes without the table lookup.
			if (skupina != null && skupina.equals("AD")) {
				
			} else {
				// Selects the rows of E002UCERT whose ID_G001 equals the logged-in user's id.
				DBDataServer server = new DBDataServer("ID_G001", "E002UCERT", SQLBuilder.getWherePair("ID_G001", DefaultApp.getUserInfo().get("id")), "","");
				// An open failure is only printed; the row count below still decides access.
				try {
					server.open();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// No row for the user means no access, and construction fails.
				if (server.getDataSource().getRowCount() == 0) {
					throw new Exception("Chyba oprávnění přístupu k podatelně");
				}
			}
		}
				
		this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
		this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));
		
		panel = new ElPodatelnaOdchoziFilteredPanel(this, ElPodatelnaOdchoziFilteredPanel.KOD_ZNEPLATNENI);
	}
	
	public ModulePanel getHlavniPanel() {
		return panel;
	}
	

	
	public void onRegister(AppManagerNode node) {
	}
	
}
