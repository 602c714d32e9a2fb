package cz.solrero.tools;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Instalace pomoci: SPKeyEventDispatcher.install();<p>
 * 
 * Objekt reaguje na CONTROL+TAB, pokud je ve zdroji udalosti
 * komponenta JTabbedPane, opetovnym stisknutim CONTROL+TAB
 * a drzenim shift dozadu.
 */
public class SPKeyEventDispatcher implements KeyEventDispatcher {

	public static void install() {
		FocusManager.getCurrentManager().addKeyEventDispatcher(new SPKeyEventDispatcher());

	}

	public boolean dispatchKeyEvent(KeyEvent e) {
		// Only key presses are handled, so the matching release does not move the tab a second
		// time.
		if ( e.getKeyCode() == KeyEvent.VK_TAB
			&& (e.getModifiers() & KeyEvent.CTRL_MASK) > 0
			&& e.getID() == KeyEvent.KEY_PRESSED
			&& e.getSource() instanceof Component
			) {

			JTabbedPane tabbedPane = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, (Component) e.getSource());
			if (tabbedPane != null) {
				int index = tabbedPane.getSelectedIndex();
				boolean dopredu = (e.getModifiers() & KeyEvent.SHIFT_MASK) <= 0;
				if (dopredu) {
					// Counts the tabs of the pane, and wraps from the last tab to
					// the first.
					if (index + 1 < tabbedPane.getTabCount()) {
						tabbedPane.setSelectedIndex(index + 1);
						return true;
					} else if (tabbedPane.getTabCount() > 0) {
						tabbedPane.setSelectedIndex(0);
						return true;
					}

				} else {
					if (index - 1 >= 0) {
						tabbedPane.setSelectedIndex(index - 1);
						return true;
					} else if (tabbedPane.getTabCount() > 0) {
						tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
						return true;
					}

				}
			}

		}
		// Returning false lets every other key event continue through normal dispatch.
		return false;
	}

}
