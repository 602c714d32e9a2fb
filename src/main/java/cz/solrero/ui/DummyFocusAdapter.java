/*
 * Focus listener that logs each focus-gained event and passes it to its SPTabbedPane's
 * manageNewFocus. Any exception is logged instead of being propagated, and focus loss is ignored.
 */
package cz.solrero.ui;

import cz.solrero.debug.Debugger;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DummyFocusAdapter extends FocusAdapter {
	private SPTabbedPane source = null;

	public DummyFocusAdapter(SPTabbedPane source) {
		super();
		this.source = source;
	}

	public void focusGained(FocusEvent e) {
		try {
			Debugger.print("focus gained Dummy$1 (" + e.getSource() + ") from " + e.getOppositeComponent());
			System.out.println("debug counter is now " + cz.solrero.debug.Debugger.getDebugCounterNext());
			source.manageNewFocus(e);
		} catch (Exception ex) {
			Debugger.print(ex.toString());
		}
	}

	public void focusLost(FocusEvent e) {
	}
}
