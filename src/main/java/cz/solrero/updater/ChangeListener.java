package cz.solrero.updater;

import java.util.EventObject;

/**
 * Posluchac zmen stavu aktualizace (Update).
 */
public interface ChangeListener {

	/**
	 * Stav aktualizace se zmenil.
	 */
	public void updateChanged(UpdateEvent e);

	/**
	 * Zmena stavu aktualizace; zdrojem je zmenena aktualizace.
	 */
	public static class UpdateEvent extends EventObject {
		/**
		 * Update passes true only on the first setDownloaded call, while the stored count was
		 * still negative.
		 */
		private boolean downloadStarted;

		/**
		 * @param update zmenena aktualizace
		 * @param downloadStarted true, kdyz udalost oznamuje zahajeni stahovani
		 */
		public UpdateEvent(Update update, boolean downloadStarted) {
			super(update);
			this.downloadStarted = downloadStarted;
		}

		/**
		 * true, kdyz udalost oznamuje zahajeni stahovani (napr. je treba zobrazit prubeh).
		 */
		public boolean isDownloadStarted() {
			return downloadStarted;
		}
	}
}
