/*
 * Application module for data-sheet settings. The constructor sets its code, names, description
 * and small and large icons from classpath images. It then builds its NastaveniDatoveListyPanel
 * straight away, passing itself as the owning module. getHlavniPanel returns that same panel each
 * time, and onRegister does nothing.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul nastaveni datovych listu.
 */
public class NastaveniDatoveListyModul extends AbstractAppModule{
    private final String iconSmallResource = "/resource/img/16_nastdatlistu.png";
    private final String iconLargeResource = "/resource/img/32_nastdatlistu.png";

    TabbedModulePanel panel = null;
        
    public NastaveniDatoveListyModul() {
        setKod("nastaveni.datoveListy");
        setNazev("Nastavení datových listů");
        setDlouhyNazev("Nastavení datových listů");
        setPopis("Nastavení datových listů");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

        // The panel is created eagerly, so getHlavniPanel returns it from the moment construction
        // finishes.
        panel = new NastaveniDatoveListyPanel(this);
    }

    
    public ModulePanel getHlavniPanel(){
        return panel;
    }
    
    public void onRegister(AppManagerNode parentNode){
    }
}
