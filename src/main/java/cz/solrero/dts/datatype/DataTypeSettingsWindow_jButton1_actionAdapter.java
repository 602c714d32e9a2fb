/*
 * Forwards the Storno button's action event to the window's jButton1_actionPerformed, which hides
 * the dialog without applying the form.
 */
package cz.solrero.dts.datatype;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataTypeSettingsWindow_jButton1_actionAdapter implements ActionListener {
    private DataTypeSettingsWindow adaptee;
    DataTypeSettingsWindow_jButton1_actionAdapter(DataTypeSettingsWindow adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
