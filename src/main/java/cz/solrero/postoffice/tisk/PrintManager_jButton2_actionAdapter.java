/*
 * Forwards the Print button's action events to PrintManager.jButton2_actionPerformed, which
 * confirms the dialog through ok.
 */
package cz.solrero.postoffice.tisk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintManager_jButton2_actionAdapter
    implements ActionListener
{
  PrintManager adaptee;

  PrintManager_jButton2_actionAdapter( PrintManager adaptee )
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e )
  {
    adaptee.jButton2_actionPerformed( e );
  }
}
