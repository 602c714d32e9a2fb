package cz.solrero.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Predava stisk tlacitka Najit (hleda od zacatku textu) oknu prohlizece textu
 * (TextFileViewer a jeho potomek ConsoleLoggerViewer).
 */
class ConsoleLoggerViewer_jButton2_actionAdapter implements ActionListener {

	/**
	 * Typed as TextFileViewer, so one adapter serves both the base viewer and ConsoleLoggerViewer.
	 */
	private TextFileViewer adaptee;

	ConsoleLoggerViewer_jButton2_actionAdapter(TextFileViewer adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton2_actionPerformed(e);
	}
}
