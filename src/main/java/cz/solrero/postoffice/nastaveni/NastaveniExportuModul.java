/*
 * Registers the export-settings module under the code "nastaveni.export" with its names and icons.
 * The constructor creates the panel once, and getHlavniPanel returns that same panel every time.
 * Registration itself does nothing extra.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class NastaveniExportuModul extends AbstractAppModule {
    
    private final String iconSmallResource = "/resource/img/export16.png";
    private final String iconLargeResource = "/resource/img/export32.png";
    
    public NastaveniExportuModul() {
        setKod("nastaveni.export");
        setNazev("Nastavení exportu");
        setDlouhyNazev("Nastavení exportu");
        setPopis("Nastavení exportu");
        // Icons are loaded from the classpath, so both image files must exist at these paths.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new NastaveniExportuPanel(this);
    }

    public void onRegister(AppManagerNode node) {
    }
    
    NastaveniExportuPanel panel = null;
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
