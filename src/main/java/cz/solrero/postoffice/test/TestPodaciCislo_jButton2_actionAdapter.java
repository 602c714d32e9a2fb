/*
 * Forwards button two's action events to TestPodaciCislo.jButton2_actionPerformed, which is
 * reachable because this adapter shares its package.
 */
package cz.solrero.postoffice.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestPodaciCislo_jButton2_actionAdapter implements ActionListener {
    TestPodaciCislo adaptee;
    TestPodaciCislo_jButton2_actionAdapter(TestPodaciCislo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
