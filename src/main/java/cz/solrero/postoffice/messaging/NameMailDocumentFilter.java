package cz.solrero.postoffice.messaging;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtr hlavniho pole adresata ve tvaru "Jmeno &lt;adresa&gt;". Pole je jednoradkove (konce radku
 * a tabulatory se nahradi mezerou), adresa v lomenych zavorkach nesmi obsahovat mezery, napsani
 * "&lt;" doplni "&gt;" a kurzor ponecha mezi nimi (napsana "&gt;" pred doplnenou ji jen prejde), druha
 * otviraci zavorka se neprijme.
 */
public class NameMailDocumentFilter extends DocumentFilter {

	private JTextField field = null;

	public NameMailDocumentFilter(JTextField field) {
		this.field = field;
	}

	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
		// Insertions go through replace with a length of 0, so typing and pasting follow the same
		// rules.
		replace(fb, offset, 0, string, attr);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// Pure deletions pass through unchanged, so a bracket can always be erased.
		if (text == null || text.length() == 0) {
			super.replace(fb, offset, length, text, attrs);
			return;
		}
		String current = fb.getDocument().getText(0, fb.getDocument().getLength());
		// The document as it would be without the replaced range. For example, "ab<cd>" with
		// offset 3 and length 2 gives "ab<>".
		String rest = current.substring(0, offset) + current.substring(offset + length);

		text = text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
		if (isInsideAddress(current, offset))
			text = removeWhitespace(text);
		// For example, a space typed inside the brackets is dropped completely.
		if (text.length() == 0)
			return;

		// zavorka doplnena k "<" se prepise, nepise se druha
		if (text.equals(">") && length == 0 && offset < current.length() && current.charAt(offset) == '>') {
			if (field != null && field.getDocument() == fb.getDocument())
				field.setCaretPosition(offset + 1);
			return;
		}
		boolean autoClose = false;
		if (text.equals("<")) {
			// Checked against rest, so replacing the existing "<" with a new one is still allowed.
			if (rest.indexOf('<') >= 0) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			// For example, typing "<" at the end of "Jan " gives "Jan <>" with the caret at 5,
			// between the brackets.
			autoClose = rest.indexOf('>', offset) < 0;
		}
		super.replace(fb, offset, length, autoClose ? "<>" : text, attrs);
		if (autoClose && field != null && field.getDocument() == fb.getDocument())
			field.setCaretPosition(offset + 1);
	}

	/**
	 * Zda je pozice uvnitr lomenych zavorek s adresou.
	 */
	private static boolean isInsideAddress(String text, int offset) {
		if (offset <= 0)
			return false;
		// For example, for "Jan <a" at offset 6, the last "<" is at 4 and there is no ">", so the
		// position is inside the address.
		String before = text.substring(0, Math.min(offset, text.length()));
		return before.lastIndexOf('<') > before.lastIndexOf('>');
	}

	private static String removeWhitespace(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isWhitespace(c))
				sb.append(c);
		}
		return sb.toString();
	}
}
