/*
 * Registers the centre-settings module under code nastaveni.strediska with its names, two icons
 * and a NastaveniStrediskoPanel that is built once in the constructor and returned by
 * getHlavniPanel. Under one customization, registration also adds a NastaveniBackOfficeModul to
 * the same node, but only if the caller holds the FULL permission for this module's code.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.security.DBPermission;

import java.security.AccessControlException;
import java.security.AccessController;

import javax.swing.ImageIcon;

/**
 * Popis:
 * Modul pro nastavení strediska
 */

public class NastaveniStrediskoModul extends AbstractAppModule {
  private final String iconSmallResource = "/resource/img/16_naststred.png";
  private final String iconLargeResource = "/resource/img/32_naststred.png";
  TabbedModulePanel panel = null;

  public NastaveniStrediskoModul() {
    setKod("nastaveni.strediska");
    setNazev("Nastavení středisek");
    setDlouhyNazev("Nastavení středisek");
    setPopis("Nastavení středisek");
    // The leading slash makes getResource look up the icon path from the classpath root.
    setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
    setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));
    panel = new NastaveniStrediskoPanel(this);
  }
 
  public ModulePanel getHlavniPanel() {
    return panel;
  }
  public void onRegister(AppManagerNode node) {
    if(PostOfficeCustomizations.isJihomoravskePlynarny()) {
      try {
        AppModule modul = new NastaveniBackOfficeModul();
        // The permission name is the code plus "_FULL", for example "nastaveni.strediska_FULL". A
        // denial throws AccessControlException, which is caught, so the extra module is skipped
        // and onRegister returns normally.
        AccessController.checkPermission(new DBPermission(getKod() + "_FULL"));
        modul.registrujSe(node);
      }
      catch(AccessControlException ex1) {
        // bez opravneni se modul neregistruje
      }
    }
  }
}
