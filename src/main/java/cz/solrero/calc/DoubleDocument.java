package cz.solrero.calc;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Dokument textoveho pole pro cislo: prijme jen text, ktery je (rozepsanym)
 * cislem s nejvyse danym poctem desetinnych mist (oddelovac tecka nebo
 * carka), pripadne se znamenkem minus.
 */
public class DoubleDocument extends PlainDocument {

	/**
	 * Only one format version of this document is used, so the UID is fixed.
	 */
	private static final long serialVersionUID = 1L;

	private int desetinnaMista;
	private boolean zaporne;

	/**
	 * @param desetinnaMista nejvyssi pocet desetinnych mist, 0 = cela cisla
	 * @param zaporne smi byt cislo zaporne?
	 */
	public DoubleDocument(int desetinnaMista, boolean zaporne) {
		// A negative count is treated as 0, so only whole numbers are accepted.
		this.desetinnaMista = desetinnaMista < 0 ? 0 : desetinnaMista;
		this.zaporne = zaporne;
	}

	/** je text (rozepsanym) cislem dle nastaveni dokumentu? */
	public boolean isPlatne(String text) {
		int i = 0;
		int n = text.length();
		// A minus is accepted only as the first character, and only when negatives are allowed.
		if (zaporne && i < n && text.charAt(i) == '-') i++;
		while (i < n && Character.isDigit(text.charAt(i))) i++;
		if (i < n && (text.charAt(i) == '.' || text.charAt(i) == ',')) {
			if (desetinnaMista == 0) return false;
			i++;
			int zacatek = i;
			while (i < n && Character.isDigit(text.charAt(i))) i++;
			if (i - zacatek > desetinnaMista) return false;
		}
		// Partial entries such as "", "-", "." or "12," must pass so the user can keep typing;
		// getDouble turns them into 0.
		return i == n;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null || str.length() == 0) return;
		String puvodni = getText(0, getLength());
		// The whole resulting text is checked, so a paste is judged in the context of where it
		// lands.
		String novy = puvodni.substring(0, offs) + str + puvodni.substring(offs);
		if (isPlatne(novy)) {
			super.insertString(offs, str, a);
		}
	}

	public void remove(int offs, int len) throws BadLocationException {
		String puvodni = getText(0, getLength());
		String novy = puvodni.substring(0, offs) + puvodni.substring(offs + len);
		// A removal is checked the same way, so the text stays a valid (partial) number.
		if (isPlatne(novy)) {
			super.remove(offs, len);
		}
	}

	/** hodnota textu jako cislo, 0 pro prazdny nebo neuplny text */
	public double getDouble() {
		try {
			// The comma becomes a dot because Double.parseDouble accepts only a dot.
			String s = getText(0, getLength()).trim().replace(',', '.');
			if (s.length() == 0 || s.equals("-") || s.equals(".") || s.equals("-.")) return 0;
			return Double.parseDouble(s);
		} catch (Exception ex) {
			return 0;
		}
	}
}
