/*
 * Bundles a status bar segment: a new label showing the given text, with size and align stored
 * unchanged.
 */
package cz.solrero.ui;

import javax.swing.JLabel;

public class SPStatusBarPanel
{
  public JLabel text;
  public int size;
  public int align;

  public SPStatusBarPanel(String txt,int sz,int algn)
  {
    text = new JLabel();
    text.setText(txt);
    size = sz;
    align = algn;
  }

}
