/*
 * Forwards each action event to ViewerTest.jButton2_actionPerformed, the Stop handler, and keeps
 * only the frame reference.
 */
package cz.solrero.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewerTest_jButton2_actionAdapter implements ActionListener {
    ViewerTest adaptee;
    ViewerTest_jButton2_actionAdapter(ViewerTest adaptee) {
      this.adaptee = adaptee;
    }
    @Override
	public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
}
