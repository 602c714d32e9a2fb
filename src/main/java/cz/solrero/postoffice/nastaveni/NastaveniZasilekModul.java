/*
 * Registers the consignment settings module under the code "nastaveni.zasilky", with its names,
 * description and small and large icons. Its main panel is a NastaveniZasilekPanel built in centre
 * mode.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class NastaveniZasilekModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/korespondence16.png";
    private final String iconLargeResource = "/resource/img/korespondence32.png";
    TabbedModulePanel panel = null;

    public NastaveniZasilekModul() {
        setKod("nastaveni.zasilky");
        setNazev("Nastavení zásilek");
        setDlouhyNazev("Nastavení zásilek");
        setPopis("Nastavení zásilek");
        // The icons are loaded from the classpath while the module is being constructed.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        // The panel is created eagerly, but its init() is not called here.
        panel = new NastaveniZasilekPanel(this, true);
    }
    
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {        
    }
}
