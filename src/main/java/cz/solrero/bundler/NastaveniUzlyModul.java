/*
 * Sets up the node-settings module. The constructor loads the icons and sets the loader caption.
 * It then fills in the code "uzly" and the names and description from "NastaveniUzlyModul." keys,
 * and builds the single NastaveniUzlyPanel that getHlavniPanel returns and setJMenuBar forwards
 * to.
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
 * Application module for node settings.
 *
 */
public class NastaveniUzlyModul extends AbstractAppModule {

	protected Icon icon1;
	protected Icon icon2;

	NastaveniUzlyPanel panel = null;

	public NastaveniUzlyModul() {
		icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));
		icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));

		// If setting the caption fails, the error is ignored and construction goes on.
		try {
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {
		}

		// NastaveniUzlySKModul sets the same code "uzly".
		setKod("uzly");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		setPopis(getMessage("popis"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		// Built once here, so setJMenuBar never meets a null panel after construction.
		panel = new NastaveniUzlyPanel();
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
		return BundlerI18nMessage.getInstance().getMessage("NastaveniUzlyModul."+key);
	}
}
