/*
 * Registers the System module with the application manager. The constructor sets its code, names,
 * description and two classpath icons, and builds one SystemPanel that getHlavniPanel returns on
 * every call.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul System: informace o prostredi aplikace (verze, Java, databaze, konfiguracni soubory).
 */
public class SystemModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/16_nastruzne.png";
    private final String iconLargeResource = "/resource/img/32_nastruzne.png";

    SystemPanel panel = null;

    public SystemModul() {
        setKod("nastaveni.system");
        setNazev("Systém");
        setDlouhyNazev("Systém");
        setPopis("Informace o systému");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

        panel = new SystemPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * No per-node setup is needed; the panel is already built in the constructor.
     */
    public void onRegister(AppManagerNode node) {
    }
}
