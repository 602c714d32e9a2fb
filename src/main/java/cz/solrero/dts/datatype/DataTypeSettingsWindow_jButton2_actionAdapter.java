/*
 * Forwards the OK button's action event to the window's jButton2_actionPerformed, which runs doOk
 * to apply the form and close.
 */
package cz.solrero.dts.datatype;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataTypeSettingsWindow_jButton2_actionAdapter implements ActionListener {
    private DataTypeSettingsWindow adaptee;
    DataTypeSettingsWindow_jButton2_actionAdapter(DataTypeSettingsWindow adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
