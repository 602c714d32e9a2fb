/*
 * Toolbar action that lets the user pick someone in VyberUzivateleDialog and appends a row
 * carrying that id in the given column. Before adding, it compares the pick with ID_G001_KDO in
 * each existing row. If a duplicate message was given, a match warns and opens the picker again.
 * Without one, a match moves the cursor to that row and nothing is added.
 */
package cz.solrero.dokserv.client.ui;

import cz.solrero.db.DataSource;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

class PridatAction extends SPAction {

  DataSource dataSource;
  String columnName;
  String duplicateErrorMessage;

  public PridatAction(DataSource ds, String columnName, String duplicateErrorMessage) {
    setIdAkce(100);
    setPriorita(500);
    setName("Přidat");
    setIconFromFile("nav_new16.png");
    setLargeIconFromFile("nav_new.png");
    this.columnName = columnName;
    dataSource = ds;
    this.duplicateErrorMessage = duplicateErrorMessage;
  }

  public void actionPerformed(ActionEvent e) {

    Integer newUserId = null;
    VyberUzivateleDialog dlg = new VyberUzivateleDialog();
    boolean terminated = true;
    // Loops only after a duplicate warning; a cancelled picker yields null, which skips the check
    // and ends the loop.
    do {
      dlg.isShow();

      newUserId = dlg.getValue();
      terminated = true;
      // kontrola na duplicitu
      if (newUserId != null) {
        for (int i = 0; i < dataSource.getRowCount(); i++) {
          // The comparison always uses the ID_G001_KDO column, whatever columnName is.
          if (newUserId.equals(dataSource.getValueAt(i,"ID_G001_KDO")) ) {
            if (duplicateErrorMessage != null) {
              SPDialog.messageStr(duplicateErrorMessage,
                                  JOptionPane.WARNING_MESSAGE);
              terminated=false;
              break;
            }
            else {
              // neni povolena duplicita, takze se presune kurzor
              try {
                // Setting the id to null stops the add below. If moveTo throws, the break leaves
                // the id set, so a row is still added.
                dataSource.moveTo(i);
                newUserId = null;
                terminated = true;
                break;
              } catch (Exception ex) {
                ex.printStackTrace();
                break;
              }
            }

          }
        }
      }
    }
    while (terminated == false);

    if (newUserId != null) {
      // vytvoreni noveho radku
      dataSource.addRow();
      // The value is written after addRow, into the source's current row.
      dataSource.setActualValue(newUserId, columnName);
    }

  }
}
