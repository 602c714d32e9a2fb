/*
 * Sets up the Slovak node-settings module. It has the same setup as NastaveniUzlyModul, but its
 * texts come from "NastaveniUzlySKModul." keys and its panel is a NastaveniUzlySKPanel with
 * separate HSS and OSS tabs. getHlavniPanel returns that panel, and setJMenuBar forwards to it.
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

/**
 * Application module for Slovak node settings.
 *
 */
public class NastaveniUzlySKModul extends AbstractAppModule {

	protected Icon icon1;
	protected Icon icon2;

	NastaveniUzlySKPanel panel = null;

	public NastaveniUzlySKModul() {
		icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));
		icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));

		// A caption failure is swallowed so the module still registers.
		try {
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {
		}

		// This is the same module code as NastaveniUzlyModul.
		setKod("uzly");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		setPopis(getMessage("popis"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		// The panel is created once here; setJMenuBar depends on it being non-null.
		panel = new NastaveniUzlySKPanel();
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AppModule#getHlavniPanel()
	 */
	public ModulePanel getHlavniPanel() {
		return panel;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AppModule#activate()
	 */
	public void activate() {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AppModule#setJMenuBar(javax.swing.JMenuBar)
	 */
	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AbstractAppModule#onRegister(cz.solrero.appmanager.AppManagerNode)
	 */
	@Override
	public void onRegister(AppManagerNode node) {
	}

	//LOcal methods

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniUzlySKModul."+key);
	}
}
