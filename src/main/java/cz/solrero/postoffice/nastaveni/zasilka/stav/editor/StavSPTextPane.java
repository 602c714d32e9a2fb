package cz.solrero.postoffice.nastaveni.zasilka.stav.editor;

import cz.solrero.postoffice.nastaveni.zasilka.stav.variable.IVariable;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Editor textu sablony zpravy. Promenne se vkladaji jako ${nazev} (addVariable) a v textu jsou
 * zvyraznene; getText/setText pracuji s prostym textem.
 */
public class StavSPTextPane extends JTextPane {

	/** zapis promenne v textu, stejny jako ve StateVariableService.VARIABLE_PATTERN */
	private static final Pattern PROMENNA = Pattern.compile("\\$\\{([^}]+)\\}");

	/**
	 * While true, the pane is restyling itself, and edits do not schedule another highlighting
	 * pass.
	 */
	private boolean zvyraznuji = false;

	public StavSPTextPane() {
		super();
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// Deferred, because Swing does not allow the document to be changed while it is
				// sending a DocumentListener notification.
				naplanujZvyrazneni();
			}

			public void removeUpdate(DocumentEvent e) {
				naplanujZvyrazneni();
			}

			// Attribute changes, including those made by the highlighting itself, arrive here and
			// are ignored so they cannot trigger more highlighting.
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	/**
	 * Vlozi promennou na misto kurzoru (oznaceny text nahradi). V editoru jen pro cteni nic.
	 */
	public void addVariable(IVariable variable) {
		// A null variable or a read-only or disabled editor leaves the text unchanged.
		if (variable == null || !isEditable() || !isEnabled()) {
			return;
		}
		replaceSelection("${" + variable.getName() + "}");
		requestFocusInWindow();
	}

	private void naplanujZvyrazneni() {
		if (zvyraznuji) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				zvyraznitPromenne();
			}
		});
	}

	/**
	 * Obarvi zapisy promennych, ostatni text vrati do zakladniho stylu.
	 */
	protected void zvyraznitPromenne() {
		// The whole text goes back to the base style first, so text that no longer forms ${...}
		// loses its old highlight.
		zvyraznuji = true;
		try {
			StyledDocument doc = getStyledDocument();
			String text = doc.getText(0, doc.getLength());
			SimpleAttributeSet zaklad = new SimpleAttributeSet();
			StyleConstants.setForeground(zaklad, getForeground());
			StyleConstants.setBold(zaklad, false);
			doc.setCharacterAttributes(0, doc.getLength(), zaklad, false);
			SimpleAttributeSet promenna = new SimpleAttributeSet();
			StyleConstants.setForeground(promenna, new Color(0, 0, 160));
			StyleConstants.setBold(promenna, true);
			Matcher m = PROMENNA.matcher(text);
			while (m.find()) {
				// The styled span includes "${" and "}", e.g. "${DNES}" starting at 3 styles 7
				// characters.
				doc.setCharacterAttributes(m.start(), m.end() - m.start(), promenna, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			zvyraznuji = false;
		}
	}
}
