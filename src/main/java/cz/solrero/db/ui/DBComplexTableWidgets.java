/*
 * Provides a navigation strip for a DBComplexTable: first and previous buttons, a label showing
 * the current row as "n / count", then next and last buttons, all bound to the table's navigation
 * actions. setDBComplexTable registers this panel as a row listener on the table's data source,
 * updates the label and builds the components once. Each row change event refreshes the label, and
 * rehookOnDataSource registers again after the table's data source is replaced.
 */
package cz.solrero.db.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Komponenta s ovládacími prvky pro DBComplexTable.
 */
public class DBComplexTableWidgets
    extends JPanel implements ModelActualRowListener {

  private DBComplexTable dBComplexTable;
  /**
   * If the table has no data source yet, the registration exception is swallowed; the components
   * are still built.
   */
  public void setDBComplexTable(DBComplexTable dBComplexTable) {
    this.dBComplexTable = dBComplexTable;
    try {
      getDBComplexTable().getDataSource().addModelActualRowListener(this);
      setCurrentItemLabel(getDBComplexTable().getDataSource());
    } catch (Exception ex) {
    }
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public DBComplexTable getDBComplexTable() { return dBComplexTable; }

  /**
   * Leaves the panel empty until setDBComplexTable supplies a table.
   */
  public DBComplexTableWidgets() {
    super();
  }

  public DBComplexTableWidgets(DBComplexTable dt) {
    super();
    setDBComplexTable(dt);
  }


  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Label s informací o aktuální položce.
   */
  JLabel currentItemLabel = new JLabel();

  void jbInit() throws Exception {
    // Without a table there are no actions to bind. Existing children mean the strip is already
    // built, so a repeated setDBComplexTable adds no duplicate buttons.
    if (dBComplexTable == null || getComponentCount() > 0) return;

    border1 = BorderFactory.createEmptyBorder(1,5,1,5);
    border2 = BorderFactory.createCompoundBorder(BorderFactory.
      createLineBorder(Color.gray, 1),
      BorderFactory.createEmptyBorder(1, 5, 1, 5));
    border3 = BorderFactory.createCompoundBorder(border2, border1);



    setOpaque(false);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    setLayout(flowLayout1);

    currentItemLabel.setBackground(Color.white);
    currentItemLabel.setBorder(border2);
    currentItemLabel.setMaximumSize(new Dimension(95, 17));
    currentItemLabel.setMinimumSize(new Dimension(70, 16));
    currentItemLabel.setOpaque(true);
    currentItemLabel.setPreferredSize(new Dimension(95, 16));
    currentItemLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // A null argument makes setCurrentItemLabel fall back to the table's own data source.
    setCurrentItemLabel((DataSource) null);

    WidgetButton wb;
    wb = new WidgetButton();
    // Clearing the text after setAction drops the action's name, so the button shows only its
    // icon.
    wb.setAction(dBComplexTable.getDBNavigationActions().get("first"));
    wb.setText(null);
    wb.setIcon("/resource/img/navsm_first.png");
    wb.setToolTipText("Na začátek");
    add(wb);

    wb = new WidgetButton();
    wb.setAction(dBComplexTable.getDBNavigationActions().get("prev"));
    wb.setText(null);
    wb.setIcon("/resource/img/navsm_prev.png");
    wb.setToolTipText("Předchozí");
    add(wb);

    // Placed between the previous and next buttons.
    add(currentItemLabel, null);

    wb = new WidgetButton();
    wb.setAction(dBComplexTable.getDBNavigationActions().get("next"));
    wb.setText(null);
    wb.setIcon("/resource/img/navsm_next.png");
    wb.setToolTipText("Následující");
    add(wb);

    wb = new WidgetButton();
    wb.setAction(dBComplexTable.getDBNavigationActions().get("last"));
    wb.setText(null);
    wb.setIcon("/resource/img/navsm_last.png");
    wb.setToolTipText("Na konec");
    add(wb);

  }


  Border border1;
  Border border2;

  Border border3;



  public void actualRowChanged(ModelActualRowEvent e) {
    // The event source is assumed to be the DataSource whose current row moved.
    setCurrentItemLabel((DataSource) e.getSource());
  }

  /**
   * Nastaví informace o aktuálním prvku.
   */
  public void setCurrentItemLabel(DataSource ds) {
    // With currentRow 0 and 5 rows the label reads "1 / 5". Math.min clamps a row index past the
    // end, so index 7 of 5 rows gives "5 / 5". No source or no rows gives "prázdný".
    if (ds == null) ds = dBComplexTable.getDataSource();
    if (ds != null && ds.getRowCount() > 0) {
      currentItemLabel.setText(Math.min(ds.getCurrentRow() + 1,
          ds.getRowCount()) + " / " + ds.getRowCount());
    }
    else {
      currentItemLabel.setText("prázdný");
    }
  }

  public void rehookOnDataSource() {
    // Refreshes the label from the table's current data source before starting to listen to it.
    setCurrentItemLabel((DataSource)null);
    if (dBComplexTable.getDataSource() != null) {
      dBComplexTable.getDataSource().addModelActualRowListener(this);
    }
  }
}
