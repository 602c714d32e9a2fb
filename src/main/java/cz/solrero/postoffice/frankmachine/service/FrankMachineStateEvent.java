package cz.solrero.postoffice.frankmachine.service;

/**
 * Stav frankovaciho stroje, jak ho service (NeopostService) precetla ze stroje po prikazu
 * BaseSetup, pro posluchace {@link FrankMachineStateListener}. Hodnota je textovy popis stavu
 * (kredit, registry, pocet cyklu, datum stroje).
 */
public class FrankMachineStateEvent {

	/** popis stavu stroje */
	private String value = null;

	public FrankMachineStateEvent() {
		super();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		// Shows null for the value until setValue is called.
		return "[FrankMachineStateEvent; " + value + "]";
	}
}
