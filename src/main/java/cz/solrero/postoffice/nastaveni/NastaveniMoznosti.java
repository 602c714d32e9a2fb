/*
 * Provides an options tab template (id "N003") with two "Vzor zprávy" buttons, one for outgoing
 * and one for incoming correspondence e-mail notices, placed with absolute bounds. It follows the
 * selected stredisko: setDataSource points an MDConnection at the given DataSource, and each
 * master change calls zmenaStrediska, which copies P002_ID into strediskoId. Each button passes
 * its clicks through its own adapter class to a handler method here.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.Template;
import cz.solrero.ui.StrokeLabel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class NastaveniMoznosti extends Template {
  DataSource dataSource = null;
  Integer strediskoId = null;
  /**
   * Until a non-null source is passed to setDataSource this listener has no master, so it never
   * fires and strediskoId stays null.
   */
  private MDConnection mdc = new MDConnection() {
    public void mdChanged(MDEvent evt) {
      zmenaStrediska();
    }
  };

  StrokeLabel strokeLabel1 = new StrokeLabel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  VzorEmailoveNotifikace vzor1 = null;
  VzorEmailoveNotifikace vzor2 = null;

  /**
   * Nastaví zdrojovou datasource
   *
   * @param dataSource cz.solrero.db.DataSource -- zdrojový datasource
   */
  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  
    // A null source is stored, but setMaster is not called, so the connection keeps whatever
    // master it had before.
    if (dataSource != null)
      mdc.setMaster(dataSource);
  }

  /**
   * Nastaví IDčko střediska
   *
   * @param strediskoId java.lang.Integer -- IDčko střediska
   */
  public void setStrediskoId(Integer strediskoId) {
    this.strediskoId = strediskoId;
  }

  /**
   * Vrátí zdrojovou datasource
   *
   * @return cz.solrero.db.DataSource -- zdrojová datasource
   */
  public DataSource getDataSource() {
    return dataSource;
  }

  /**
   * Vrátí IDčko střediska
   *
   * @return java.lang.Integer -- IDčko střediska
   */
  public Integer getStrediskoId() {
    return strediskoId;
  }

  public NastaveniMoznosti() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Konstruktor s nastavenou datasource
   *
   * @param dataSource cz.solrero.db.DataSource -- zdrojová datasource
   */
  public NastaveniMoznosti(DataSource dataSource) {
    // The components are built first and the source attached afterwards, so master events arrive
    // only once the layout exists.
    this();
    setDataSource(dataSource);
  }

  /**
   * Metoda je volaná při změne střediska
   */
  public void zmenaStrediska() {
    if (dataSource != null) {
      // The cast expects P002_ID to hold an Integer; a value of any other type throws
      // ClassCastException.
      setStrediskoId((Integer)dataSource.getActualValue("P002_ID"));

      System.out.println("zmenilo se stredisko " + getStrediskoId());
    }
  }

  private void jbInit() throws Exception {
    setId("N003");
    setCaption("Možnosti");

    strokeLabel1.setText("E-mailové upozornění");
    strokeLabel1.setBounds(new Rectangle(6, 4, 383, 19));
    // With a null layout the setBounds rectangles alone decide placement, so the buttons'
    // preferred sizes do not affect where they appear.
    this.setLayout(null);
    jLabel1.setText("Odchozí korespondence");
    jLabel1.setBounds(new Rectangle(6, 27, 148, 18));
    jLabel2.setBounds(new Rectangle(6, 52, 148, 18));
    jLabel2.setMinimumSize(new Dimension(118, 15));
    jLabel2.setText("Došlá korespondence");
    // Each button lines up with its label: the buttons are at y 25 and 50, beside labels at y 27
    // and 52.
    jButton1.setBounds(new Rectangle(247, 25, 106, 23));
    jButton1.setPreferredSize(new Dimension(73, 21));
    jButton1.setText("Vzor zprávy");
    jButton1.addActionListener(new NastaveniMoznosti_jButton1_actionAdapter(this));
    jButton2.setText("Vzor zprávy");
    jButton2.addActionListener(new NastaveniMoznosti_jButton2_actionAdapter(this));
    jButton2.setPreferredSize(new Dimension(73, 21));
    jButton2.setBounds(new Rectangle(247, 50, 106, 23));
    this.add(jButton1, null);
    this.add(jButton2, null);
    this.add(jLabel2, null);
    this.add(strokeLabel1, null);
    this.add(jLabel1, null);
  }

  void jButton1_actionPerformed(ActionEvent e) {

  }

  void jButton2_actionPerformed(ActionEvent e) {

  }
}
