package cz.solrero.postoffice.nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Posluchac editoru a zaskrtavacich poli CislovaniPanelu: kazda zmena panel ulozi. Ulozeni se
 * odlozi az za ostatni obsluhu udalosti (ta upravuje stav sousednich poli), a vice zmen v ramci
 * jedne udalosti se ulozi jen jednou.
 */
class SaveHandler implements ActionListener, ChangeListener {

	private CislovaniPanel panel;

	private boolean naplanovano = false;

	public SaveHandler(CislovaniPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		naplanujUlozeni();
	}

	public void stateChanged(ChangeEvent e) {
		naplanujUlozeni();
	}

	/**
	 * Synchronized with the block in run, which clears the same flag.
	 */
	private synchronized void naplanujUlozeni() {
		if (naplanovano) {
			return;
		}
		naplanovano = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				synchronized (SaveHandler.this) {
					// The flag is cleared before saving, so a change made during save schedules
					// one more save instead of being lost.
					naplanovano = false;
				}
				panel.save();
			}
		});
	}
}
