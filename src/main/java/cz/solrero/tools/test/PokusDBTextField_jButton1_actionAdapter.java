/*
 * Forwards the button's action events to PokusDBTextField.jButton1_actionPerformed, which disposes
 * that frame; the adaptee is set once in the constructor.
 */
package cz.solrero.tools.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PokusDBTextField_jButton1_actionAdapter implements ActionListener
{
  PokusDBTextField adaptee;

  PokusDBTextField_jButton1_actionAdapter(PokusDBTextField adaptee)
  {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton1_actionPerformed(e);
  }
}
