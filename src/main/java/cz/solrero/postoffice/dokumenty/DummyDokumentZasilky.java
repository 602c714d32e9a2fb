/*
 * Placeholder document of type empty whose name and toString both give the same fixed prompt text.
 */
package cz.solrero.postoffice.dokumenty;

public class DummyDokumentZasilky extends DokumentZasilky {

	public DummyDokumentZasilky() {
		super();
		setNazev("Klepnutím sem přiložíte k zásilce dokumenty");
		setTyp("empty");
	}
	
    public String toString() {
        return "Klepnutím sem přiložíte k zásilce dokumenty";
    }
    
}
