/*
 * Forwards clicks on the viewer's close button to its closeButton_mouseClicked, which disposes the
 * dialog; other mouse events are not handled.
 */
package cz.solrero.postoffice.korespondence;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class REPSystemMessageViewer_closeButton_mouseAdapter extends MouseAdapter
{
    REPSystemMessageViewer adaptee;

    REPSystemMessageViewer_closeButton_mouseAdapter(REPSystemMessageViewer adaptee)
    {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        adaptee.closeButton_mouseClicked(e);
    }
}
