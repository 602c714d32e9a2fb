/*
 * Describes an application module with code "nastaveni.importy", using one localized text for its
 * name, long name and description, and small and large icons. Its main panel is a single
 * ImportSettingsPanel built in the constructor.
 */
package cz.solrero.bundler.importy.ui;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import javax.swing.ImageIcon;

public class ImportSettingsModule extends AbstractAppModule {
	private final String iconSmallResource = "/resource/img/bundler16.png";
	private final String iconLargeResource = "/resource/img/bundler32.png";

	TabbedModulePanel panel = null;

	public ImportSettingsModule() {
		setKod("nastaveni.importy");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		setPopis(getMessage("nazev"));
		// Icons are loaded as classpath resources relative to this class.
		setSmallIcon(new ImageIcon(getClass().getResource(iconSmallResource)));
		setLargeIcon(new ImageIcon(getClass().getResource(iconLargeResource)));

		// Built once here; getHlavniPanel() returns this same instance on each call.
		panel = new ImportSettingsPanel(this);
	}

	public void onRegister(AppManagerNode node) {
	}

	public ModulePanel getHlavniPanel() {
		return panel;
	}
	
	private static String getMessage(String code) {
		return BundlerI18nMessage.getInstance().getMessage("ImportSettingsModule." + code);
	}
	
}
