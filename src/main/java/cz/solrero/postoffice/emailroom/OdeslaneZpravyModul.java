package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 *
 * Tride funguje jako napojeni na Aplikacni rozhrani. Predstavuje modul, ktery se da disablovat.
 * Poskytuje obsluznou tridu hlavniho pohledu na projekt (zasilky) - OdeslaneZpravyPanel
 *
 */

public class OdeslaneZpravyModul extends AbstractAppModule {
  /**
   * Equals the type code that sending writes to P000_TYP for sent messages.
   */
  public static final String KEY_IDENTIFIER = "EO";

  private final String iconSmallResource = "/resource/img/podatelna/odeslane16.png";
  private final String iconLargeResource = "/resource/img/podatelna/odeslane32.png";
  TabbedModulePanel panel = null;

  public OdeslaneZpravyModul() {
	//obecny nazev modulu
    setKod("emailroom.OdeslaneZpravyModul"); //pro jednoznacnou identifikaci u jinych modulu / nastaveni
    setNazev("Odeslané zprávy"); //nazev, ktery bude v navigacnim panelu
    setDlouhyNazev("Odeslané zprávy"); //nazev, ktery se zobrazi v nejakem panelu s titulkem nahore  
    setPopis("Odeslané zprávy"); 
    // getResource returns null when the icon file is missing, so both icon paths must exist on the
    // classpath.
    setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
    setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
    //zadame odkaz na panel, ktery jako UI module pouzivame.  
    panel = new OdeslaneZpravyPanel(this); 
  }

  /**
   * Returns the panel built in the constructor, always the same instance.
   */
  public ModulePanel getHlavniPanel() {
    return panel;
  }

  public void onRegister(AppManagerNode node) {
  }
}
