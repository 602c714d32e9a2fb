/*
 * Sets up the print-settings module. The constructor loads the 16- and 32-pixel icons and sets the
 * loader caption. It then fills in the code "tisky" and the names from "NastaveniTiskModul."
 * message keys, and builds the one NastaveniTiskPanel that getHlavniPanel returns and setJMenuBar
 * forwards to.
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
 * Application module for print settings.
 *
 */
public class NastaveniTiskModul extends AbstractAppModule {

	protected Icon icon1;
	protected Icon icon2;

	NastaveniTiskPanel panel = null;

	public NastaveniTiskModul() {
		// The icons are looked up through OPModul's class, so the images must be reachable from
		// that class's resources.
		icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/tisk16.png"));
		icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/tisk32.png"));

		// If setting the caption fails, the error is swallowed so the module is still built.
		try {
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {
		}

		setKod("tisky");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		// The description reuses the "nazev" key, so it matches the short and long names.
		setPopis(getMessage("nazev"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		// The panel is created once here; setJMenuBar depends on it being non-null.
		panel = new NastaveniTiskPanel();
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

	//Local --------------------------------

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniTiskModul."+key);
	}

}
