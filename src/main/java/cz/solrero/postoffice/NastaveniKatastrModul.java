/*
 * Declares an application module with its code, names and two classpath icons. Its single
 * NastaveniKatastrPanel is created once, in the constructor, and getHlavniPanel returns that panel
 * each time.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class NastaveniKatastrModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/16_nastruzne.png";
    private final String iconLargeResource ="/resource/img/32_nastruzne.png";

    NastaveniKatastrPanel panel = null;

    public NastaveniKatastrModul() {
        setKod("nastaveni.katastr");
        setNazev("Nastavení katastrů");
        setDlouhyNazev("Nastavení Katastrů");
        setPopis("Nastavení Katastrů");

        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

        // The panel receives this module, so the module's setters have already run before the
        // panel is built.
        panel = new NastaveniKatastrPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }


    /**
     * Registration needs no extra work for this module.
     */
    public void onRegister(AppManagerNode node) {
    }

}
