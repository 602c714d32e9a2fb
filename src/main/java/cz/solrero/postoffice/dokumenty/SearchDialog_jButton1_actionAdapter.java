/*
 * Forwards action events from the dialog's close button to SearchDialog.jButton1_actionPerformed,
 * which calls cancel().
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchDialog_jButton1_actionAdapter implements ActionListener {
  private SearchDialog adaptee;
  SearchDialog_jButton1_actionAdapter(SearchDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
