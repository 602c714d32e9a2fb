/*
 * Builds the settings module and, when it is registered, attaches its child settings modules to
 * the application manager. The constructor fills the code, names, description and icons from the
 * stringsWin resource bundle and creates one NastaveniPanel; getHlavniPanel returns that panel and
 * setJMenuBar forwards to it. onRegister then goes through a fixed sequence of child modules. Most
 * children are registered only when AccessController.checkPermission accepts a DBPermission named
 * after the child's code plus "_FULL", and several also depend on PostOfficeCustomizations flags.
 * The order of the registrujSe calls is the order in which children are attached under the
 * manager.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.aktkod.AktivacniKodModul;
import cz.solrero.application.DefaultApp;
import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.NastaveniKatastrModul;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePrava;
import cz.solrero.postoffice.SpadoveOblastiModul;
import cz.solrero.postoffice.importy.ImportSettingsModule;
import cz.solrero.postoffice.nastaveni.datoveschranky.NastaveniDatoveSchrankyModul;
import cz.solrero.postoffice.nastaveni.frankmachine.FrankMachineModul;
import cz.solrero.postoffice.nastaveni.podatelna.ui.PodatelnaModul;
import cz.solrero.postoffice.nastaveni.scale.ScaleModul;
import cz.solrero.postoffice.nastaveni.template.TemplateMasterModul;
import cz.solrero.postoffice.nastaveni.zasilka.stav.ZmenaStavuEmailNotifikaceModul;
import cz.solrero.security.DBPermission;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class NastaveniModul extends AbstractAppModule {
	/**
	 * The bundle is shared by all instances, and ResourceBundle.getString throws
	 * MissingResourceException if any key used in the constructor is absent.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");

	NastaveniPanel panel = null;

  /**
   * Both icons are loaded when the fields are initialised, which happens before the constructor
   * body runs, so they are ready for setSmallIcon and setLargeIcon.
   */
  protected Icon icon1 = new ImageIcon(cz.solrero.postoffice.nastaveni.NastaveniModul.class.getResource( "/resource/img/16_nastzakl.png" ));
  protected Icon icon2 = new ImageIcon(cz.solrero.postoffice.nastaveni.NastaveniModul.class.getResource( "/resource/img/32_nastzakl.png" ));

	public NastaveniModul() {
    try{
      // Any failure while setting the loader caption is swallowed, so construction continues.
      Loader.getLoader().setCaption("Modul Nastavení");
    }catch(Exception ex){}
    setKod(res.getString("nastaveni"));
    setNazev(res.getString("Nastaven"));
    setDlouhyNazev(res.getString("Nastaven_aplikace"));
    setPopis(res.getString("Nastaven_"));
    setSmallIcon(icon1);
    setLargeIcon(icon2);
    // The panel is created only once, and both getHlavniPanel and setJMenuBar rely on it being
    // non-null.
    panel = new NastaveniPanel();
  }

  public ModulePanel getHlavniPanel() {
    return panel;
  }

  public void setJMenuBar(JMenuBar menuBar) {
    panel.setJMenuBar(menuBar);
  }

  public void onRegister(AppManagerNode manager) {
		// This variable is reused for each child. A refused permission throws
		// AccessControlException, and the empty catch absorbs it, so only that child is skipped
		// and the later registrations still run.
		AppModule novyModul = null;

		try {
			// The administrator flag is passed in when the activation-code module is constructed,
			// and the module is built even if its permission check then fails.
			novyModul = new AktivacniKodModul(PostOfficePrava.isAdministrator());
			AccessController.checkPermission(new DBPermission(novyModul.getKod() + "_FULL"));
			novyModul.registrujSe(manager);
		} catch(AccessControlException ex) {}

		// Stredisko and worker settings are offered only when this flag is false; the
		// PodatelnaModul branch below covers the opposite case.
		if (!PostOfficeCustomizations.isCeskaPosta()) {
			try {
				novyModul = new NastaveniStrediskoModul();
				AccessController.checkPermission(new DBPermission(novyModul.getKod() + "_FULL"));
				novyModul.registrujSe(manager);
			} catch(AccessControlException ex) {}

			try {
				novyModul = new NastaveniPracovniciModul();
				AccessController.checkPermission(new DBPermission(novyModul.getKod() + "_FULL"));
				novyModul.registrujSe(manager);
			} catch(AccessControlException ex) {}
		}

		// This module is registered with no permission check whenever this customization flag is
		// set.
		if ( PostOfficeCustomizations.isTrineckeZelezarny() ) {
			novyModul = new NastaveniDatoveSchrankyModul();
			novyModul.registrujSe(manager);
		}

		if (PostOfficeCustomizations.isCeskaPosta()) {
			try {
				novyModul = new PodatelnaModul();
				AccessController.checkPermission(new DBPermission(novyModul.getKod() + "_FULL"));
				novyModul.registrujSe(manager);
			} catch(AccessControlException ex) {
        // In this branch a refused permission is printed rather than silently dropped.
        ex.printStackTrace();
      }
		}

		if (!PostOfficeCustomizations.isCeskaPosta()) {
			// Holds the import permission name so the export module below can be checked against
			// it. It is assigned before the check, so it is set even when import access is
			// refused.
			String importKod = null;
			try {
				AppModule modul = new ImportSettingsModule();
				importKod = modul.getKod() + "_FULL";
				AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
				modul.registrujSe(manager);
			} catch(AccessControlException ex) {}
	
			try {
				AppModule modul = new NastaveniExportuModul();
				// Export settings are checked against the import module's "_FULL" permission, not
				// one derived from their own code, and this block catches and prints any
				// Exception.
				AccessController.checkPermission(new DBPermission(importKod));
        modul.registrujSe(manager);
      } catch(Exception ex) {
        ex.printStackTrace();
      }
      
      try {
        // ScaleModul is registered without any permission check.
        AppModule modul = new ScaleModul();
        modul.registrujSe(manager);
      } catch(AccessControlException ex) {}
      
      // The frank machine module, and the template module below, need their own flag
      // (isUseVyplatniStroj or isDevelop) in addition to the "_FULL" permission.
      if (PostOfficeCustomizations.isUseVyplatniStroj()) {
        try {
          AppModule modul = new FrankMachineModul();
          AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
          modul.registrujSe(manager);
        } catch(AccessControlException ex) {}
      }
      
      if (PostOfficeCustomizations.isDevelop()) {
        try {
          AppModule modul = new TemplateMasterModul();
          AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
          modul.registrujSe(manager);
        } catch(AccessControlException ex) {}
      }

		}

    try {
      // E-mail notification on state change is offered in every customization and depends only on
      // its permission.
      AppModule modul = new ZmenaStavuEmailNotifikaceModul();
      AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
      modul.registrujSe(manager);
    } catch(AccessControlException ex) {}

		if (!PostOfficeCustomizations.isCeskaPosta()) {
			try {
				AppModule modul = new NastaveniDatoveListyModul();
				AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
				modul.registrujSe(manager);
			} catch(AccessControlException ex) {}
		}

		if (PostOfficeCustomizations.isJihomoravskePlynarny()) {
			try {
				// Both modules share one try block, so if the cadastre permission is refused,
				// SpadoveOblastiModul is skipped as well; it has no permission check of its own.
				AppModule modul = new NastaveniKatastrModul();
                                String katastryKod = modul.getKod();
				AccessController.checkPermission(new DBPermission(katastryKod + "_FULL"));
				modul.registrujSe(manager);
                                
                                modul = new SpadoveOblastiModul();
                                modul.registrujSe(manager);
			} catch(AccessControlException ex) {}
		}

    try{
      AppModule modul;
      String login = (String)DefaultApp.getUserInfo().get("login");
      // The database module needs either the login "sysdba" (with whitespace trimmed) or
      // administrator rights, and any exception in this block only skips it.
      if ((login!=null && login.trim().equals("sysdba")) || PostOfficePrava.isAdministrator()) {
        modul = new DatabaseModul();
        modul.registrujSe(manager);
      }
    }catch(Exception ex){}

    AppModule modul;
    // NastaveniPodbarveniModul and NastaveniHeslaModul are registered for every user without a
    // permission check.
    modul = new NastaveniPodbarveniModul();
    modul.registrujSe(manager);

    try {
      modul = new SystemModul();
      AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
      modul.registrujSe(manager);
    } catch(AccessControlException ex) {}
    
    try {
      modul = new SecurityModul();
      AccessController.checkPermission(new DBPermission(modul.getKod() + "_FULL"));
      modul.registrujSe(manager);
    } catch(AccessControlException ex) {}
    
    try{
      String login = (String)DefaultApp.getUserInfo().get("login");
      if ((login!=null && login.trim().equals("sysdba")) || PostOfficePrava.isAdministrator()) {
      }
    }catch(AccessControlException ex){}
    
    modul = new NastaveniHeslaModul();
    modul.registrujSe(manager);
		
		// The backup module depends only on this customization flag, not on a permission.
		if (!PostOfficeCustomizations.isCeskaPosta()) {
			modul = new BackupModule();
			modul.registrujSe(manager);
		}
	}

}
