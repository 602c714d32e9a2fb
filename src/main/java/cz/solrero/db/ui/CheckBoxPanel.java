/*
 * Shows one check box per row of vzorovyDataSource in a vertical stack and stores each box's state
 * as a true or false string in the values column of dataSource. When both sources are the same
 * object, values are read and written at the same row index. Otherwise each row is matched through
 * the two link columns set by setPropojeni, and a missing data row is appended on write. A table
 * change on either source, a new source or a new column width rebuilds every box through
 * rebuildPanel, so box i stays tied to row i through checkBoxes and the box's name. Clicks reach
 * actionPerformed, while the select, deselect and invert actions registered in
 * createDefaultActions loop over the same list.
 */
package cz.solrero.db.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listens to its own check boxes for clicks and to both data sources for table changes.
 */
public class CheckBoxPanel
    extends Template
    implements ActionListener, TableModelListener {
  TitledBorder titledBorder;

  private DataSource dataSource = null;
  private String captionsColumnName = null;
  private String valuesColumnName = null;
  /**
   * Default stored strings for checked and unchecked; value2Boolean compares them ignoring case.
   */
  private String trueValue = "A";
  private String falseValue = "N";
  /**
   * Used both as the preferred width of each row panel and as the width of the whole panel.
   */
  private int columnWidth = 180;
  private boolean borderVisible = false;
  FlowLayout ofl = new FlowLayout(FlowLayout.LEFT, 5,
      5);
  VerticalFlowLayout vfl = new VerticalFlowLayout();
  private DataSource vzorovyDataSource = null;
  private String vzorovySloupecKPropojeni = null;
  private String datovySloupecKPropojeni = null;
  private CheckBoxPanelExtensionManager extensionManager = null;

  /**
   * Index i holds the box built for row i of vzorovyDataSource at the last rebuild, which is what
   * selectAll, setChecked and actionPerformed rely on.
   */
  protected ArrayList<JCheckBox> checkBoxes = new ArrayList();

  protected String getCaptionForRow(int rowIndex) {
    // Without a captions column or vzorovyDataSource, each box gets a placeholder caption followed
    // by its row index.
    if (getCaptionsColumnName() == null || getVzorovyDataSource() == null) {
      return "Položka " + rowIndex;
    }
    else {
      return (String) getVzorovyDataSource().getValueAt(rowIndex,
          getCaptionsColumnName());
    }
  }

  /**
   * Returns the row's value in the vzorovy link column as text; it returns falseValue when there
   * is no dataSource and null when no link column is set or the value is null.
   */
  protected String getActionCommand(int rowIndex) {
    if (getDataSource() == null) {
      return getFalseValue();
    }
    if (getVzorovyDataSource() != null && vzorovySloupecKPropojeni != null) {
      Object majak = getVzorovyDataSource().getValueAt(rowIndex,
          vzorovySloupecKPropojeni);
      if (majak != null) {
        return majak.toString();
      }
    }
    return null;
  }

  /**
   * Reads the same row index when both sources are one object; otherwise it finds the data row
   * whose datovy link column equals the vzorovy link value and reads the values column there. No
   * match, no values column or incomplete links all yield falseValue.
   */
  protected String getValueForRow(int rowIndex) {
    if (getDataSource() == null) {
      return getFalseValue();
    }
    if (getValuesColumnName() != null) {
      if (getDataSource() == getVzorovyDataSource() && getDataSource() != null) {
        return (String) getDataSource().getValueAt(rowIndex,
            getValuesColumnName());
      }
      else if (getVzorovyDataSource() != null && vzorovySloupecKPropojeni != null &&
               datovySloupecKPropojeni != null) {
        Object majak = getVzorovyDataSource().getValueAt(rowIndex,
            vzorovySloupecKPropojeni);
        if (!getDataSource().setActualRow(getDataSource().getColumnIndex(
            datovySloupecKPropojeni), majak)) {
          return getFalseValue();
        }
        else {
          return (String) getDataSource().getActualValue(getValuesColumnName());
        }
      }
    }
    return getFalseValue();
  }

  /**
   * Finds the row whose vzorovy link column equals majak, stores the value and ticks the matching
   * box; vzorovyDataSource must be set, and an unmatched majak changes nothing.
   */
  public void setChecked(Object majak, boolean c) {
    if (getVzorovyDataSource().setActualRow(getVzorovySloupecKPropojeni(),
                                            majak)) {
      setValueForRow(getVzorovyDataSource().getCurrentRow(),
                     boolean2Value(c));
      // If the boxes were not built for that row, the index lookup throws and the error is only
      // printed, after the value has already been written.
      try {
        checkBoxes.get(getVzorovyDataSource().getCurrentRow()).
            setSelected(c);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Write counterpart of getValueForRow, using the same match through the link columns.
   */
  protected void setValueForRow(int rowIndex, Object value) {
    if (getValuesColumnName() != null) {
      if (getDataSource() == getVzorovyDataSource() && getDataSource() != null) {
        getDataSource().setValueAt(value, rowIndex, getValuesColumnName());
      }
      else if (getVzorovyDataSource() != null && vzorovySloupecKPropojeni != null &&
               datovySloupecKPropojeni != null) {
        Object majak = getVzorovyDataSource().getValueAt(rowIndex,
            vzorovySloupecKPropojeni);
        if (!getDataSource().setActualRow(getDataSource().getColumnIndex(
            datovySloupecKPropojeni), majak)) {
          // With no matching data row, a row is appended and filled at getRowCount() - 1; with 3
          // rows the new one is index 3. The link value is written first so the same row is found
          // on the next read.
          getDataSource().addRowMoveLast();
          getDataSource().setValueAt(majak, getDataSource().getRowCount() - 1,
                                     getDatovySloupecKPropojeni());
          getDataSource().setValueAt(value, getDataSource().getRowCount() - 1,
                                     getValuesColumnName());
        }
        else {
          getDataSource().setActualValue(value, getValuesColumnName());
        }
      }
    }
  }

  /**
   * Anything other than the true string reads as unchecked: with the default "A", input "a" gives
   * true, while null or "X" gives false.
   */
  protected boolean value2Boolean(String s) {
    if (s == null) {
      return false;
    }
    if (s.equalsIgnoreCase(getTrueValue())) {
      return true;
    }
    else if (s.equalsIgnoreCase(getFalseValue())) {
      return false;
    }
    else {
      return false;
    }
  }

  protected Object boolean2Value(boolean b) {
    if (b) {
      return getTrueValue();
    }
    else {
      return getFalseValue();
    }
  }

  /**
   * Drops every child and box and builds one fixed-layout row panel per row of vzorovyDataSource.
   * The preferred height is the sum of row heights plus vgap: with the default vgap of 2 and 5
   * rows it is 5 * (18 + 2) = 100.
   */
  protected void rebuildPanel() {
    this.removeAll();
    checkBoxes.clear();
    DataSource ds = getVzorovyDataSource();
    if (ds != null) {
      int radkuCelkem = 0;
      for (int i = 0; i < ds.getRowCount(); i++) {
        String caption = getCaptionForRow(i);
        boolean value = value2Boolean(getValueForRow(i));

        // Null layout, so the setBounds call below places the box inside its 18 pixel high row.
        JPanel pnl = new JPanel(null);
        pnl.setOpaque(false);
        pnl.setBackground(Color.red);
        pnl.setPreferredSize(new Dimension(getColumnWidth(), 18));
        JCheckBox me = new JCheckBox(caption, value);
        me.setActionCommand(getActionCommand(i));
        // New boxes copy the panel's enabled state, so a rebuild keeps any earlier setEnabled.
        me.setEnabled(this.isEnabled());
        me.setOpaque(false);
        // the row index is read back in actionPerformed
        me.setName("" + i);
        me.addActionListener(this);
        me.setBounds(2, 1, this.getColumnWidth() - 2, 17);
        checkBoxes.add(me);
        pnl.add(me);
        // The extension manager gets the finished row panel and its box, so it can add components
        // or restyle them.
        if (getExtensionManager() != null) {
          getExtensionManager().manageRow(pnl, me, i);
        }
        // The first box becomes the focus target used by requestFocusInWindow.
        if (i == 0) {
          this.setGiveFocusTo(me);
        }
        radkuCelkem += pnl.getPreferredSize().height +
            this.getVgap();
        this.add(pnl);
      }
      this.setPreferredSize(new Dimension(getColumnWidth(), radkuCelkem));
      if (getParent() != null) {
        getParent().repaint();
      }
    }
    // Runs even without a source, so the removal of old rows is laid out.
    this.revalidate();
  }

  /**
   * Also adopts the source as vzorovyDataSource when none is set. The first String column with
   * precision above 5 becomes the captions column, but only if none is set yet: for columns KOD
   * (String, 3) and NAZEV (String, 50), NAZEV is chosen.
   */
  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
    if (getVzorovyDataSource() == null) {
      setVzorovyDataSource(dataSource);
    }
    if (dataSource != null) {
      dataSource.addTableModelListener(this);
      for (int i = 0; i < dataSource.getColumnCount(); i++) {
        Column col = dataSource.getColumn(i);
        if (col.getColumnClass() == String.class &&
            col.getPrecision() > 5 && getCaptionsColumnName() == null) {
          setCaptionsColumnName(col.getColumnName());
        }
      }
      rebuildPanel();
    }
  }

  public void setCaptionsColumnName(String captionsColumnName) {
    this.captionsColumnName = captionsColumnName;
  }

  public void setValuesColumnName(String valuesColumnName) {
    this.valuesColumnName = valuesColumnName;
  }

  public void setTrueValue(String trueValue) {
    this.trueValue = trueValue;
  }

  public void setFalseValue(String falseValue) {
    this.falseValue = falseValue;
  }

  /**
   * Rebuilds so that every row panel takes the new width.
   */
  public void setColumnWidth(int columnWidth) {
    this.columnWidth = columnWidth;
    rebuildPanel();
  }

  public DataSource getDataSource() {
    return dataSource;
  }

  public String getCaptionsColumnName() {
    return captionsColumnName;
  }

  public String getValuesColumnName() {
    return valuesColumnName;
  }

  public String getTrueValue() {
    return trueValue;
  }

  public String getFalseValue() {
    return falseValue;
  }

  public int getColumnWidth() {
    return columnWidth;
  }

  public boolean isBorderVisible() {
    return borderVisible;
  }

  public DataSource getVzorovyDataSource() {
    return vzorovyDataSource;
  }

  public String getVzorovySloupecKPropojeni() {
    return vzorovySloupecKPropojeni;
  }

  public String getDatovySloupecKPropojeni() {
    return datovySloupecKPropojeni;
  }

  public CheckBoxPanelExtensionManager getExtensionManager() {
    return extensionManager;
  }

  public CheckBoxPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * jbInit runs first so the layout is installed before setDataSource builds the rows.
   */
  public CheckBoxPanel(String id, DataSource ds) {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setId(id);
    setDataSource(ds);
  }

  /**
   * Looks up each handler method by name through reflection; a failed lookup is reported and the
   * remaining actions are still added. Three of them go into the same menu path as menu items.
   */
  protected void createDefaultActions() {
    DefaultActionSource das = new DefaultActionSource();
    try {
      SPAction akce;
      akce = new SPAction(this, this.getClass().getMethod("reopen"));
      akce.setName("Obnovit");
      akce.setPriorita(50);
      akce.setIdAkce(2);
      
      das.addAction(akce);
    }
    catch (Exception e) {
      SPDialog.exceptionDebugOnly(e);
    }
    try {
      SPAction akce;
      akce = new SPAction(this, this.getClass().getMethod("selectAll"));
      akce.setName("Označ vše");
      akce.setPriorita(15);
      akce.setMenuPosition("Úpravy|Zaškrtávací panel");
      akce.setIdAkce(1);
      das.addJMenuItem(akce);
    }
    catch (Exception e) {
      SPDialog.exceptionDebugOnly(e);
    }
    try {
      SPAction akce;
      akce = new SPAction(this, this.getClass().getMethod("deselectAll"));
      akce.setName("Odznač vše");
      akce.setPriorita(20);
      akce.setMenuPosition("Úpravy|Zaškrtávací panel");
      akce.setIdAkce(2);
      das.addJMenuItem(akce);
    }
    catch (Exception e) {
      SPDialog.exceptionDebugOnly(e);
    }
    try {
      SPAction akce;
      akce = new SPAction(this, this.getClass().getMethod("invertSelection"));
      akce.setName("Invertuj");
      akce.setPriorita(25);
      akce.setMenuPosition("Úpravy|Zaškrtávací panel");
      akce.setIdAkce(3);
      das.addJMenuItem(akce);
    }
    catch (Exception e) {
      SPDialog.exceptionDebugOnly(e);
    }
    this.addUIActionSource(das);
  }

  /**
   * Does nothing without a dataSource; errors from reopenHard are only printed.
   */
  public void reopen() {
    if (this.getDataSource() == null) {
      return;
    }
    try {
      this.getDataSource().reopenHard();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * setSelected fires no action event, so the value is written explicitly for each row.
   */
  public void selectAll() {
    for (int i = 0; i < checkBoxes.size(); i++) {
      checkBoxes.get(i).setSelected(true);
      setValueForRow(i, boolean2Value(true));
    }
  }

  public void deselectAll() {
    for (int i = 0; i < checkBoxes.size(); i++) {
      checkBoxes.get(i).setSelected(false);
      setValueForRow(i, boolean2Value(false));
    }
  }

  /**
   * Inverts what the boxes show, not what is stored, then writes the new state.
   */
  public void invertSelection() {
    for (int i = 0; i < checkBoxes.size(); i++) {
      boolean c = !checkBoxes.get(i).isSelected();
      checkBoxes.get(i).setSelected(c);
      setValueForRow(i, boolean2Value(c));
    }
  }

  /**
   * Layout gaps are kept in both vfl and ofl, but only vfl is installed, and getHgap reads ofl;
   * the setters below keep the two in step.
   */
  private void jbInit() throws Exception {
    this.setFocusable(true);
    titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(165, 163, 151)), "Title");
    if (this.isBorderVisible()) {
      this.setBorder(titledBorder);
    }
    vfl.setVgap(2);
    vfl.setHgap(2);
    ofl.setVgap(0);
    ofl.setHgap(0);
    vfl.setHorizontalFill(true);
    this.setLayout(vfl);
  }

  /**
   * doLayout applies the new gap at once, without waiting for revalidation.
   */
  public void setHgap(int hgap) {
    vfl.setHgap(hgap);
    ofl.setHgap(hgap);
    this.doLayout();
  }

  public int getHgap() {
    return ofl.getHgap();
  }

  public void setVgap(int vgap) {
    vfl.setVgap(vgap);
    ofl.setVgap(vgap);
    this.doLayout();
  }

  /**
   * rebuildPanel adds this gap to each row height when sizing the panel.
   */
  public int getVgap() {
    return vfl.getVgap();
  }

  /**
   * The title is visible only while setBorderVisible(true) has installed the border.
   */
  public void setCaption(String s) {
    titledBorder.setTitle(s);
  }

  public String getCaption() {
    return titledBorder.getTitle();
  }

  public void setBorderVisible(boolean borderVisible) {
    this.borderVisible = borderVisible;
    if (borderVisible) {
      this.setBorder(titledBorder);
    }
    else {
      this.setBorder(null);
    }
  }

  /**
   * Must not be null; it registers this panel as a listener, picks a captions column as
   * setDataSource does, and rebuilds.
   */
  public void setVzorovyDataSource(DataSource vzorovyDataSource) {
    this.vzorovyDataSource = vzorovyDataSource;
    vzorovyDataSource.addTableModelListener(this);
    for (int i = 0; i < vzorovyDataSource.getColumnCount(); i++) {
      Column col = vzorovyDataSource.getColumn(i);
      if (col.getColumnClass() == String.class &&
          col.getPrecision() > 5 && getCaptionsColumnName() == null) {
        setCaptionsColumnName(col.getColumnName());
      }
    }
    rebuildPanel();
  }

  public void setVzorovySloupecKPropojeni(String vzorovySloupecKPropojeni) {
    this.vzorovySloupecKPropojeni = vzorovySloupecKPropojeni;
  }

  public void setDatovySloupecKPropojeni(String datovySloupecKPropojeni) {
    this.datovySloupecKPropojeni = datovySloupecKPropojeni;
  }

  public void setExtensionManager(CheckBoxPanelExtensionManager
                                  extensionManager) {
    this.extensionManager = extensionManager;
  }

  /**
   * Neither setter rebuilds, so the link columns take effect at the next rebuild; set them before
   * the sources to have the first build use them.
   */
  public void setPropojeni(String vzor, String data) {
    setVzorovySloupecKPropojeni(vzor);
    setDatovySloupecKPropojeni(data);
  }

  /**
   * The row index comes from the box name set in rebuildPanel; a name that is not a number is
   * logged and the click is ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof JCheckBox) {
      JCheckBox cb = (JCheckBox) e.getSource();
      int id = -1;
      try {
        id = Integer.parseInt(cb.getName());
      }
      catch (NumberFormatException nfe) {
        Debugger.print(nfe);
      }
      if (id >= 0) {
        setValueForRow(id, boolean2Value(cb.isSelected()));
      }
    }
  }

  /**
   * Any change on either source, including one caused by this panel's own writes, rebuilds every
   * box.
   */
  public void tableChanged(TableModelEvent e) {
    rebuildPanel();
  }

  /**
   * Disables the row panels and the boxes inside them as well, since boxes are not direct
   * children.
   */
  public void setEnabled(boolean value) {
    super.setEnabled(value);
    for (int i = 0; i < this.getComponentCount(); i++) {
      getComponent(i).setEnabled(value);
    }
    for (int i = 0; i < checkBoxes.size(); i++) {
      ( (JComponent) checkBoxes.get(i)).setEnabled(value);
    }
    this.repaint();
    this.revalidate();
  }

  /**
   * Hands focus to the first row's box when one exists.
   */
  public boolean requestFocusInWindow() {
    if (this.getGiveFocusTo() != null) {
      return this.getGiveFocusTo().requestFocusInWindow();
    }
    else {
      return super.requestFocusInWindow();
    }
  }

}
