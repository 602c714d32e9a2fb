/*
 * Registers the worker settings module under the code "nastaveni.pracovnici" with its name,
 * description and two classpath icons. The constructor creates a single NastaveniPracovniciPanel,
 * which getHlavniPanel then returns each time it is called.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class NastaveniPracovniciModul extends AbstractAppModule{
	private final String iconSmallResource  = "/resource/img/16_nastpracovniku.png";
    private final String iconLargeResource  = "/resource/img/32_nastpracovniku.png";

    TabbedModulePanel panel = null;

	public NastaveniPracovniciModul() {
		super();
		setKod( "nastaveni.pracovnici" );
	    setNazev( "Nastavení pracovníků" );
	    setDlouhyNazev( "Nastavení pracovníků" );
	    setPopis( "Nastavení pracovníků" );

	    // If either icon resource is missing, getResource yields null and ImageIcon cannot load
	    // it, so construction fails.
	    setSmallIcon( new ImageIcon( getClass().getResource( iconSmallResource ) ) );
	    setLargeIcon( new ImageIcon( getClass().getResource( iconLargeResource ) ) );

        // The panel is created here once, so every later getHlavniPanel call returns this same
        // instance.
        panel = new NastaveniPracovniciPanel(this);
	}

	public ModulePanel getHlavniPanel() {
		return panel;
	}

	public void onRegister(AppManagerNode node) {
	}


}
