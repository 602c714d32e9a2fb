/*
 * Wraps an AdresarSearchPanelLeftDo in a panel with a BorderLayout and gives it a
 * margin-and-etched-line border. It also holds a Connection and an AbstractSearchForm for callers
 * to read or replace through its getters and setters.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.search.AbstractSearchForm;

import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Panel that holds the left search panel with the fields the user can fill in.
 */

public class AdresarSearchPanelDo extends JPanel {

  BorderLayout borderLayout1 = new BorderLayout();
  AdresarSearchPanelLeftDo leftPanel;
  Border border;
  private Connection connection = DefaultApp.getConn().getLowConnection();
  private AbstractSearchForm searchForm;

  public void setConnection(Connection connection) {
    this.connection = connection;
  }

  public void setSearchForm(AbstractSearchForm searchForm) {
    this.searchForm = searchForm;
  }
  
  public AdresarSearchPanelLeftDo getLeftPanel() {
    return leftPanel;
  }
  
  public Connection getConnection() {
    return connection;
  }

  public AbstractSearchForm getSearchForm() {
    return searchForm;
  }
  
  /**
   * The left panel is built here and gets the search form. The searchForm field on this panel is
   * not set by the constructor and stays null until setSearchForm is called.
   */
  public AdresarSearchPanelDo(AbstractSearchForm searchForm) {
    leftPanel = new AdresarSearchPanelLeftDo(searchForm);
    try {
      // jbInit reads leftPanel, so leftPanel must be built first. Any exception from jbInit is
      // only printed, and the panel is left without its content.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setDebugGraphicsOptions(0);
    this.setLayout(borderLayout1);
    // outer margin, etched edge and inner margin combined into one border
    border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),BorderFactory.createEmptyBorder(5,5,5,5)) );
    leftPanel.setBorder(border);
    this.add(leftPanel, BorderLayout.CENTER);
  }



}
