package cz.solrero.dokserv.client.util;

import cz.solrero.dokserv.bo.Dokument;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Ikony dokumentu dokumentoveho serveru.
 */
public class IconUtil {

	/**
	 * Ikona dokumentu dane velikosti: /resource/img/dokument_&lt;typ&gt;&lt;16|32&gt;.png podle typu
	 * dokumentu, neni-li, obecna /resource/img/dokument&lt;16|32&gt;.png, nakonec 16bodova.
	 *
	 * @param d dokument
	 * @param velikost "16x16" nebo "32x32"
	 * @return ikona, nebo null, neni-li zadna k dispozici
	 */
	public static Icon getIcon(Dokument d, String velikost) {
		// Any size that does not start with "32", null included, gives 16.
		String rozmer = velikost != null && velikost.startsWith("32") ? "32" : "16";
		URL url = null;
		if (d != null && d.getTypDokumentu() != null) {
			// The type is trimmed and lower-cased, so type " PDF " at "32x32" looks for
			// /resource/img/dokument_pdf32.png.
			url = IconUtil.class.getResource("/resource/img/dokument_" + d.getTypDokumentu().trim().toLowerCase() + rozmer
					+ ".png");
		}
		if (url == null) {
			url = IconUtil.class.getResource("/resource/img/dokument" + rozmer + ".png");
		}
		if (url == null) {
			url = IconUtil.class.getResource("/resource/img/dokument16.png");
		}
		return url != null ? new ImageIcon(url) : null;
	}
}
