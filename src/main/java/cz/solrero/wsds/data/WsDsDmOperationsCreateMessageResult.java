package cz.solrero.wsds.data;

/**
 * Vysledek operace CreateMessage (odeslani zpravy): ID nove zpravy (dmID), pokud ji sluzba prijala,
 * a stav provedeni (kod a text), i kdyz ji odmitla.
 */
public class WsDsDmOperationsCreateMessageResult extends WsDsResult {

	/**
	 * Stays null when the service rejected the message; the reason is in the inherited status.
	 */
	private String dmID;

	/** ID odeslane zpravy, null pokud sluzba zpravu neprijala. */
	public String getDmID() {
		return dmID;
	}

	public void setDmID(String dmID) {
		this.dmID = dmID;
	}
}
