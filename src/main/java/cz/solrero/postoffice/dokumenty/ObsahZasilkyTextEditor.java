/*
 * Template that edits plain text. A JTextPane with a small empty inner border sits inside a scroll
 * pane that fills the panel. getEditorComponent exposes the pane for direct access, and getValue
 * returns its current text as the template's value.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.db.template.Template;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * Text editor jako template; jen JTextPane ve scrollpanu
 *
 */
public class ObsahZasilkyTextEditor extends Template {
  BorderLayout borderLayout1 = new BorderLayout();
  JTextPane jTextPane1 = new JTextPane();
  JScrollPane jScrollPane1 = new JScrollPane();
  Border border1;

  public ObsahZasilkyTextEditor() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public JTextComponent getEditorComponent() {
    return jTextPane1;
  }

  private void jbInit() throws Exception {
    // The 3-pixel empty border keeps the text off the scroll pane's lowered frame.
    border1 = BorderFactory.createEmptyBorder(3,3,3,3);
    jScrollPane1.setBorder(SPBorderFactory.createThickLowered());
    jTextPane1.setBorder(border1);
    jTextPane1.setText("");
    setLayout(borderLayout1);
    add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextPane1, null);
  }

  public Object getValue() {
    return jTextPane1.getText();
  }
}
