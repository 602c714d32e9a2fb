package cz.solrero.postoffice.nastaveni.datoveschranky;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Modul nastaveni datovych schranek: adresa webove sluzby (wsds.base.url), proxy server a
 * prihlasovaci udaje schranek jednotlivych stredisek (tabulka P018WSDS).
 */
public class NastaveniDatoveSchrankyModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/ds_logo16.png";
    private final String iconLargeResource = "/resource/img/ds_logo32.png";

    TabbedModulePanel panel = null;

    public NastaveniDatoveSchrankyModul() {
        // The code matches the prefix of the template keys the panel builds, for example
        // "nastaveni.datoveSchranky.form".
        setKod("nastaveni.datoveSchranky");
        setNazev("Datové schránky");
        setDlouhyNazev("Nastavení datových schránek");
        setPopis("Nastavení datových schránek");
        // NastaveniModul registruje tento modul bez osetreni vyjimek, chybejici ikona proto
        // nesmi konstrukci zastavit
        URL small = getClass().getResource(iconSmallResource);
        URL large = getClass().getResource(iconLargeResource);
        if (small != null) {
            setSmallIcon(new ImageIcon(small));
        }
        if (large != null) {
            setLargeIcon(new ImageIcon(large));
        }

        // Built once here, so getHlavniPanel always hands out the same panel instance.
        panel = new NastaveniDatoveSchrankyPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * Adds nothing under the parent node.
     */
    public void onRegister(AppManagerNode parentNode) {
    }
}
