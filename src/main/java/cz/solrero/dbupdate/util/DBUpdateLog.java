package cz.solrero.dbupdate.util;

import cz.solrero.dbupdate.ui.ProgressDBUpdate;

/**
 * Log aktualizace databaze. Zpravy (napr. provadene SQL) se vypisuji na standardni vystup a je-li
 * zaregistrovan dialog prubehu, pripisuji se i do jeho reportu.
 */
public class DBUpdateLog {

	/**
	 * Static, so one dialog receives the messages of the whole process.
	 */
	private static ProgressDBUpdate progressComponent = null;

	private DBUpdateLog() {
	}

	/**
	 * Zaregistruje dialog prubehu, do jehoz reportu se budou zpravy pripisovat (null = jen
	 * vystup).
	 */
	public static void setProgressComponent(ProgressDBUpdate progress) {
		progressComponent = progress;
	}

	/**
	 * Zapise zpravu do logu. Null a prazdna zprava se ignoruji.
	 */
	public static void log(String message) {
		if (message == null || message.length() == 0) {
			return;
		}
		System.out.println("DBUpdate: " + message);
		// The local copy keeps a concurrent setProgressComponent(null) from landing between the
		// check and the call.
		ProgressDBUpdate progress = progressComponent;
		if (progress != null) {
			// addReportLine expects the line end in the text itself.
			progress.addReportLine(message + "\n");
		}
	}
}
