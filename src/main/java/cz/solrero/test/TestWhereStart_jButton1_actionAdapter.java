/*
 * Forwards each action event to TestWhereStart.jButton1_actionPerformed, so the button's handler
 * can stay on the frame.
 */
package cz.solrero.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestWhereStart_jButton1_actionAdapter implements ActionListener {
    private TestWhereStart adaptee;
    TestWhereStart_jButton1_actionAdapter(TestWhereStart adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * The event is passed through unchanged.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
}
