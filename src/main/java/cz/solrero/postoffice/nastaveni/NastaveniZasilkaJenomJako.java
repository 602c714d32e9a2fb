package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;

/**
 * Zalozka typu zasilky, ktera formular NastaveniZasilka vytvori az pri prvnim zobrazeni (formular
 * nacita ciselne rady, sluzby a pausaly, na panelu s mnoha typy by se jinak vse nacitalo najednou).
 * Do te doby je jen "jako" zalozka s titulkem typu.
 */
public class NastaveniZasilkaJenomJako extends TemplHPanel {

	private int zasilkaId;
	private Integer strediskoId;

	public NastaveniZasilkaJenomJako(String id, String caption, int zasilkaId) {
		this(id, caption, zasilkaId, null);
	}

	/**
	 * @param strediskoId stredisko (P002_ID), null = aktualni stredisko
	 */
	public NastaveniZasilkaJenomJako(String id, String caption, int zasilkaId, Integer strediskoId) {
		super(id, caption);
		this.zasilkaId = zasilkaId;
		this.strediskoId = strediskoId;
	}

	public int getZasilkaId() {
		return zasilkaId;
	}

	/**
	 * Vytvori vnitrni formular, pokud jeste neexistuje.
	 */
	public NastaveniZasilka vytvorNastaveni() {
		// The form is created once; later calls return the same instance.
		if (getInnerTemplate() == null) {
			NastaveniZasilka nastaveni = new NastaveniZasilka(zasilkaId, strediskoId);
			// The tab caption is restored after setInnerTemplate, so the tab keeps the caption it
			// was created with.
			String caption = getCaption();
			setInnerTemplate(nastaveni);
			if (caption != null) {
				setCaption(caption);
			}
		}
		return (NastaveniZasilka) getInnerTemplate();
	}

	/**
	 * Both show and activate create the form first, so either can be the first entry point.
	 */
	public void show(String positionString, ShowContext context) {
		vytvorNastaveni();
		super.show(positionString, context);
	}

	public void activate() {
		vytvorNastaveni();
		super.activate();
	}
}
