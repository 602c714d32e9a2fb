/*
 * Sets up the configuration-options module. The constructor loads the icons and sets the loader
 * caption. It then fills in the code "nastaveni.vlastnosti", a short name, a separate long name
 * from "dlouhyNazev", and a description. It also builds the NastaveniVlastnostiPanel that
 * getHlavniPanel returns and setJMenuBar forwards to.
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
 * Application module for configuration options.
 *
 */
public class NastaveniVlastnostiModul extends AbstractAppModule {

	protected Icon icon1;
	protected Icon icon2;

	NastaveniVlastnostiPanel panel = null;

	public NastaveniVlastnostiModul() {
		icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));
		icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));

		// A failure to set the caption is ignored so construction continues.
		try {
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {
		}

		setKod("nastaveni.vlastnosti");
		setNazev(getMessage("nazev"));
		// Unlike the other modules shown, this one takes its long name from its own key rather
		// than reusing "nazev".
		setDlouhyNazev(getMessage("dlouhyNazev"));
		setPopis(getMessage("popis"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		// The panel is created once; setJMenuBar depends on it being non-null.
		panel = new NastaveniVlastnostiPanel();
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
	public void onRegister(AppManagerNode appManagerNode) {
	}

	//Local -----------------------------------

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniVlastnostiModul."+key);
	}

}
