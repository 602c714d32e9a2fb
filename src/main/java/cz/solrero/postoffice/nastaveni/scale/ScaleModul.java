/*
 * Describes the scale-settings module to the application manager. The constructor sets its code,
 * names, description and its 16 and 32 px icons from classpath resources, and creates the
 * ScalePanel that getHlavniPanel returns.
 */
package cz.solrero.postoffice.nastaveni.scale;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;

import javax.swing.ImageIcon;

public class ScaleModul extends AbstractAppModule {

	private final String iconSmallResource = "/resource/img/16_nastvahy.png";
	private final String iconLargeResource = "/resource/img/32_nastvahy.png";
	TabbedModulePanel panel = null;

	public ScaleModul() {
		setKod("nastaveni.scale");
		setNazev("Nastavení váhy");
		setDlouhyNazev("Nastavení váhy");
		setPopis("Nastavení váhy");
		setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
		setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));
		panel = new ScalePanel(this);
	}

	@Override
	public ModulePanel getHlavniPanel() {
		return panel;
	}

	/**
	 * Registration does nothing, so all setup happens in the constructor.
	 */
	public void onRegister(AppManagerNode rootNode) {
	}

}
