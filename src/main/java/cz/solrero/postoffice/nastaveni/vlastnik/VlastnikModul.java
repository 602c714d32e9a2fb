/*
 * Defines the owner profile module. The constructor sets its code, names and icons and builds its
 * VlastnikPanel right away, and getHlavniPanel returns that same instance. onRegister adds no
 * child nodes.
 */
package cz.solrero.postoffice.nastaveni.vlastnik;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class VlastnikModul extends AbstractAppModule {

// PROMENNE
    /* definice modulu */
    final private String iconSmallResource = "/resource/img/16_podavatel.png";
    final private String iconLargeResource = "/resource/img/32_podavatel.png";

    TabbedModulePanel panel = null;

    public VlastnikModul() {
        super();
        this.setKod("nastaveni.vlastnik");
        this.setNazev("Vlastník");
        this.setDlouhyNazev("Profil vlastníka");
        this.setPopis("Profil vlastníka");

        // An icon path that is not found makes getResource return null, which ImageIcon cannot
        // use, so the constructor fails.
        this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
        this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));

        panel = new VlastnikPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode yourParent) {
    }

} // VlastnikModul
