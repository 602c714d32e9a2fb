/*
 * Defines the person-settings application module. The constructor sets its fixed code
 * "nastaveni.osob", its names and its icons, then creates a NastaveniOsobPanel bound to this
 * module, which getHlavniPanel returns.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class NastaveniOsobModul extends AbstractAppModule {

  private final String iconSmallResource="/resource/img/16_nastpracovniku.png";
  private final String iconLargeResource="/resource/img/32_nastpracovniku.png";

  NastaveniOsobPanel panel=null;
  
  public NastaveniOsobModul() {
    setKod("nastaveni.osob");
    setNazev("Nastavení osob");
    setDlouhyNazev("Nastavení osob");
    setPopis("Nastavení osob");
    // Icon paths are resolved through getClass(), so they are looked up relative to the runtime
    // class.
    setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
    setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
    panel=new NastaveniOsobPanel(this);
  }

  public ModulePanel getHlavniPanel() {
    return panel;
  }

  /**
   * Left empty, so no child modules are registered under this one.
   */
  public void onRegister(AppManagerNode manager) {
    
  }

}
