package cz.solrero.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Predava stisk tlacitka Dalsi (hleda dalsi vyskyt) oknu prohlizece textu
 * (TextFileViewer a jeho potomek ConsoleLoggerViewer).
 */
class ConsoleLoggerViewer_jButton3_actionAdapter implements ActionListener {

	/**
	 * Typed as TextFileViewer, so one adapter serves both the base viewer and ConsoleLoggerViewer.
	 */
	private TextFileViewer adaptee;

	ConsoleLoggerViewer_jButton3_actionAdapter(TextFileViewer adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
