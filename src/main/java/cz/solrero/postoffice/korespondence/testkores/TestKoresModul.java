/*
 * Sets up a test module whose main panel is a correspondence panel with four tabs. Two actions are
 * bound to the panel by shipment type: "DZ" and "Z". Each action is given this module and the
 * string "test" or "test2", which match the two public methods below.
 */
package cz.solrero.postoffice.korespondence.testkores;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.KorespModulePanel;
import cz.solrero.tools.SPAction;

import javax.swing.ImageIcon;

public class TestKoresModul extends AbstractAppModule{

  private final String iconSmallResource =  "/resource/img/podatelna/nastaveni16.png";
  private final String iconLargeResource =  "/resource/img/podatelna/nastaveni32.png";

  KorespModulePanel panel = null;


  public TestKoresModul() {
    setKod("test.kores");
    setNazev("Test Kores");
    setDlouhyNazev("Test Kores");
    setPopis("Test Kores");

    setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
    setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));

    // The tab flags are joined with bitwise OR into one int, which selects the main, addressee,
    // sender and shipment-contents tabs.
    panel = new KorespModulePanel(KorespModulePanel.TAB_MAIN | KorespModulePanel.TAB_ADRESAT | KorespModulePanel.TAB_ODESILATEL
                                  | KorespModulePanel.TAB_OBSAH_ZASILKY);
    panel.setOsoba(new Integer(2));
    SPAction action = new SPAction(this,"test", "Dosla Posta", 6546,654, "print32.png", "print16.png");
    System.out.println("action="+action);
    panel.addUIActionSourceForType("DZ",action);
    action = new SPAction(this,"test2", "Zasilka", 65, 64, "print32.png", "print16.png");
    panel.addUIActionSourceForType("Z",action);
    System.out.println("action="+action);

    // compile runs last, after the person and both type actions are set on the panel.
    panel.compile();

  }

 public void test(){
   System.out.println("Dosla Posta");
 }

 public void test2(){
    System.out.println("Zasilak");
  }

  public void onRegister(AppManagerNode node) {
  }


  @Override
  public ModulePanel getHlavniPanel() {
    // Returns the panel that the constructor built, so it is the same instance on every call.
    return panel;
  }


}
