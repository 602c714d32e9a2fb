/*
 * Registers the discarded-messages view as an application module under the code
 * emailroom.vyrazene, with its names, description and icons loaded from classpath resources. The
 * constructor creates one VyrazeneZpravyPanel, and getHlavniPanel returns that same instance on
 * every call.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class VyrazeneZpravyModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/podatelna/zamitnute_zpravy16.png";
    private final String iconLargeResource = "/resource/img/podatelna/zamitnute_zpravy16.png";
    TabbedModulePanel panel = null;

    public VyrazeneZpravyModul() {
        setKod("emailroom.vyrazene");
        setNazev("Vyřazené zprávy");
        setDlouhyNazev("Vyřazené zprávy");
        setPopis("Vyřazené zprávy");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new VyrazeneZpravyPanel(this);

    }

    /**
     * Registration needs no setup for this module.
     */
    public void onRegister(AppManagerNode node) {
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
