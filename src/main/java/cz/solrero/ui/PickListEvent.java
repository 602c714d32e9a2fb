/*
 * Event object that carries its source and an optional parent Frame, which stays null until
 * setFrame is called.
 */
package cz.solrero.ui;

import java.awt.Frame;
import java.util.EventObject;

public class PickListEvent extends EventObject{
	
	protected Frame parentFrame = null;
	public PickListEvent(Object source) {
		super(source);
	}
	public void setFrame(Frame frame) {
		this.parentFrame = frame;
	}
	public Frame getFrame() {
		return this.parentFrame;
	}
	
}
