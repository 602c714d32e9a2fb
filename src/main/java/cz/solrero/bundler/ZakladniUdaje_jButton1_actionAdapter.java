/*
 * Passes each action event from the mail settings button on to jButton1_actionPerformed of the
 * form given at construction.
 */
package cz.solrero.bundler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZakladniUdaje_jButton1_actionAdapter implements ActionListener {
	ZakladniUdaje adaptee;

	ZakladniUdaje_jButton1_actionAdapter(ZakladniUdaje adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
