/*
 * Forwards componentShown events to the frame's this_componentShown hook; jbInit registers it on
 * the frame.
 */
package cz.solrero.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SPFrame_this_componentAdapter extends java.awt.event.ComponentAdapter {
    SPFrame adaptee;
    
    SPFrame_this_componentAdapter(SPFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
}
