/*
 * Scroll pane that shows a DBTable in a custom viewport and pairs it with a DBNavigationActions
 * object that shares its data source. setDataSource opens the data source, hands it to the table
 * and the actions, and subscribes the filter panel to its filter events. When a data source is set
 * and has no rows, the viewport paints a fixed message at its top-left corner. Clicking the
 * viewport moves focus to the table when EditModeModel allows edit mode to start.
 */
package cz.solrero.db.ui;

import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JViewport;



public class DBScrollTable
    extends JScrollPane
    implements FocusListener, AdjustmentListener {

  /**
   * Only the field is replaced. jbInit adds whichever table the field holds at that moment, so a
   * later call does not change what the viewport shows.
   */
  public void setDBTable(DBTable dBTable) {
    this.dBTable = dBTable;
  }

  public DBTable getDBTable() {
    return dBTable;
  }

  public DBNavigationActions getDBNavigationActions() {
    return dbna;
  }

  public void setDBNavigationActions(DBNavigationActions db) {
    dbna = db;
  }

  /**
   * Default table for the no-argument constructor. The one-argument constructor replaces it before
   * jbInit runs.
   */
  DBTable dBTable = new DBTable();

  JViewport view = new JViewport() {
    public void setViewPosition(Point p) {
      super.setViewPosition(p);
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // getDataSource reads through dBTable. The message appears only when a source is set and its
      // row count is below 1.
      if (getDataSource() != null)
        if (getDataSource().getRowCount() < 1) {
          Graphics2D g2d = (Graphics2D) g;
          Font savedFont = g2d.getFont();
          // The font is switched to plain 11 point and then restored, so later painting with the
          // same Graphics is unaffected.
          g2d.setFont(new Font(savedFont.getName(), Font.PLAIN, 11));
          g2d.drawString("Tomuto zobrazen\u00ed neodpov\u00edd\u00e1 \u017e\u00e1dn\u00e1 polo\u017eka", 10, 11);
          g2d.setFont(savedFont);
        }
    }
  };

  /**
   * Shared actions object; setModulePanel and getModulePanel pass through to it.
   */
  DBNavigationActions dbna = new DBNavigationActions();

  FilterPanel fp = new FilterPanel();

  public DBScrollTable(DBTable dbTable) {
    // This must run before jbInit, which puts dBTable into the viewport.
    this.setDBTable(dbTable);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DBScrollTable() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setFocusable(false);
    this.setViewport(view);
    this.setBorder(ThinBevelBorder.newLowered());
    view.setBorder(null);
    view.add(fp, null);
    view.add(dBTable, null);
    // Scroll bars are kept out of focus traversal, like the pane itself, so focus goes to the
    // table.
    this.getHorizontalScrollBar().setFocusable(false);
    this.getVerticalScrollBar().setFocusable(false);
    this.getHorizontalScrollBar().addAdjustmentListener(this);
    this.getVerticalScrollBar().addAdjustmentListener(this);

    Component component = this;
    view.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (EditModeModel.canStartEditMode()) {
          getDBTable().requestFocusInWindow();
        }
      }
    });

  }

  /**
   * A null argument is ignored. An exception from open propagates before the table or actions
   * receive the source.
   */
  public void setDataSource(DataSource dataSource) throws Exception {
    if (dataSource == null) return;
    dataSource.open();
    dBTable.setDataSource(dataSource);
    dbna.setDataSource(dataSource);
    dBTable.addFocusListener(this);
    dataSource.addFilterListener(fp);
  }

  public DataSource getDataSource() {
    return dBTable.getDataSource();
  }

  public void setModulePanel(ModulePanel panel) {
    dbna.setModulePanel(panel);
  }

  public ModulePanel getModulePanel() {
    return dbna.getModulePanel();
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
  }

  public void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {

  }
}
