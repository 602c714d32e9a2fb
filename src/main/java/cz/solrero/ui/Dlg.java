package cz.solrero.ui;

import javax.swing.ImageIcon;

/**
 * Static messages.
 *
 */
public class Dlg extends SPDialog {

	/**
	 * Loaded lazily on the first critical prompt and then reused. It stays null if the image can't
	 * be loaded.
	 */
	static ImageIcon alertIcon;

	/**
	 * Shows an exception to the user.
	 *
	 * @param e
	 */
	public static void exception(Exception e) {
		CustomDialog.exception(e);
	}

	/**
	 * Shows an exception to the user.
	 *
	 * @param t
	 */
	public static void exception(Throwable t) {
		CustomDialog.exception(t);
	}

	/**
	 * Shows an exception to the user and asks whether to continue working or
	 * to quit the application.
	 *
	 * @param t
	 */
	public static void exceptionCriticalContinueAsk(Throwable t) {
		String message = toString(t) + "\n\nPravděpodobně budete moci pokračovat v práci,\nale některé funkce aplikace nebudou dostupné.";

		t.printStackTrace();

		if (alertIcon == null) {
			try {
				alertIcon = new ImageIcon(Dlg.class.getResource("/resource/img/alert48.png"));
			} catch (Exception ex) {

			}
		}

		int ret = CustomDialog.show(
				null,
				message,
				new String[] { "Pokračovat", "Ukončit aplikaci" },
				"Chyba",
				0,
				alertIcon);

		// Index 1 is the second button, "Ukončit aplikaci". Any other result, including closing
		// the dialog, keeps the application running.
		if (ret == 1) {
			System.exit(2);
		}

	}

	public static String toString(Throwable t) {
		String message = "";

		// Walks the whole cause chain and adds one line per throwable, falling back to toString()
		// when the message is null or empty.
		for (Throwable tmp = t; tmp != null; tmp = tmp.getCause()) {
			if (tmp.getMessage() != null && tmp.getMessage().length() > 0) {
				message = message + tmp.getMessage() + "\n";
			} else {
				message = message + tmp.toString() + "\n";
			}
		}

		// Only reached when t is null, because toString() never yields an empty string.
		if (message.equals("")) {
			message = "(neznámá chyba)";
		}

		return message;
	}
}
