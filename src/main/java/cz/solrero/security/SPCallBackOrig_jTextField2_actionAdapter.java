/*
 * Forwards Enter in the user name field to SPCallBackOrig.jTextField2_actionPerformed, which moves
 * keyboard focus to the password field.
 */
package cz.solrero.security;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SPCallBackOrig_jTextField2_actionAdapter implements
		java.awt.event.ActionListener {
	SPCallBackOrig adaptee;

	SPCallBackOrig_jTextField2_actionAdapter(SPCallBackOrig adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jTextField2_actionPerformed(e);
	}
}
