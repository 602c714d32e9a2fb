/*
 * Forwards mouse clicks on the dialog's table to DBDialog.jdbTable1_mouseClicked, where a double
 * click can choose a row; its main method builds a DBDialog on a new JFrame and shows it.
 */
package cz.solrero.db.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

class DBDialog_jdbTable1_mouseAdapter
    extends MouseAdapter {
  DBDialog adaptee;

  DBDialog_jdbTable1_mouseAdapter(
      DBDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jdbTable1_mouseClicked(e);
  }

  public static void main(String[] args) {
    DBDialog d=new DBDialog(new JFrame());
    d.show();
  }

}
