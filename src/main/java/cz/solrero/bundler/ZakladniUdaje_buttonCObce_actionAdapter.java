/*
 * Passes each action event from the town pick button on to buttonCObce_actionPerformed of the form
 * given at construction.
 */
package cz.solrero.bundler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZakladniUdaje_buttonCObce_actionAdapter implements
	ActionListener {

ZakladniUdaje adaptee;

ZakladniUdaje_buttonCObce_actionAdapter(ZakladniUdaje adaptee) {
this.adaptee = adaptee;
}

@Override
public void actionPerformed(ActionEvent e) {
adaptee.buttonCObce_actionPerformed(e);
}
}
