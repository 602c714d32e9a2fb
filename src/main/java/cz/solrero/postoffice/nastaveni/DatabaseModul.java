/*
 * Settings module for the database, registered under the code "databaze" with small and large
 * icons. It creates its DatabasePanel once in the constructor and returns that same instance as
 * its main panel.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

/**
 Modul nastaveni databaze, vytvari <code>DatabasePanel</code>
*/

public class DatabaseModul extends AbstractAppModule {
    private final String iconSmallResource="/resource/img/16_nastdatabaze.png";
    private final String iconLargeResource="/resource/img/32_nastdatabaze.png";
    
    DatabasePanel panel=null;

    public DatabaseModul() {
        this.setKod("databaze");
        this.setNazev("Databáze");
        this.setDlouhyNazev("Databáze");
        this.setPopis("Databáze");
        // The icons are loaded from the classpath relative to this class.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        
        // The panel is created eagerly and receives this module.
        panel=new DatabasePanel(this);
    }
    
    public void onRegister(AppManagerNode node) {
    }

    public ModulePanel getHlavniPanel(){
        return panel;
    }

}
