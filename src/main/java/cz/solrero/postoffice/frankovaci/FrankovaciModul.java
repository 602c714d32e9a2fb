package cz.solrero.postoffice.frankovaci;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

/**
 * Application module for franking: registers its code, names, icons and main panel with the
 * application manager.
 */
public class FrankovaciModul extends AbstractAppModule{

  //Ikony pro modul
  private final String iconSmallResource = "/resource/img/16_frankstroj.png";
  private final String iconLargeResource = "/resource/img/32_frankstroj.png";

  //Hlavní panel komponenty
  private FrankovaciPanel panel;

  /**
   * Konstruktor pro komponentu
   */
  public FrankovaciModul() {
    super();

    //Kód komponenty
    this.setKod("frankovani");
    //Název komponenty (krátký)
    this.setNazev("Frankování");
    //Název komponenty (dlouhý)
    this.setDlouhyNazev("Frankování");
    //Popis komponenty
    this.setPopis("Frankování");
    // A missing icon resource only prints the stack trace; the module still builds without that
    // icon.
    try {
      //Malá ikona (16x16 px)
      this.setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
      //Velká ikona (32x32 px)
      this.setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    //panel - hlavní panel komponenty
    panel = new FrankovaciPanel();

  } //end FrankovaciModul

  /**
   * Hlavní panel komponenty
   * @return ModulePanel
   */
  public ModulePanel getHlavniPanel() {
    // The same panel instance is returned every time, created once in the constructor.
    return this.panel;
  }

  //Při registraci modulu
  public void onRegister(AppManagerNode appManagerNode) {
    //Zde je možno provést akci při registraci modulu
  }

} //end FrankovaciModul
