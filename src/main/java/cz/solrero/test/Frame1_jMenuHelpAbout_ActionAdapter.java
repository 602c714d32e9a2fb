/*
 * Forwards every ActionEvent it receives, unchanged, to jMenuHelpAbout_actionPerformed on the
 * Frame1 object given to its constructor.
 */
package cz.solrero.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//@todo inner class
class Frame1_jMenuHelpAbout_ActionAdapter implements ActionListener {

	Frame1 adaptee;

	Frame1_jMenuHelpAbout_ActionAdapter(Frame1 adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jMenuHelpAbout_actionPerformed(e);
	}
}
