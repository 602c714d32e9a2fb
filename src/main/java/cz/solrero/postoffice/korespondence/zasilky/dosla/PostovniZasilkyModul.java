/*
 * Defines the postal-items module with code kores, which shows a PostovniZasilkyPanel built once
 * in the constructor. getHlavniPanel returns that panel and setJMenuBar passes the menu bar to it.
 * activate and onRegister do nothing, so this class never calls init or activate on the panel.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class PostovniZasilkyModul extends MasterModul {

	protected Icon icon1 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/korespondence16.png"));

	protected Icon icon2 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/korespondence32.png"));

	public PostovniZasilkyModul() {
		setKod("kores");
		setNazev("Poštovní zásilky");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);

		// An Exception while setting the loader caption is discarded without output, so
		// construction goes on to create the panel.
		try {
			Loader.getLoader().setCaption("Modul " + getNazev());
		} catch (Exception ex) {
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
	}
}
