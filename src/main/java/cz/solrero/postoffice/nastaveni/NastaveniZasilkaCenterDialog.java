package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;

/**
 * Dialog s nastavenim jednoho typu zasilky (NastaveniZasilka) pro stredisko. Zmeny se ukladaji
 * primo v jednotlivych castech formulare, dialog ma jen tlacitko Zavrit.
 */
public class NastaveniZasilkaCenterDialog extends CenterDialog {

	NastaveniZasilka nastaveni = null;

	/**
	 * Nastaveni typu zasilky pro aktualni stredisko.
	 */
	public NastaveniZasilkaCenterDialog(int zasilkaId, boolean modal) {
		this(zasilkaId, modal, null);
	}

	/**
	 * @param zasilkaId P911_ID typu zasilky
	 * @param modal modalni dialog
	 * @param strediskoId stredisko (P002_ID), null = aktualni stredisko
	 */
	public NastaveniZasilkaCenterDialog(int zasilkaId, boolean modal, Integer strediskoId) {
		// With no AppManager the dialog has no owner frame.
		super(AppManager.getAppManager() != null ? AppManager.getAppManager().getAppFrame() : null,
				"Nastavení zásilky", modal, CenterDialog.CLOSE);
		nastaveni = new NastaveniZasilka(zasilkaId, strediskoId);
		// The caption is the shipment-type name or the generic fallback set in jbInit.
		if (nastaveni.getCaption() != null) {
			setTitle("Nastavení zásilky - " + nastaveni.getCaption());
		}
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(nastaveni, BorderLayout.CENTER);
		// Fixed size of 700 by 560 pixels, regardless of the form's preferred size.
		setSize(700, 560);
	}

	public NastaveniZasilka getNastaveni() {
		return nastaveni;
	}
}
