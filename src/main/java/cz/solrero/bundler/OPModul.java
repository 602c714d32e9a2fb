/*
 * Sets up the mailing module. The constructor loads the icons and sets the loader caption. It then
 * fills in the code "mailing" and the names from "OPModul." keys, and builds the OPPanel that
 * getHlavniPanel returns and setJMenuBar forwards to. Unlike the other modules shown, activate
 * does work: it moves the mailings data source to its last row.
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
 * Application module for mailings.
 *
 */
public class OPModul extends AbstractAppModule {

	protected Icon icon1;
	protected Icon icon2;

	OPPanel panel = null;

	public OPModul() {
		icon1 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler16.png"));
		icon2 = new ImageIcon(OPModul.class.getResource("/resource/img/bundler32.png"));

		// A caption failure is swallowed so the module is still built.
		try {
			Loader.getLoader().setCaption(getMessage("caption"));
		} catch (Exception ex) {
		}

		setKod("mailing");
		setNazev(getMessage("nazev"));
		setDlouhyNazev(getMessage("nazev"));
		setPopis(getMessage("nazev"));
		setSmallIcon(icon1);
		setLargeIcon(icon2);
		panel = new OPPanel();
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
		try{
			// Runs on every activation; any exception is printed and swallowed so activation still
			// finishes.
			BundlerDataSource.mailingyDS(false).last();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AppModule#setJMenuBar(javax.swing.JMenuBar)
	 */
	public void setJMenuBar(JMenuBar menuBar) {
		// The panel is built in the constructor, so this forwards to a non-null panel.
		panel.setJMenuBar(menuBar);
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AbstractAppModule#onRegister(cz.solrero.appmanager.AppManagerNode)
	 */
	@Override
	public void onRegister(AppManagerNode node) {
	}

	//local ------------------------------------------

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("OPModul."+key);
	}

}
