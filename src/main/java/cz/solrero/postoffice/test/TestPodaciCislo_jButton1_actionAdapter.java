/*
 * Forwards button one's action events to TestPodaciCislo.jButton1_actionPerformed, which is
 * reachable because this adapter shares its package.
 */
package cz.solrero.postoffice.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestPodaciCislo_jButton1_actionAdapter implements ActionListener {
    TestPodaciCislo adaptee;
    TestPodaciCislo_jButton1_actionAdapter(TestPodaciCislo adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
