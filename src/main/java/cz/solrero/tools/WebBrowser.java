package cz.solrero.tools;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Otevira adresu ve vychozim webovem prohlizeci systemu.
 */
public class WebBrowser {

	/**
	 * Otevre URL v prohlizeci. Nejprve zkusi java.awt.Desktop, kde neni k dispozici
	 * (nebo selze), spusti systemovy prikaz: xdg-open na Linuxu, "open" na Mac OS X
	 * a "rundll32 url.dll,FileProtocolHandler" na Windows.
	 * Adresa bez schematu dostane "http://". Pri neuspechu se chyba jen vypise.
	 * @param url adresa stranky
	 * @return true, pokud se podarilo prohlizec spustit
	 */
	public static boolean displayURL(String url) {
		if (url == null || url.trim().length() == 0) {
			System.err.println("WebBrowser.displayURL(): neni zadana adresa");
			return false;
		}
		String adresa = url.trim();
		if (adresa.indexOf("://") < 0 && !adresa.startsWith("mailto:")) {
			adresa = "http://" + adresa;
		}

		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				if (desktop.isSupported(Desktop.Action.BROWSE)) {
					// A malformed address makes new URI throw. That is caught below and the system
					// command is tried instead.
					desktop.browse(new URI(adresa));
					return true;
				}
			}
		} catch (Exception ex) {
			System.err.println("WebBrowser.displayURL(): Desktop selhal (" + ex + "), zkousim systemovy prikaz");
		}

		// Any system name not starting with windows or mac falls through to xdg-open.
		String os = System.getProperty("os.name", "").toLowerCase();
		String[] prikaz;
		if (os.startsWith("windows")) {
			// Passed as an argument array, so the address is not split by a shell.
			prikaz = new String[] {"rundll32", "url.dll,FileProtocolHandler", adresa};
		} else if (os.startsWith("mac")) {
			prikaz = new String[] {"open", adresa};
		} else {
			prikaz = new String[] {"xdg-open", adresa};
		}
		try {
			// Success means only that the process started; its exit status is not checked.
			Runtime.getRuntime().exec(prikaz);
			return true;
		} catch (IOException ex) {
			System.err.println("WebBrowser.displayURL(): nelze otevrit " + adresa);
			ex.printStackTrace();
			return false;
		}
	}
}
