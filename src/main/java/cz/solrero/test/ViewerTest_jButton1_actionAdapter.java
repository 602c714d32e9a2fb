/*
 * Forwards each action event to ViewerTest.jButton1_actionPerformed, the Start handler, and keeps
 * only the frame reference.
 */
package cz.solrero.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewerTest_jButton1_actionAdapter implements ActionListener {
    ViewerTest adaptee;

    ViewerTest_jButton1_actionAdapter(ViewerTest adaptee) {
      this.adaptee = adaptee;
    }
    @Override
	public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
}
