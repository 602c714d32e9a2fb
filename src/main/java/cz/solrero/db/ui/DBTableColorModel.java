/*
 * Holds the colour settings of a DBTable, and in setColors chooses the background and foreground
 * of one rendered cell. Cells in a selected row get either the selected-cell pair (cell selected
 * and focused) or the selected-row pair. Other rows use the column's own colours when set,
 * otherwise alternating plain and odd backgrounds by row parity. Cells that fail an editability
 * test get a grey foreground when the data source's isVysedniKdyzNejdeEditovat returns true.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;

import java.awt.Color;
import java.awt.Component;

public class DBTableColorModel {
  /**
   * These public statics are read when each instance's fields are initialised, so changing them
   * later leaves existing models unchanged.
   */
  public static Color BG_COLOR = Color.white;
  public static Color ODD_BG_COLOR = new java.awt.Color(252, 252, 252);
  public static Color FG_COLOR = Color.black;
  public static Color BG_COLOR_SELECTED = new java.awt.Color(215, 215, 230);
  private DBTable dbTable = null;

  private Color requiredColor = new Color(43, 60, 93);

  /**
   * setBgColor multiplies each RGB channel of the background by this factor to derive oddBgColor.
   */
  private float oddBgColorMultiplier = 0.99f;

  private Color selectedColor = new Color(43, 60, 93);
  /**
   * Starts as ODD_BG_COLOR rather than being derived; only setBgColor recomputes it.
   */
  protected Color oddBgColor = ODD_BG_COLOR;
  private Color bgColor = BG_COLOR;
  private Color fgColor = FG_COLOR;

  private Color fgColorSelected = Color.black;
  /**
   * Foreground of cells that fail an editability test in unselected rows; selectedVysedla is used
   * for them in selected rows outside the focused cell.
   */
  Color vysedla = new Color(125, 125, 125);
  Color selectedVysedla = new Color(125, 125, 125);
  private Color selectedCellBg = new Color(43, 60, 93);
  private Color selectedCellFg = Color.white;
  private Color selectedRowBg = BG_COLOR_SELECTED;
  private Color selectedRowFg = Color.black;

  public void setDbTable(DBTable dbTable) {
    this.dbTable = dbTable;
  }

  public DBTable getDbTable() {
    return dbTable;
  }

  public DBTableColorModel(DBTable table) {
    setDbTable(table);

  }

  public Color getRequiredColor() {
    return requiredColor;
  }

  public Color getBgColor() {
    return bgColor;
  }

  public Color getOddBgColor() {
    return oddBgColor;
  }

  public Color getFgColor() {
    return fgColor;
  }

  public float getOddBgColorMultiplier() {
    return oddBgColorMultiplier;
  }

  public Color getSelectedRowBg() {
    return selectedRowBg;
  }

  public void setSelectedRowBg(Color selectedRowColor) {
    this.selectedRowBg = selectedRowColor;
  }

  public Color getSelectedColor() {
    return selectedColor;
  }

  public Color getFgColorSelected() {
    // A null stored through setFgColorSelected reads as white.
    if (fgColorSelected == null)
      return Color.white;
    return fgColorSelected;
  }

  public Color getSelectedCellBg() {
    return selectedCellBg;
  }

  public Color getSelectedCellFg() {
    return selectedCellFg;
  }

  public Color getSelectedRowFg() {
    return selectedRowFg;
  }

  public void setRequiredColor(Color requiredColor) {
    this.requiredColor = requiredColor;
  }

  public void setBgColor(Color bgColor) {
    this.bgColor = bgColor;
    // Each channel is scaled and rounded: white (255) with 0.99 gives 252.45, which rounds to 252,
    // the same as ODD_BG_COLOR. A result above 255 makes the Color constructor throw. Set the
    // multiplier first; this call overwrites any earlier setOddBgColor.
    this.oddBgColor = new Color(Math.round(getBgColor().getRed() * getOddBgColorMultiplier()),
            Math.round(getBgColor().getGreen() * getOddBgColorMultiplier()),
            Math.round(getBgColor().getBlue() * getOddBgColorMultiplier()));
  }

  public void setFgColor(Color fgColor) {
    this.fgColor = fgColor;
  }

  /**
   * Affects only later setBgColor calls, not the current oddBgColor.
   */
  public void setOddBgColorMultiplier(float oddBgColorMultiplier) {
    this.oddBgColorMultiplier = oddBgColorMultiplier;
  }

  public void setSelectedColor(Color selectedColor) {
    this.selectedColor = selectedColor;
  }

  public void setFgColorSelected(Color fgColorSelected) {
    this.fgColorSelected = fgColorSelected;
  }

  public void setSelectedCellBg(Color selectedCellBg) {
    this.selectedCellBg = selectedCellBg;
  }

  public void setSelectedCellFg(Color selectedCellFg) {
    this.selectedCellFg = selectedCellFg;
  }

  public void setSelectedRowFg(Color selectedRowFg) {
    this.selectedRowFg = selectedRowFg;
  }


  public void setColors(Component c, int row, int column, Object value, boolean cellIsSelected, boolean rowInSelection, Column col, boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus) {
    Color bg;
    Color fg;
    DataSource dataSource = getDbTable().getDataSource();
    // column is a view index. It is converted to a model index and then mapped to the data
    // source's column index for the editability checks.
    int modelColumnIndex = this.getDbTable().convertColumnIndexToModel(column);
    int dataSourceColumnIndex = this.getDbTable().getDSTableModel().getDataSourceIndex(modelColumnIndex);
    // A grey foreground applies only when at least one check fails and the data source enables it.
    boolean vysedlyFG = (
        !col.isEditable()
        || !dataSource.canEditRow(row)
        || !dataSource.isCellEditable(row, dataSourceColumnIndex)

        ) && dataSource.isVysedniKdyzNejdeEditovat();
    bg = Color.white;
    fg = Color.black;
    if (rowInSelection) {
      // A focused selected cell uses the cell colours whether or not it is editable.
      if (cellIsSelected && hasFocus) {
        bg = getSelectedCellBg();
        fg = getSelectedCellFg();
      }
      else {
        bg = getSelectedRowBg();
        fg = vysedlyFG ? this.selectedVysedla : getSelectedRowFg();
      }

    }
    else {

      // Column colours take priority; each null falls back on its own.
      fg = col.getFgColor();
      bg = col.getBgColor();
      if (fg == null)
        fg = vysedlyFG ? vysedla : getFgColor();
      if (bg == null)
        bg = row % 2 == 0 ? getBgColor() : getOddBgColor();
    }
    c.setBackground(bg);
    c.setForeground(fg);
  }

  /**
   * Stored as given; the next setBgColor replaces it.
   */
  public void setOddBgColor(Color oddBgColor) {
    this.oddBgColor = oddBgColor;
  }

  public Color getVysedla() {
    return vysedla;
  }

  public void setVysedla(Color vysedla) {
    this.vysedla = vysedla;
  }

  public Color getSelectedVysedla() {
    return selectedVysedla;
  }

  public void setSelectedVysedla(Color selectedVysedla) {
    this.selectedVysedla = selectedVysedla;
  }
}
