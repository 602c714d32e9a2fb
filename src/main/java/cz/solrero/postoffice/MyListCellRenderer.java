/*
 * Renders list cells as checkbox-like rows. One returned panel serves every cell, so
 * getListCellRendererComponent only records that cell's state and paint draws from those fields.
 */
package cz.solrero.postoffice;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class MyListCellRenderer extends JPanel implements ListCellRenderer {
  boolean selected = false;
  Object value = null;
  boolean hasFocus = false;
  ImageIcon checked = new ImageIcon(getClass().getResource("/resource/img/checkedRect.png"));
  ImageIcon unchecked = new ImageIcon(getClass().getResource("/resource/img/uncheckedRect.png"));
  JList list = null;
  /**
   * Every cell gets a fixed 100×18 size, whatever its text length.
   */
  Dimension preferredSize = new Dimension(100, 18);

  public MyListCellRenderer() {
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    selected = isSelected;
    this.value = value;
    this.list = list;
    hasFocus = cellHasFocus;
    setBackground(list.getBackground());
    return this;
  }

  public Dimension getPreferredSize() {
    return preferredSize;
  }

  /**
   * Paints the fill, then the 3D border, the text and last the check icon. The fill spares the top
   * and bottom pixel rows for the border, and the text starts at x 16 to clear the icon drawn at x
   * 2. In a disabled list, light gray replaces the selection colour and the text is gray.
   */
  public void paint(Graphics g) {
    super.paint(g);
    if (selected) {
      g.setColor(new Color(111, 191, 255));
    }
    else {
      g.setColor(getBackground());
    }
    if (list != null && !list.isEnabled()) {
      g.setColor(Color.lightGray);
    }
    g.fillRect(0, 1, getWidth(), getHeight() - 2);
    if (hasFocus) {
      g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
    }
    draw3D(g);
    if (value != null) {
      g.setColor(Color.black);
      if (list != null && !list.isEnabled()) {
        g.setColor(Color.gray);
      }
      g.drawString(value.toString(), 16, getHeight() - 5);
    }
    if (selected) {
      g.drawImage(checked.getImage(), 2, 3, null);
    }
    else {
      g.drawImage(unchecked.getImage(), 2, 3, null);
    }
  }

  /**
   * Unselected rows look raised, with white top and left edges and dark gray right and bottom
   * edges; selected rows swap the colours to look pressed in.
   */
  protected void draw3D(Graphics g) {
    if (!selected) {
      g.setColor(Color.white);
    }
    else {
      g.setColor(Color.darkGray);
    }
    g.drawLine(0, 0, getWidth(), 0);
    g.drawLine(0, 0, 0, getHeight());
    if (!selected) {
      g.setColor(Color.darkGray);
    }
    else {
      g.setColor(Color.white);
    }
    g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
    g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
  }
}
