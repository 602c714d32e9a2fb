/*
 * Registers the service-email queue as an application module under the code elmailroom.fronta,
 * with its names, description and two icons loaded from classpath resources. The constructor
 * creates one SluzebniEmailPanel up front, and getHlavniPanel returns that same instance on every
 * call.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class SluzebniEmailModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/podatelna/dorucene_zpravy16.png";
    private final String iconLargeResource = "/resource/img/podatelna/dorucene_zpravy32.png";
    TabbedModulePanel panel = null;

    public SluzebniEmailModul() {
        setKod("elmailroom.fronta");
        setNazev("Služební e-maily");
        setDlouhyNazev("Služební e-maily");
        setPopis("Služební e-maily");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        // The panel is given this module and is built once for each module instance.
        panel = new SluzebniEmailPanel(this);

    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {
    }
}
