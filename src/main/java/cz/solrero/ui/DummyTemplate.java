/*
 * Template wrapper that holds one inner template in the centre of a BorderLayout and forwards show
 * and buildContext to it, appending "A" to the position string. After showing, it attaches a
 * shared DummyFocusAdapter to every JComponent in the inner tree, so focus anywhere inside reports
 * to the owning SPTabbedPane. The wrapper itself is not focusable, and when it gains focus it
 * passes focus to the pane's current position template.
 */
package cz.solrero.ui;

import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultFocusManager;
import javax.swing.JComponent;

class DummyTemplate extends Template implements FocusListener {

	Template	self		= null;
	SPTabbedPane	source		= null;
	DummyFocusAdapter tmpfocus = null;

	/**
	 * Shared by all instances; each constructor takes the next value, so ids run dummy0, dummy1
	 * and so on.
	 */
	static int	poradi		= 0;

	public DummyTemplate(SPTabbedPane source, Template self) {
		super();
		this.source = source;

		setSelf(self);
		setId("dummy" + new Integer(poradi++).toString());
		setFocusable(false);
		setRequestFocusEnabled(false);
		tmpfocus = new DummyFocusAdapter(source);
	}

	public void setSelf(Template self) {
		this.self = self;
		this.removeAll();
		this.setLayout(new BorderLayout());
		add(self, BorderLayout.CENTER);
	}

	/**
	 * Any DummyFocusAdapter already present is removed before tmpfocus is added, so repeated show
	 * calls do not stack listeners; recursion only descends into JComponent children.
	 */
	private void setListeners(JComponent c) {

		for (int i = 0; i < c.getFocusListeners().length; i++) {
			if (c.getFocusListeners()[i] instanceof DummyFocusAdapter) {
				c.removeFocusListener(c.getFocusListeners()[i]);
			}
		}

		c.addFocusListener(tmpfocus);

		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof JComponent) {
				setListeners((JComponent) c.getComponent(i));
			}
		}
	}

	public Template getSelf() {
		return self;
	}

	public void show(String positionString, ShowContext context) {
		Debugger.print("This is DummyTemplate.show() "+getId());
		// Re-adds self when it is no longer the first child, since a Swing component can have only
		// one parent and another container may have taken it.
		if (getComponentCount() < 1 || getComponent(0) == null || getComponent(0) != self) {
			setSelf(getSelf());
		}
		getSelf().show(positionString + "A", context);
		setListeners(getSelf());
	}

	public void buildContext(String positionString, ShowContext context) {
		Debugger.print("This is DummyTemplate.buildContext() "+getId());
		if (getComponentCount() < 1 || getComponent(0) == null || getComponent(0) != self) {
			setSelf(getSelf());
		}
		getSelf().buildContext(positionString + "A", context);
	}

	public void focus() {
		try {
			Debugger.print("I, " + this.toString() + ", give focus to " + source.getCurrentPositionTemplate());
			Debugger.print("not Sleeping for a while, current focus owner is "+DefaultFocusManager.getCurrentManager().getFocusOwner());
			Debugger.print("Finished with sleeping..");
			// Any exception, such as a null current position template, is swallowed.
			source.getCurrentPositionTemplate().focus();
		} catch (Exception ex) {
		}		
	}

	public void focusGained(FocusEvent e) {
		focus();		
	}

	public void focusLost(FocusEvent e) {
	}

	public String toString() {
		return this.getClass().getName() + " [" + getId() + "]";
	}
}
