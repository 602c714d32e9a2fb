/*
 * Registers the module "nastaveni.REP" with its name, description and small and large icons. The
 * constructor creates one NastaveniREPPanel, and getHlavniPanel always returns that same instance.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class NastaveniREPModul extends AbstractAppModule {

    /**
     * Classpath paths of the icons loaded in the constructor.
     */
    private final String iconSmallResource = "/resource/img/16_po_rep.png";
    private final String iconLargeResource = "/resource/img/32_po_rep.png";
    TabbedModulePanel panel = null;

    public NastaveniREPModul() {
        setKod("nastaveni.REP");
        setNazev("Nastavení REP");
        setDlouhyNazev("Nastavení REP");
        setPopis("Nastavení REP");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        // The panel is created once, eagerly, with this module as its owner.
        panel = new NastaveniREPPanel(this);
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
