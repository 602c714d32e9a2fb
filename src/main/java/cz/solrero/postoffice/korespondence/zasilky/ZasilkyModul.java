/*
 * Module for shipments: it sets its code, names and icons and builds a PostovniZasilkyPanel as its
 * main panel. The first activation runs the panel's own activation on the Swing event thread.
 * Registration adds the outgoing and incoming sub-modules under the given branch.
 */
package cz.solrero.postoffice.korespondence.zasilky;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.dosla.DoslaModul;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.OdchoziModul;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class ZasilkyModul extends MasterModul {

  protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/korespondence16.png"));
  protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/korespondence32.png"));

  public ZasilkyModul() {
    // atributy
    setKod("koresZasilky");
    setNazev("Zásilky");
    setDlouhyNazev(getNazev());
    setPopis(getNazev());

    setSmallIcon(icon1);
    setLargeIcon(icon2);

    // Failures to update the loader caption are ignored so that construction goes on.
    try {
      Loader.getLoader().setCaption("Modul " + getNazev());
    } catch (Exception e) {
    }

    // hlavní panel modulu
    panel = new PostovniZasilkyPanel(this);

  }

  public void activate() {
    // The flag makes every call after the first return at once, so panel.activate runs at most
    // once.
    if (wasActivated) {
      return;
    }
    wasActivated = true;

    // invokeLater puts panel.activate on the event dispatch thread after any pending events.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        panel.activate();
      }
    });
  }

  @Override
  public ModulePanel getHlavniPanel() {
    return panel;
  }

  public void setJMenuBar(JMenuBar menuBar) {

    panel.setJMenuBar(menuBar);
  }

  /**
   * OdchoziModul is registered before DoslaModul, each under the same branch.
   */
  public void onRegister(AppManagerNode branch) {

    // registrace sub-modulů
    AppModule m = new OdchoziModul();
    m.registrujSe(branch);
    m = new DoslaModul();
    m.registrujSe(branch);

  }

}
