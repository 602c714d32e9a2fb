/*
 * Describes the franking machine settings module to the application manager by setting its code,
 * display names and description and loading small and large icons from classpath images. The
 * constructor builds one FrankMachinePanel, handing it this module, and getHlavniPanel returns
 * that same instance each time.
 */
package cz.solrero.postoffice.nastaveni.frankmachine;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class FrankMachineModul extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/16_nastfrank.png";
    private final String iconLargeResource = "/resource/img/32_nastfrank.png";
    TabbedModulePanel panel = null;

    public FrankMachineModul() {
        super();
        setKod("nastaveni.frankovaciStroj");
        setNazev("Nastavení frankovacího stroje");
        setDlouhyNazev("Nastavení frankovacího stroje");
        setPopis("Nastavení frankovacího stroje");
        try {
            setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        } finally {
        }
        try {
            setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        } finally {
        }
        // The panel receives this module, so it is created only after the code, names and icons
        // are set.
        panel = new FrankMachinePanel(this);
    }

    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {
    }
}
