/*
 * Context popup for a list of shipment documents. The caller passes the clicked list element to
 * show, and mangleMenu stores it as the current document and sets which items and separators are
 * visible. The menu opens only if at least one component is still visible. The item handlers then
 * act on the stored document or on the model set through setModel. Items that edit the list depend
 * on the masterEditable flag.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.tools.MenuMangler;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ObsahZasilkyMenu extends JPopupMenu implements MenuMangler {
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenuItem jMenuItem5 = new JMenuItem();
  JMenuItem jMenuItem6 = new JMenuItem();
  JMenuItem jMenuItem7 = new JMenuItem();
  JMenuItem jMenuItem8 = new JMenuItem();
  /**
   * Target for the insert, save-all and remove handlers, which call it without a null check, so
   * setModel must run before the menu is used.
   */
  ObsahZasilkyModel model=null;

  private DokumentZasilky dokumentZasilky;
  public void setDokumentZasilky(DokumentZasilky dokumentZasilky) {
    this.dokumentZasilky = dokumentZasilky;
  }

  public void setModel(ObsahZasilkyModel model) {
    this.model = model;
  }

  /**
   * When false, the insert and remove items and their separators stay hidden, whatever element was
   * clicked.
   */
  private boolean masterEditable;

  public void setMasterEditable(boolean masterEditable) {
    this.masterEditable = masterEditable;
  }

  public DokumentZasilky getDokumentZasilky() {
    return dokumentZasilky;
  }

  public ObsahZasilkyModel getModel() {
    return model;
  }

  public boolean isMasterEditable() {
    return masterEditable;
  }

  public ObsahZasilkyMenu() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * The order of add calls fixes the component indices used in mangleMenu: 0 show, 1 open, 2
   * separator, 3 save as, 4 save all, 5 separator, 6 insert file, 7 separator, 8 remove.
   */
  private void jbInit() throws Exception {
    jMenuItem1.setText("Zobrazit");
    jMenuItem1.addActionListener(new ObsahZasilkyMenu_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Otevřít v počítači");
    jMenuItem2.addActionListener(new ObsahZasilkyMenu_jMenuItem2_actionAdapter(this));
    jMenuItem3.setText("Uložit jako...");
    jMenuItem3.addActionListener(new ObsahZasilkyMenu_jMenuItem3_actionAdapter(this));
    jMenuItem4.setText("Uložit vše");
    jMenuItem4.addActionListener(new ObsahZasilkyMenu_jMenuItem4_actionAdapter(this));
    jMenuItem5.setText("Odebrat");
    jMenuItem5.addActionListener(new ObsahZasilkyMenu_jMenuItem5_actionAdapter(this));
    jMenuItem6.setText("Vlastnosti");
    jMenuItem7.setText("Vložit soubor");
    jMenuItem7.addActionListener(new ObsahZasilkyMenu_jMenuItem7_actionAdapter(this));
    jMenuItem8.setText("Vložit z dokument serveru");

    add(jMenuItem1);
    add(jMenuItem2);
    addSeparator();
    add(jMenuItem3);
    add(jMenuItem4);
    addSeparator();
    add(jMenuItem7);
    addSeparator();
    add(jMenuItem5);
  }

  /**
   * The item argument is the clicked list element; anything that is not a DokumentZasilky,
   * including null, clears the current document.
   */
  public void mangleMenu(JPopupMenu menu, Object item) {
    if (item instanceof DokumentZasilky) {
      setDokumentZasilky( (DokumentZasilky) item);
    }
    else {
      setDokumentZasilky(null);
    }

    // The model hands out a DummyDokumentZasilky for an empty list, so it is treated the same as
    // no document.
    if (getDokumentZasilky() != null && !(getDokumentZasilky() instanceof
                                          DummyDokumentZasilky)) {
      jMenuItem1.setVisible(true);
      jMenuItem2.setVisible(true);
      jMenuItem3.setVisible(true);
      jMenuItem4.setVisible(true);
      jMenuItem5.setVisible(isMasterEditable());
      jMenuItem6.setVisible(true);
      jMenuItem7.setVisible(isMasterEditable());
      jMenuItem8.setVisible(isMasterEditable());

      // Indices 2, 5 and 7 are the separators from jbInit; adding or reordering items shifts them.
      getComponent(2).setVisible(true);
      getComponent(5).setVisible(isMasterEditable());
      getComponent(7).setVisible(isMasterEditable());
    }
    else {
      // With no real document, only insert file can show, and only when masterEditable; all
      // separators are hidden. For example, right-clicking an empty list of an editable shipment
      // shows just that one item.
      jMenuItem1.setVisible(false);
      jMenuItem2.setVisible(false);
      jMenuItem3.setVisible(false);
      jMenuItem4.setVisible(false);
      jMenuItem6.setVisible(false);
      jMenuItem7.setVisible(isMasterEditable());
      jMenuItem8.setVisible(isMasterEditable());
      jMenuItem5.setVisible(false);

      getComponent(2).setVisible(false);
      getComponent(5).setVisible(false);
      getComponent(7).setVisible(false);
    }
  }

  public void show(Component parentComponent, int x, int y, Object item) {
    mangleMenu(this,item);
    // Counts only components actually added to the popup. If none are visible, for example no
    // document and not masterEditable, the popup is not opened at all.
    if (countVisibleComponents()>0) super.show(parentComponent,x,y);
  }

  public int countVisibleComponents() {
    int count=0;
    for (int i=0;i<getComponentCount();i++) {
      if (getComponent(i).isVisible()) count++;
    }
    return count;
  }


  public void show(Component parentComponent, int x, int y) {
    // Plain show passes null, so the menu behaves as if no document was clicked.
    show(parentComponent,x,y, null);
  }

  void jMenuItem1_actionPerformed(ActionEvent e) {
    if (getDokumentZasilky()!=null) getDokumentZasilky().show();
  }

  void jMenuItem2_actionPerformed(ActionEvent e) {
    if (getDokumentZasilky()!=null) getDokumentZasilky().showSystem();
  }

  void jMenuItem7_actionPerformed(ActionEvent e) {
      // The model opens its file chooser with this popup as the dialog parent.
      model.pridatDokumenty(this);
  }

  void jMenuItem3_actionPerformed(ActionEvent e) {
    getDokumentZasilky().saveAs(this);
  }

  void jMenuItem4_actionPerformed(ActionEvent e) {
    model.saveAll(this);
  }

  void jMenuItem5_actionPerformed(ActionEvent e) {
    // Removal goes through the model, which deletes the document's data source row and fires
    // intervalRemoved.
    model.remove(getDokumentZasilky());

  }

}
