/*
 * Modal wait dialog owned by the application frame, showing one centered message; it is packed at
 * construction, so callers only need to show it.
 */
package cz.solrero.db.template;

import cz.solrero.appmanager.AppManager;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;

class WaitDialog extends JDialog{
  public WaitDialog() {
    super(AppManager.getAppManager().getAppFrame(),"\u010cekejte",true);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JLabel("\u010cekejte pros\u00edm, operace prob\u00edh\u00e1"),BorderLayout.CENTER);
    pack();
  }
}
