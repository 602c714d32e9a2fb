/*
 * Defines the e-mail module. The constructor sets the code, names and icons and builds a
 * ZasilkyPanel, and activate initialises that panel only on the first call. getHlavniPanel returns
 * the panel, setJMenuBar forwards the menu bar to it, and onRegister adds nothing.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.application.Loader;
import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyModul;
import cz.solrero.postoffice.korespondence.zasilky.ZasilkyPanel;

import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class EmailModul extends MasterModul {

	protected Icon icon1 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/email16.png"));

	protected Icon icon2 = new ImageIcon(ZasilkyModul.class
			.getResource("/resource/img/email32.png"));

	public EmailModul() {
		setKod("koresEmail");
		setNazev("E-mail");
		setDlouhyNazev(getNazev());
		setPopis(getNazev());
		setSmallIcon(icon1);
		setLargeIcon(icon2);

		// A caption failure is ignored without any output.
		try {
			Loader.getLoader().setCaption("Modul " + getNazev());
		} catch (Exception ex) {
		}

		panel = new ZasilkyPanel(this);
	}

	public void activate() {
		// wasActivated is set before init runs, so a failed init is not retried on later calls.
		if (wasActivated)
			return;
		wasActivated = true;

		try {
			panel.init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// panel.activate is queued on the Swing event thread, so it runs after init has returned
		// and after any events already waiting in the queue.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				panel.activate();
			}
		});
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
