/*
 * Application module for back-office settings. The constructor sets its code, names, description
 * and small and large icons loaded from classpath images. getHlavniPanel builds a
 * NastaveniBackOfficePanel only on the first request and returns that instance on later calls.
 * onRegister does nothing.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

/**
 * Modul nastaveni backoffice
 */

public class NastaveniBackOfficeModul extends AbstractAppModule{
    private final String iconSmallResource = "/resource/img/16_naststred.png";
    private final String iconLargeResource = "/resource/img/32_naststred.png";

    NastaveniBackOfficePanel modulePanel = null;
    
    public NastaveniBackOfficeModul() {
        setKod("nastaveni.backOffice");
        setNazev("Nastavení Back Office");
        setDlouhyNazev("Nastavení Back Office");
        setPopis("Nastavení Back Office");
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
    }
    
    public ModulePanel getHlavniPanel(){
        // The panel is created once and then reused, so every caller shares one panel and its
        // state.
        if (modulePanel == null){
            modulePanel = new NastaveniBackOfficePanel();
        }
        
        return modulePanel;
    }
    
    public void onRegister(AppManagerNode parentNode){
    }

}
