/*
 * Registers the module under the code nastaveni.podbarveni with its display names, small and large
 * icons loaded from class-path resources, and one NastaveniPodbarveniPanel created in the
 * constructor and returned by getHlavniPanel.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;

import javax.swing.ImageIcon;

/** Modul pro nastaveni podbarveni. */
public class NastaveniPodbarveniModul extends AbstractAppModule
{
    private final String iconSmallResource = "/resource/img/16_nast barev.png";
    private final String iconLargeResource = "/resource/img/32_nast barev.png";

    NastaveniPodbarveniPanel panel=null;
    /** Creates a new instance of NastaveniPodbarveniModul */
    public NastaveniPodbarveniModul()
    {
        super();
        setKod("nastaveni.podbarveni");
        setNazev("Nastavení barev");
        setDlouhyNazev("Nastavení barev");
        setPopis("Nastavení barev");
        
        // getResource yields null for a missing image, and ImageIcon then throws, so a missing
        // icon stops the module from being created.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
        setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        panel = new NastaveniPodbarveniPanel(this);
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
