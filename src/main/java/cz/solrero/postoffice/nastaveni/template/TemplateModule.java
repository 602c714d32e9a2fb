/*
 * Defines the general template settings module. The constructor sets its code, names and icons and
 * builds its TemplatePanel right away, and getHlavniPanel returns that one instance. onRegister
 * adds nothing beneath it, and TemplateMasterModul registers it as a child.
 */
package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul pro nastavení šablon.
 *
 */
public class TemplateModule extends AbstractAppModule {

// PROMENNE
    /* definice modulu */
    final private String iconSmallResource = "/resource/img/postoffice16.png";
    final private String iconLargeResource = "/resource/img/postoffice32.png";

    TabbedModulePanel panel = null;

    public TemplateModule() {
        super();
        this.setKod("nastaveni.sablon.sablona");
        this.setNazev("Nastavení šablon");
        this.setDlouhyNazev("Nastavení šablon");
        this.setPopis("Nastavení šablon");

        // If an icon path is not found, getResource returns null and building the ImageIcon fails,
        // which aborts the constructor.
        this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
        this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));

        panel = new TemplatePanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode yourParent) {
    }

} // TemplateModule
