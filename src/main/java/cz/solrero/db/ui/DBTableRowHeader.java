package cz.solrero.db.ui;

import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Row-number column placed in a scroll pane's row header viewport; it assumes its parent is a
 * JViewport inside a JScrollPane.
 */
public class DBTableRowHeader
    extends JComponent
    implements TableModelListener, ModelActualRowListener {

  private DBTable dbTable = null;

  public DBTableRowHeader() {
    this.dbTable = null;
    this.setPreferredSize(new Dimension(20, 0));
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The table must already have a data source, otherwise registering the listeners throws.
   */
  public void setDbTable(DBTable dbTable) {

    this.dbTable = dbTable;
    dbTable.getDataSource().addTableModelListener(this);
    dbTable.getDataSource().addModelActualRowListener(this);
  }

  public DBTable getDbTable() {
    return dbTable;
  }

  /**
   * Guards against re-entry while pane.validate() runs during paint.
   */
  private boolean jizMaluji = false;

  public void paint(Graphics g) {
    int height = dbTable.getRowHeight();
    int count = dbTable.getRowCount();

    JViewport port = (JViewport) this.getParent();
    JScrollPane pane = (JScrollPane) port.getParent();
    if (!jizMaluji) {
      jizMaluji = true;
      pane.validate();
      jizMaluji = false;
      resize(g);
      int posuv = pane.getVerticalScrollBar().getValue();
      if (g instanceof Graphics2D) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                          RenderingHints.VALUE_ANTIALIAS_ON);
        ( (Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                           RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      }
      int width = this.getWidth();
      // Drawing starts at the first row visible at the current scroll offset, e.g. offset 100 with
      // height 20 starts at row 5. Number text sits 5 pixels above each row's bottom edge.
      for (int i = posuv / height; i < count; i++) {
        g.setColor(Color.LIGHT_GRAY);
        g. fill3DRect(0, i * height, getWidth(), height, true);
        g.setColor(Color.BLACK);
        int posX = width / 2 - g.getFontMetrics().stringWidth(String.valueOf(i + 1)) / 2;
        g.drawString(String.valueOf(i + 1), posX, (i + 1) * height - 5);
      }
    }

  }

  public void tableChanged(TableModelEvent e) {
    if (resize()) {
      this.revalidate();
      this.repaint();
    }
  }

  /**
   * Sizes the header to the row count. getGraphics() returns null when the component is not
   * displayable, so nothing is done, and false returned, until it is shown.
   */
  private boolean resize() {
    return resize(this.getGraphics());
  }

  /**
   * Width fits the widest row number plus 10 pixels, with a minimum of 20; height is row count
   * times row height. Does nothing, and returns false, when g is null.
   */
  private boolean resize(Graphics g) {
    if (g == null) {
      return false;
    }
    int sirkaPisma = g.getFontMetrics().stringWidth(String.valueOf(dbTable.getRowCount()));
    this.setPreferredSize(new Dimension(sirkaPisma + 10 < 20 ? 20 : sirkaPisma + 10,
                                        dbTable.getRowCount() * dbTable.getRowHeight()));
    return true;
  }

  private void jbInit() throws Exception {
    this.addMouseListener(new DBTableRowHeader_this_mouseAdapter(this));
  }

  void this_mouseClicked(MouseEvent e) {
    int index = this.rowAtPoint(e.getPoint());
    dbTable.setSelelectedSingleLine(index);
  }

  /**
   * The point is already in header coordinates; the result is not checked against the row count.
   */
  public int rowAtPoint(Point p) {
    return p.y / dbTable.getRowHeight();
  }

  public void actualRowChanged(ModelActualRowEvent e) {
    if (resize()) {
      this.repaint();
    }
  }
}
