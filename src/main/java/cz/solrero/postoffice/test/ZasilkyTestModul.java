/*
 * Defines a module with its code, names, description and two icons from classpath resources, and
 * builds its tabbed panel once in the constructor. getHlavniPanel returns that same instance on
 * every call, and registration does nothing.
 */
package cz.solrero.postoffice.test;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Testovaci modul pro zasilky
 *
 */
public class ZasilkyTestModul extends AbstractAppModule {

    private final String iconSmallResource = "/resource/img/adresar16.png";

    private final String iconLargeResource = "/resource/img/adresar32.png";

    TabbedModulePanel panel = null;

    /**
     * Konstruktor testovaciho modulu zasilek.
     */
    public ZasilkyTestModul() {
        setKod("zasilky.test");
        setNazev("Zásilky test");
        setDlouhyNazev("Zásilky test");
        setPopis("Zásilky test");

        // Both images must be on the classpath, because a missing path gives getResource a null
        // URL that is passed straight to ImageIcon.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

        // The panel receives this module, so it is created after the module's names and icons are
        // set.
        panel = new ZasilkyTestPanel(this);

    }

    /**
     * @return hlavni panel modulu
     */
    public ModulePanel getHlavniPanel() {
        return panel;
    }
    
    public void onRegister(AppManagerNode node) {
    }
    

}
