/*
 * Forwards each action event from the monitor's cancel button to buttonCancel_actionPerformed on
 * the monitor it was built with, which then calls cancel().
 */
package cz.solrero.postoffice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskProgressMonitor_buttonCancel_actionAdapter implements ActionListener {
    TaskProgressMonitor adaptee;

    TaskProgressMonitor_buttonCancel_actionAdapter(TaskProgressMonitor adaptee) {
        this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.buttonCancel_actionPerformed(e);
    }
}
