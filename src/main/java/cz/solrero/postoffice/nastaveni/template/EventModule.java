/*
 * Defines the event template settings module. The constructor sets its code, names and icons and
 * builds its EventPanel right away, and getHlavniPanel returns that same panel instance on every
 * call. onRegister adds no child nodes.
 */
package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul pro nastavení šablon událostí. Modul má jedno přívětivé okno
 * obsahující hlavní a detailovou tabulku.
 *
 */
public class EventModule extends AbstractAppModule {

// PROMENNE
    /* definice modulu */
    final private String iconSmallResource = "/resource/img/postoffice16.png";
    final private String iconLargeResource = "/resource/img/postoffice32.png";

    TabbedModulePanel panel = null;

    public EventModule() {
        super();
        this.setKod("nastaveni.sablon.udalost");
        this.setNazev("Nastavení událostí");
        this.setDlouhyNazev("Nastavení událostí");
        this.setPopis("Nastavení událostí");

        // The icons are loaded as classpath resources. A path that is not found makes getResource
        // return null, which the ImageIcon constructor cannot use, so building the module fails.
        this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
        this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));

        panel = new EventPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode yourParent) {
    }

} // EventModule
