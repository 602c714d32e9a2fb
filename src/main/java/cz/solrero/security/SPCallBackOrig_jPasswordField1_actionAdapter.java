/*
 * Forwards Enter in the password field to SPCallBackOrig.jPasswordField1_actionPerformed, which
 * submits the name and password exactly as jButton1 does.
 */
package cz.solrero.security;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SPCallBackOrig_jPasswordField1_actionAdapter implements
		java.awt.event.ActionListener {
	SPCallBackOrig adaptee;

	SPCallBackOrig_jPasswordField1_actionAdapter(SPCallBackOrig adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jPasswordField1_actionPerformed(e);
	}
}
