/*
 * Template wrapper for SPTabbedPane2 that holds one inner template in a BorderLayout centre and
 * forwards show, buildContext, onEnter and onExit to it; show and buildContext append "A" to the
 * position string. After showing, it puts a shared DummyFocusAdapter2 on every JComponent in the
 * inner tree, so focus inside reaches the pane. Logging runs only when SPTabbedPane2 debug
 * messages are on. Unlike DummyTemplate, its own focusGained does nothing.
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

class DummyTemplate2 extends Template implements FocusListener {

	Template	self		= null;
	SPTabbedPane2	source		= null;
	DummyFocusAdapter2 tmpfocus = null;

	/**
	 * This counter is separate from DummyTemplate's, so a DummyTemplate and a DummyTemplate2 can
	 * both get the id dummy0.
	 */
	static int	poradi		= 0;

	public DummyTemplate2(SPTabbedPane2 source, Template self) {
		super();
		this.source = source;

		setSelf(self);
		setId("dummy" + new Integer(poradi++).toString());
		setFocusable(false);
		setRequestFocusEnabled(false);
		tmpfocus = new DummyFocusAdapter2(source);
	}

	public void setSelf(Template self) {
		this.self = self;
		this.removeAll();
		this.setLayout(new BorderLayout());
		add(self, BorderLayout.CENTER);
	}

	/**
	 * The old DummyFocusAdapter2 is removed before tmpfocus is added, so repeated show calls keep
	 * one listener per component.
	 */
	private void setListeners(JComponent c) {

		for (int i = 0; i < c.getFocusListeners().length; i++) {
			if (c.getFocusListeners()[i] instanceof DummyFocusAdapter2) {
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
		if(SPTabbedPane2.isDebugMessages()) Debugger.print("This is DummyTemplate2.show() "+getId());
		// Re-adds self when it is not the first child, because another container may have taken it
		// as parent.
		if (getComponentCount() < 1 || getComponent(0) == null || getComponent(0) != self) {
			setSelf(getSelf());
		}
		getSelf().show(positionString + "A", context);
		setListeners(getSelf());
	}

	public void buildContext(String positionString, ShowContext context) {
		if(SPTabbedPane2.isDebugMessages()) Debugger.print("This is DummyTemplate.buildContext() "+getId());
		if (getComponentCount() < 1 || getComponent(0) == null || getComponent(0) != self) {
			setSelf(getSelf());
		}
		getSelf().buildContext(positionString + "A", context);
	}

	public void focus() {
		try {
			if(SPTabbedPane2.isDebugMessages()){ 
				Debugger.print("I, " + this.toString() + ", give focus to " + source.getCurrentPositionTemplate());
				Debugger.print("not Sleeping for a while, current focus owner is "+DefaultFocusManager.getCurrentManager().getFocusOwner());
				Debugger.print("Finished with sleeping..");
			}
			// Failures are swallowed, so a missing position template leaves focus where it is.
			source.getCurrentPositionTemplate().focus();
		} catch (Exception ex) {
		}		
	}

	/**
	 * Předá volání vnořené šabloně.
	 */
	public boolean onEnter() {
		if(SPTabbedPane2.isDebugMessages()) System.out.println("dummy "+getId()+" onEnter()");
		// With no inner template the call returns true, letting the transition go ahead.
		return self!=null ? self.onEnter() : true;
	}	

	/**
	 * Same rule as onEnter: true when there is no inner template.
	 */
	public boolean onExit() {
		return self!=null ? self.onExit() : true;
	}	
	
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	public String toString() {
		return this.getClass().getName() + " [" + getId() + "]";
	}
}
