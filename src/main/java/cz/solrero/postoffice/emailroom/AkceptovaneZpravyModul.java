/*
 * Application module for accepted messages. The constructor sets its code, Czech labels and
 * classpath icons, and creates the AkceptovaneZpravyPanel once; getHlavniPanel returns that same
 * instance. onRegister does nothing.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

/**
 * Tento modul slouzi ke zobrazeni akceptovanych zprav
 */
public class AkceptovaneZpravyModul extends AbstractAppModule
{
	private final String iconSmallResource = "/resource/img/podatelna/akceptovane_zpravy16.png";
	private final String iconLargeResource = "/resource/img/podatelna/akceptovane_zpravy32.png";

	TabbedModulePanel panel = null;	

	public AkceptovaneZpravyModul()
    {
    	setKod( "akceptovaneZpravy" );
        setNazev( "Akceptované zprávy" );
        setDlouhyNazev( "Akceptované zprávy" );
        setPopis( "Akceptované zprávy" );
        // ImageIcon(URL) throws on a null URL, so both icon files must be on the classpath or
        // constructing the module fails.
        setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
		setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
        // The panel is created eagerly and given this module, so the same panel object is returned
        // every time.
        panel = new AkceptovaneZpravyPanel(this);
    }    
	
	public void onRegister( AppManagerNode node )
    {
    }

    @Override
    public ModulePanel getHlavniPanel()
    {
        return panel;
    }
}
