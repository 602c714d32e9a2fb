package cz.solrero.postoffice.datoveschranky;

/**
 * Udalost s textem zpravy o prubehu (nebo chybe) prace s datovymi schrankami,
 * kterou DatoveSchrankyExportImportWorker posila svym posluchacum.
 */
public class WorkerEvent {

	/**
	 * Set only by the constructor; toString returns it as is, null included.
	 */
	private String message;

	public WorkerEvent(String message) {
		this.message = message;
	}

	/** Text zpravy o prubehu. */
	public String getMessage() {
		return message;
	}

	public String toString() {
		return message;
	}
}
