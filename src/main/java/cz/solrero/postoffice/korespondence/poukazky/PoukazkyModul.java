/*
 * Application module "Poukázky" with code "koresPouk" that sets its names and its 16- and 32-pixel
 * icons, shows a loader caption and creates a PoukazkyPanel as its main panel. Both getHlavniPanel
 * and setJMenuBar work on that one panel.
 */
package cz.solrero.postoffice.korespondence.poukazky;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class PoukazkyModul extends AbstractAppModule {
	
	/**
	 * Icons are loaded as classpath resources through ZasilkyModul's class.
	 */
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/poukazka16.png"));
	protected Icon icon2 = new ImageIcon(ZasilkyModul.class.getResource("/resource/img/poukazka32.png"));
	
	TabbedModulePanel panel = null;

	public PoukazkyModul() {
		setKod("koresPouk");
		setNazev("Poukázky");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);
	    // Any exception from setting the loader caption is swallowed, so construction still goes
	    // on to create the panel.
	    try {
	        Loader.getLoader().setCaption("Modul " + getNazev());
	    } catch (Exception ex) {}
		panel = new PoukazkyPanel(this);
	}
			
	public ModulePanel getHlavniPanel() {
		return panel;
	}

	/**
	 * Hands the menu bar straight to the panel created in the constructor.
	 */
	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

	public void onRegister(AppManagerNode node) {
	}

}
