/*
 * Describes the import-settings application module. The constructor sets its code
 * nastaveni.importy, its Czech names, and small and large icons loaded from classpath images, then
 * builds the ImportSettingsPanel that getHlavniPanel returns each time.
 */
package cz.solrero.postoffice.importy;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class ImportSettingsModule extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/16_nastimportu.png";
    private final String iconLargeResource = "/resource/img/32_nastimportu.png";
    TabbedModulePanel panel = null;

    public ImportSettingsModule() {
        super();
        setKod("nastaveni.importy");
        setNazev("Nastavení importů");
        setDlouhyNazev("Nastavení importů");
        setPopis("Nastavení importů");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new ImportSettingsPanel(this);
    }

    /**
     * Registration with the app manager node needs no extra work here.
     */
    public void onRegister(AppManagerNode node) {
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }
}
