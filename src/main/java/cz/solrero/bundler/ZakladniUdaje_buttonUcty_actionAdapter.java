/*
 * Passes each action event from the bank account button on to buttonUcty_actionPerformed of the
 * form given at construction.
 */
package cz.solrero.bundler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZakladniUdaje_buttonUcty_actionAdapter implements
	ActionListener {

ZakladniUdaje adaptee;

ZakladniUdaje_buttonUcty_actionAdapter(ZakladniUdaje adaptee) {
this.adaptee = adaptee;
}

@Override
public void actionPerformed(ActionEvent e) {
adaptee.buttonUcty_actionPerformed(e);
}
}
