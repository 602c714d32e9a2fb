/*
 * Routes every action event to jButton1_actionPerformed on the PokDialog passed to the
 * constructor.
 */
package cz.solrero.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PokDialog_jButton1_actionAdapter implements ActionListener {
	PokDialog adaptee;

	PokDialog_jButton1_actionAdapter(PokDialog adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}

}
