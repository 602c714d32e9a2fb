/*
 * Forwards action events from jButton3 to SPCallBackOrig.jButton3_actionPerformed, which hides the
 * window and exits the JVM with status 1.
 */
package cz.solrero.security;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SPCallBackOrig_jButton3_actionAdapter implements
		java.awt.event.ActionListener {
	SPCallBackOrig adaptee;

	SPCallBackOrig_jButton3_actionAdapter(SPCallBackOrig adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
