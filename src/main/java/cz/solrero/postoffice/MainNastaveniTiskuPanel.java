/*
 * Hosts four print-settings panels side by side and keeps them on the same selection: choosing a
 * form in the form list pushes its id to the field, settings and preview panels. Callers set the
 * centre through setStrediskoId and the shipment type through setZasilkaId.
 */
package cz.solrero.postoffice;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainNastaveniTiskuPanel extends JPanel implements ListSelectionListener {
  FormulareTiskuPanel formulareTiskuPanel1 = new FormulareTiskuPanel();
  NastaveniDotiskPoliPanel dotiskPoli = new NastaveniDotiskPoliPanel();
  NastaveniTiskuPanel nastaveniTiskuPanel = new NastaveniTiskuPanel();
  NahledFormularePanel nahledFormularePanel = new NahledFormularePanel();

  public MainNastaveniTiskuPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Absolute layout: the form list sits at x 0–200 and the field panel at 210–460. A right column
   * at 470–610 is split into settings (y 0–120) and preview (y 130–270), which fills the 610×270
   * preferred size.
   */
  private void jbInit() throws Exception {
    this.setLayout(null);
    this.setPreferredSize(new Dimension(610, 270));
    formulareTiskuPanel1.setBounds(new Rectangle(0, 0, 200, 270));
    this.add(formulareTiskuPanel1, null);
    dotiskPoli.setBounds(new Rectangle(210, 0, 250, 270));
    nastaveniTiskuPanel.setBounds(new Rectangle(470, 0, 140, 120));
    nahledFormularePanel.setBounds(new Rectangle(470, 130, 140, 140));
    this.add(dotiskPoli, null);
    this.add(nastaveniTiskuPanel, null);
    this.add(nahledFormularePanel, null);
    formulareTiskuPanel1.addListSelectionListener(this);
  }

  /**
   * The preview panel gets no centre id; only the field and settings panels do.
   */
  public void setStrediskoId(Object strediskoId) {
    dotiskPoli.setStrediskoId(strediskoId);
    nastaveniTiskuPanel.setStrediskoId(strediskoId);
  }


  public void setZasilkaId(Object zasilkaId) {
    formulareTiskuPanel1.setTypZasilky(zasilkaId);
  }

  public void setFormularId(Object formularId) {
    dotiskPoli.setFormularId(formularId);
    nastaveniTiskuPanel.setFormularId(formularId);
    nahledFormularePanel.setFormularId(formularId);
  }


  /**
   * Skips intermediate events while the selection is still changing, so the three panels reload
   * once per finished selection.
   */
  public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()) {
      return;
    }
    setFormularId(formulareTiskuPanel1.getSelectedFormularId());
  }
}
