/*
 * Defines an application module with a fixed code, names and description, plus small and large
 * icons loaded from classpath resources. It builds its ZpravyKOdeslaniPanel once, in the
 * constructor, and getHlavniPanel returns that same instance on every call; registration adds
 * nothing.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul pro práci se zprávami k odeslání
 *
 */
public class ZpravyKOdeslaniModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/podatelna/kodeslani16.png";
    private final String iconLargeResource = "/resource/img/podatelna/kodeslani32.png";
    TabbedModulePanel panel = null;

    public ZpravyKOdeslaniModul() {
        setKod("emailroom.kodesdlani");
        setNazev("Zprávy k odeslání");
        setDlouhyNazev("Zprávy k odeslání");
        setPopis("Zprávy k odeslání");
        setSmallIcon(new javax.swing.ImageIcon(this.getClass().getResource(iconSmallResource)));
        setLargeIcon(new javax.swing.ImageIcon(this.getClass().getResource(iconLargeResource)));

        // Created eagerly, so the panel exists before the module is registered; its init is not
        // called here.
        panel = new ZpravyKOdeslaniPanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {
    }
}
