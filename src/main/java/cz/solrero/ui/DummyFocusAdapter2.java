/*
 * Focus listener for SPTabbedPane2. When focus is gained, it shows the current form's id in the
 * status bar and records the focused component as the one its parent template should give focus
 * to. It then hands the event to the pane's manageNewFocus. Focus loss is ignored.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

class DummyFocusAdapter2 extends FocusAdapter {
	private SPTabbedPane2 source = null;

	public DummyFocusAdapter2(SPTabbedPane2 source) {
		super();
		this.source = source;
	}

	public void focusGained(FocusEvent e) {
		try {
			if(SPTabbedPane2.isDebugMessages()) {
				Debugger.print("focus gained Dummy$1 (" + e.getSource() + ") from " + e.getOppositeComponent());
				System.out.println("debug counter is now " + cz.solrero.debug.Debugger.getDebugCounterNext());
			}
			Template t = source.getCurrentDummyTemplate2().getSelf();

			// For a TemplHPanel the status bar shows the id of its inner template; for any other
			// template it shows the template's own id.
			AppManager.getAppManager().getAppFrame()
					.setSBText(
							1,
							3,
							"Form: "
									+ (t
											instanceof cz.solrero.db.template.TemplHPanel ? ((TemplHPanel) t).getInnerTemplate().getId() : t
											.getId()));
			
			// remember the focused component in its parent template
			try{
			// This failure is caught on its own, so manageNewFocus still runs when no parent
			// template or cast fits.
			cz.solrero.db.template.Template.getParentTemplate((Component) e.getSource()).setGiveFocusTo((JComponent) e.getSource());
			}catch(Exception ex) { 	System.out.println	("AAA:"+ex.toString());}
			
			source.manageNewFocus(e);
		} catch (Exception ex) {
			Debugger.print(ex.toString());
		}
	}

	public void focusLost(FocusEvent e) {
	}
}
