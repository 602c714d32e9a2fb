/*
 * Root module of the PSČ check application. It sets its captions and small icon, registers three
 * child modules under the node it is given, and then calls CheckPSCMainApp.unserialize. Its main
 * panel is created on first request and reused afterwards.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CheckRootAppModule  extends AbstractRootModule {

  ModulePanel rootPanel;
    protected Icon icon = new ImageIcon(NastaveniModul.class.getResource(

      "/resource/img/checkpsc/checkPSC16.png"));
  

  public CheckRootAppModule() {
    super();

    setPopis("Check PSČ");
    setDlouhyNazev("Check PSČ");
    setNazev("Hlavní zástupci");
    setSmallIcon(icon);
  }

  /**
   * The three children are registered on the node before unserialize runs.
   */
  public void onRegister(AppManagerNode node) {
      (new CheckModul()).registrujSe(node);
      (new SingleAdressModul()).registrujSe(node);
      (new NastaveniModul()).registrujSe(node);

      CheckPSCMainApp.unserialize();
  }

  /**
   * Builds the CheckRootAppPanel on the first call and returns that same instance on every later
   * call.
   */
  public ModulePanel getHlavniPanel() {
      if(rootPanel == null)
          rootPanel = new CheckRootAppPanel();
      return rootPanel;
  }

    public void activate() {
        super.activate();
    }
}
