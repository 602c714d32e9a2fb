/*
 * Forwards the Cancel button's action events to PrintManager.jButton1_actionPerformed, so the
 * handler can stay package-private on the dialog.
 */
package cz.solrero.postoffice.tisk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintManager_jButton1_actionAdapter
    implements ActionListener
{
  PrintManager adaptee;

  PrintManager_jButton1_actionAdapter( PrintManager adaptee )
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e )
  {
    adaptee.jButton1_actionPerformed( e );
  }
}
