/*
 * A tool bar panel of seven icon buttons that sends record navigation, add and delete clicks to a
 * DataSource. All buttons start disabled. setDataSource with a non-null source enables every
 * button except refresh. actionPerformed compares the event source with each button and calls the
 * matching DataSource method. Any exception is shown in a message dialog and printed.
 */
package cz.solrero.db;

import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <p>Description: Navigation panel for SPost DataSource</p>
 *
 */
public class DBNavigation
    extends JPanel implements ActionListener {

  /**
   * Bit flags for setVisibleButtons; each is a distinct power of two, so they combine with |, e.g.
   * BTN_ADD | BTN_REMOVE = 12.
   */
  public static long BTN_PREV = 1;

  public static long BTN_NEXT = 2;

  public static long BTN_ADD = 4;

  public static long BTN_REMOVE = 8;

  public static long BTN_REFRESH = 16;

  Border border1;

  Border border2;

  JPanel jPanel1 = new JPanel();

  FlowLayout flowLayout1 = new FlowLayout();

  SPToolBarButton removeButton = new SPToolBarButton();

  SPToolBarButton addButton = new SPToolBarButton();

  GridLayout gridLayout1 = new GridLayout();

  Border border3;

  SPToolBarButton refreshButton = new SPToolBarButton();

  private DataSource dataSource;

  SPToolBarButton nextButton = new SPToolBarButton();

  SPToolBarButton previousButton = new SPToolBarButton();

  /**
   * Mask last passed to setVisibleButtons, stored as given; of its bits only BTN_ADD changes a
   * button.
   */
  private long visibleButtons;

  SPToolBarButton lastButton = new SPToolBarButton();

  SPToolBarButton firstButton = new SPToolBarButton();

  /**
   * Any exception from jbInit is printed and swallowed, so construction never fails but the panel
   * may be left partly built.
   */
  public DBNavigation() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The outer panel uses a FlowLayout and holds jPanel1, whose default GridLayout has one row with
   * a 5 px horizontal gap. Each button gets an icon, no text, zero margin and this panel as its
   * ActionListener.
   */
  private void jbInit() throws Exception {
    border1 =
        BorderFactory.createEmptyBorder(5, 5, 5, 5);
    border2 =
        BorderFactory.createEmptyBorder(5, 5, 5, 5);
    border3 =
        BorderFactory.createEmptyBorder(5, 5, 5, 5);
    this.setLayout(flowLayout1);
    jPanel1.setLayout(gridLayout1);
    removeButton.setIconFromFile("kos16.gif");

    removeButton.setEnabled(false);
    removeButton.setFocusPainted(false);
    removeButton.setMargin(new Insets(0, 0, 0, 0));
    removeButton.setMinimumSize(new Dimension(16, 16));
    removeButton.setOpaque(false);
    removeButton.setPreferredSize(new Dimension(16, 16));
    removeButton.setText("");
    removeButton.setToolTipText("Odebrat záznam");
    removeButton.addActionListener(this);
    addButton.setIconFromFile("plus16.gif");

    addButton.setEnabled(false);
    addButton.setFocusPainted(false);
    addButton.setMargin(new Insets(0, 0, 0, 0));
    addButton.setMaximumSize(new Dimension(62, 55));
    addButton.setMinimumSize(new Dimension(16, 16));
    addButton.setOpaque(false);
    addButton.setPreferredSize(new Dimension(50, 50));
    addButton.setText("");
    addButton.setToolTipText("Přidat záznam");
    addButton.addActionListener(this);
    this.setBorder(null);
    // border3 is an empty 5 px border on every side, giving the button row its padding.
    jPanel1.setBorder(border3);
    jPanel1.setMinimumSize(new Dimension(146, 25));
    jPanel1.setPreferredSize(new Dimension(210, 30));
    gridLayout1.setHgap(5);
    gridLayout1.setVgap(0);
    refreshButton.setIconFromFile("refresh16.gif");

    refreshButton.setEnabled(false);
    refreshButton.setFocusPainted(false);
    refreshButton.setMargin(new Insets(0, 0, 0, 0));
    refreshButton.setMinimumSize(new Dimension(16, 16));
    refreshButton.setOpaque(false);
    refreshButton.setPreferredSize(new Dimension(16, 16));
    refreshButton.setText("");
    refreshButton.setToolTipText("Refresh");
    refreshButton.addActionListener(this);
    nextButton.addActionListener(this);
    nextButton.setText("");
    nextButton.setToolTipText("Následující záznam");
    nextButton.setPreferredSize(new Dimension(50, 50));
    nextButton.setOpaque(false);
    nextButton.setMinimumSize(new Dimension(16, 16));
    nextButton.setMaximumSize(new Dimension(62, 55));
    nextButton.setMargin(new Insets(0, 0, 0, 0));
    nextButton.setFocusPainted(false);
    nextButton.setEnabled(false);
    nextButton.setIconFromFile("prava16.gif");

    previousButton.addActionListener(this);
    previousButton.setText("");
    previousButton.setToolTipText("Předchozí záznam");
    previousButton.setPreferredSize(new Dimension(16, 16));
    previousButton.setOpaque(false);
    previousButton.setMinimumSize(new Dimension(16, 16));
    previousButton.setMargin(new Insets(0, 0, 0, 0));
    previousButton.setFocusPainted(false);
    previousButton.setEnabled(false);
    previousButton.setIconFromFile("leva16.gif");

    lastButton.setIconFromFile("last16.gif");

    lastButton.setEnabled(false);
    lastButton.setFocusPainted(false);
    lastButton.setMargin(new Insets(0, 0, 0, 0));
    lastButton.setMinimumSize(new Dimension(16, 16));
    lastButton.setOpaque(false);
    lastButton.setPreferredSize(new Dimension(16, 16));
    lastButton.setText("");
    lastButton.setToolTipText("Poslední záznam");
    lastButton.addActionListener(this);
    firstButton.setIconFromFile("first16.gif");

    firstButton.setEnabled(false);
    firstButton.setFocusPainted(false);
    firstButton.setMargin(new Insets(0, 0, 0, 0));
    firstButton.setMinimumSize(new Dimension(16, 16));
    firstButton.setOpaque(false);
    firstButton.setPreferredSize(new Dimension(16, 16));
    firstButton.setText("");
    firstButton.setToolTipText("První záznam");
    firstButton.addActionListener(this);
    // The add order fixes the left-to-right order in the single-row grid: previous, next, first,
    // last, add, remove, refresh.
    jPanel1.add(previousButton, null);
    jPanel1.add(nextButton, null);
    jPanel1.add(firstButton, null);
    jPanel1.add(lastButton, null);
    jPanel1.add(addButton, null);
    jPanel1.add(removeButton, null);
    jPanel1.add(refreshButton, null);
    this.add(jPanel1, null);
  }

  /**
   * refreshButton is not in this list, and nothing in this class disables the buttons again.
   */
  public void enableAll() {
    addButton.setEnabled(true);
    removeButton.setEnabled(true);
    firstButton.setEnabled(true);
    lastButton.setEnabled(true);
    nextButton.setEnabled(true);
    previousButton.setEnabled(true);

  }

  public DataSource getDataSource() {
    return dataSource;
  }

  /**
   * A null source is stored but leaves the buttons as they were; clicks are then ignored by the
   * null checks in actionPerformed.
   */
  public void setDataSource(DataSource dataSource) {
    if (dataSource != null) {
      enableAll();
    }
    this.dataSource = dataSource;
  }

  public long getVisibleButtons() {
    return visibleButtons;
  }

  /**
   * Example: mask 5 (BTN_PREV | BTN_ADD) gives 5 & 4 = 4 > 0, so the add button is shown; mask 3
   * gives 0 and hides it.
   */
  public void setVisibleButtons(long visibleButtons) {
    if ( (visibleButtons & BTN_ADD) > 0)
      addButton.setVisible(true);
    else
      addButton.setVisible(false);
    this.visibleButtons = visibleButtons;
  }

  /**
   * Same move to the first record as the firstButton branch of actionPerformed, and likewise does
   * nothing without a data source.
   */
  void firstButton_actionPerformed(ActionEvent e) throws Exception {
    if (dataSource != null)
      dataSource.first();
  }

  void lastButton_actionPerformed(ActionEvent e) throws Exception {
    if (dataSource != null)
      dataSource.last();
  }

  /**
   * The ifs are tested one after another, but a click has a single source, so at most one
   * DataSource call runs. Exceptions from that call do not escape: their message goes to a dialog
   * and the stack trace is printed.
   */
  public void actionPerformed(ActionEvent e) {
    try {
      if (e.getSource() == addButton && dataSource != null) {
        dataSource.addRowMoveLast();
      }
      if (e.getSource() == nextButton && dataSource != null)
        dataSource.next();
      if (e.getSource() == previousButton && dataSource != null)
        dataSource.previous();
      if (e.getSource() == firstButton && dataSource != null)
        dataSource.first();
      if (e.getSource() == lastButton && dataSource != null)
        dataSource.last();
      if (e.getSource() == removeButton && dataSource != null)
        dataSource.delete();
    }
    catch (Exception ex) {
      SPDialog.messageStr(ex.getMessage());
      ex.printStackTrace();
    }

  }
}
