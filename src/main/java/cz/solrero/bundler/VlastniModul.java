/*
 * Application module for the owner settings. The constructor sets the caption, the code
 * "vlastnik", the names and the icons, then creates the panel that getHlavniPanel returns.
 */
package cz.solrero.bundler;

import cz.solrero.application.Loader;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class VlastniModul extends AbstractAppModule {

	VlastnikPanel panel = null;

	/**
	 * Icons are loaded through OPModul's class resources using absolute paths.
	 */
	protected Icon icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/nastavenivlastnika16.png"));
	protected Icon icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/nastavenivlastnika32.png"));

	public VlastniModul() {
		try {
			// A failure to set the loader caption is ignored, so the module is still constructed.
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {

		}
		setKod("vlastnik");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		setPopis(getMessage("nazev"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		panel = new VlastnikPanel();
	}

	public ModulePanel getHlavniPanel() {
		return panel;
	}

	public void activate() {}

	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

	public void onRegister(AppManagerNode node) {}

	/**
	 * Message keys get the prefix "VlastniModul.", for example "VlastniModul.nazev".
	 */
	private static String getMessage(String code) {
		return BundlerI18nMessage.getInstance().getMessage("VlastniModul." + code);
	}
}
