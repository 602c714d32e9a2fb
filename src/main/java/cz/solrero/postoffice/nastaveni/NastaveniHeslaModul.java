/*
 * Registers the password-change module under the code "nastaveni.hesla" with its names and icons.
 * The constructor builds the NastaveniHeslaPanel once, and getHlavniPanel always returns it.
 * onRegister is empty, so adding the module to a node needs nothing else.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class NastaveniHeslaModul extends AbstractAppModule {
    
    private final String iconSmallResource = "/resource/img/uzivatele16.png";
    private final String iconLargeResource = "/resource/img/uzivatele32.png";
    
    public NastaveniHeslaModul() {
        setKod("nastaveni.hesla");
        setNazev("Nastavení hesla");
        setDlouhyNazev("Nastavení hesla");
        setPopis("Nastavení hesla");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new NastaveniHeslaPanel(this);

    }

    public void onRegister(AppManagerNode node) {
    }
    
    NastaveniHeslaPanel panel = null;
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
