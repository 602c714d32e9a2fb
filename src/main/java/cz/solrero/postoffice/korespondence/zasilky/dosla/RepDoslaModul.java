/*
 * Defines the REP incoming-mail module, whose short name REP differs from its long name, and
 * builds a RepDoslaPanel titled with that long name. getHlavniPanel and setJMenuBar work on that
 * panel, while activate and onRegister do nothing.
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

public class RepDoslaModul extends MasterModul {

	protected Icon icon1 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/16_po_rep_prijata.png"));

	protected Icon icon2 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/32_po_rep_prijata.png"));

	/**
	 * Hides the panel field inherited from MasterModul, so getHlavniPanel and setJMenuBar in this
	 * class use this RepDoslaPanel.
	 */
	private RepDoslaPanel panel;

	public RepDoslaModul() {
		setKod("koresRepDosla");
		setNazev("REP");
		setDlouhyNazev("REP - Došlá pošta");
		// Popis takes the short name REP, not the long name set just above.
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);

		try {
			Loader.getLoader().setCaption("Modul " + getNazev());
		} catch (Exception ex) {
		}

		panel = new RepDoslaPanel(this, "REP - Došlá pošta");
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
