/*
 * Registers an application module with code elmailroom.fronta, its names and icons, and a tabbed
 * main panel built once in the constructor.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class DoruceneZpravyModul extends AbstractAppModule {

    public static final String TYP_IDENTIFIER = "ED";

    private final String iconSmallResource = "/resource/img/podatelna/dorucene_zpravy16.png";
    private final String iconLargeResource = "/resource/img/podatelna/dorucene_zpravy32.png";

    TabbedModulePanel panel = null;

    public DoruceneZpravyModul() {
        setKod("elmailroom.fronta");
        setNazev("Doručené zprávy");
        setDlouhyNazev("Fronta zpráv k přijetí");
        setPopis("Fronta zpráv k přijetí");

        // The leading slash makes getResource resolve from the classpath root. If the image is
        // missing, ImageIcon throws a NullPointerException and construction fails.
        setSmallIcon(new ImageIcon(getClass().getResource(this.iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(this.iconLargeResource)));
        panel = new DoruceneZpravyPanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    /**
     * Registers no child modules.
     */
    public void onRegister(AppManagerNode node) {
    }

}
