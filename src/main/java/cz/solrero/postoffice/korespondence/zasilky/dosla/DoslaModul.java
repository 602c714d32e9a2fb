/*
 * Sets up the incoming-mail module. The constructor sets the code, names and icons, updates the
 * loader caption and builds a PostovniZasilkyPanel. getHlavniPanel returns that panel and
 * setJMenuBar forwards to it. activate does nothing, and onRegister has a new PostovniZasilkyModul
 * register itself with the node it is given.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class DoslaModul extends MasterModul {

	/**
	 * Absolute resource paths, so they resolve from the classpath root rather than relative to
	 * ZasilkyModul's package.
	 */
	protected Icon icon1 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/dosla16.png"));

	protected Icon icon2 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/dosla32.png"));

	public DoslaModul() {
		setKod("koresDosla");
		setNazev("Došlá pošta");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);

		try {
			Loader.getLoader().setCaption("Modul " + getNazev());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		panel = new PostovniZasilkyPanel(this);
	}

	public void activate() {
	}

	public ModulePanel getHlavniPanel() {
		return panel;
	}

	public void setJMenuBar(JMenuBar menuBar) {
		panel.setJMenuBar(menuBar);
	}

 
	public void onRegister(AppManagerNode node) {
		AppModule m;
		m = new PostovniZasilkyModul();
		m.registrujSe(node);
	}
}
