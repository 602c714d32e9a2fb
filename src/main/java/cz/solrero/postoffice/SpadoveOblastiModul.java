/*
 * Application module registered under the code nastaveni.spadoveOblasti. Its main panel is one
 * SpadoveOblastiPanel, built in the constructor with this module as owner and returned on every
 * getHlavniPanel call. Its icons load from classpath resources.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class SpadoveOblastiModul extends AbstractAppModule{

    private final String iconSmallResource = "/resource/img/16_nastruzne.png";
    private final String iconLargeResource = "/resource/img/32_nastruzne.png";
    SpadoveOblastiPanel panel = null;

    public SpadoveOblastiModul(){
        setKod("nastaveni.spadoveOblasti");
        setNazev("Nastavení spádových oblastí");
        setDlouhyNazev("Nastavení spádových oblastí");
        setPopis("Nastavení spádových oblastí");
        setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));
        panel = new SpadoveOblastiPanel(this);
    }

    public void onRegister(AppManagerNode node) {
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
