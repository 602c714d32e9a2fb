package cz.solrero.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Editor editovatelneho JComboBoxu: textove pole (getEditorComponent() je JTextField), ktere pri
 * ziskani focusu oznaci cely text, takze psani hodnotu prepise. getItem() vraci puvodni polozku
 * seznamu, dokud se jeji text nezmeni.
 */
public class SPComboBoxEditor extends BasicComboBoxEditor {

  public SPComboBoxEditor() {
    super();
    // editor is the JTextField inherited from BasicComboBoxEditor. Every focus gain selects all,
    // including focus coming back from another window.
    editor.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        // az po zpracovani udalosti - jinak by oznaceni zrusilo umisteni kurzoru mysi
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            editor.selectAll();
          }
        });
      }
    });
  }
}
