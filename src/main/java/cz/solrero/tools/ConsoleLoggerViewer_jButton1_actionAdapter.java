package cz.solrero.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Predava stisk tlacitka Zavrit (zavre okno) oknu prohlizece textu
 * (TextFileViewer a jeho potomek ConsoleLoggerViewer).
 */
class ConsoleLoggerViewer_jButton1_actionAdapter implements ActionListener {

	/**
	 * Typed as TextFileViewer, so one adapter serves both the base viewer and ConsoleLoggerViewer.
	 */
	private TextFileViewer adaptee;

	ConsoleLoggerViewer_jButton1_actionAdapter(TextFileViewer adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
