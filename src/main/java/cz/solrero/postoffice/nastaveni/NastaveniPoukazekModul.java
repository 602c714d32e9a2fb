/*
 * Registers the module under the code nastaveni.poukazky with its display names, two class-path
 * icons and one NastaveniPoukazekPanel built in the constructor, which getHlavniPanel returns
 * every time.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/** Modul pro nastaveni poukazek
 */
public class NastaveniPoukazekModul extends AbstractAppModule
{
    private final String iconSmallResource = "/resource/img/poukazka16.png";
    private final String iconLargeResource = "/resource/img/poukazka32.png";

    /**
     * Typed as TabbedModulePanel, the base class of NastaveniPoukazekPanel.
     */
    TabbedModulePanel panel=null;
    /** Creates a new instance of NastaveniPoukazekModul */
    public NastaveniPoukazekModul()
    {
        super();
        setKod("nastaveni.poukazky");
        setNazev("Nastavení poukázek");
        setDlouhyNazev("Nastavení poukázek");
        setPopis("Nastavení poukázek");
        
        // getResource yields null for a missing image, and ImageIcon then throws, so both icon
        // files must be on the class path.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new NastaveniPoukazekPanel(this);
    }

    public ModulePanel getHlavniPanel() {
        return panel;
    }
    
    /**
     * Registration needs no extra work.
     */
    public void onRegister(AppManagerNode modul) {
        //nic
    }


}
