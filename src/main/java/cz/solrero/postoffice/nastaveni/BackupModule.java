/*
 * Defines the backup settings module: the constructor sets its code, names and two icons, then
 * builds one BackupPanel that serves as its main panel.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

public class BackupModule extends AbstractAppModule {
    private final String iconSmallResource = "/resource/img/export16.png";
    private final String iconLargeResource = "/resource/img/export32.png";

    BackupPanel panel = null;

    public BackupModule() {
        this.setKod("nastaveni.backup");
        this.setNazev("Zálohování");
        this.setDlouhyNazev("Zálohování");
        this.setPopis("Zálohování");
        // The leading slash makes each icon path absolute from the classpath root, not relative to
        // this class's package.
        this.setSmallIcon(new ImageIcon(this.getClass().getResource(iconSmallResource)));
        this.setLargeIcon(new ImageIcon(this.getClass().getResource(iconLargeResource)));


        // The panel is built once per module, so getHlavniPanel returns this same instance on
        // every call.
        panel = new BackupPanel(this);
    }


    @Override
    public ModulePanel getHlavniPanel() {
        return panel;
    }

    public void onRegister(AppManagerNode node) {
    }
}
