/*
 * Paints a form section heading: the label's text and icon are drawn as usual, then a groove of a
 * darker-than-background line with a white line under it runs from just past the text to the right
 * inner edge.
 */
package cz.solrero.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Nadpis sekce formulare: text, za nimz pokracuje vodorovna ryha (tmava a svetla cara) az k
 * pravemu okraji komponenty.
 */
public class StrokeLabel extends JLabel {
  /** mezera mezi textem a ryhou */
  private static final int MEZERA = 5;

  public StrokeLabel() {
    this("");
  }

  public StrokeLabel(String text) {
    super(text);
    setHorizontalAlignment(SwingConstants.LEADING);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Insets insets = getInsets();
    int x = insets.left;
    String text = getText();
    if (text != null && text.length() > 0) {
      x += g.getFontMetrics(getFont()).stringWidth(text) + MEZERA;
    }
    if (getIcon() != null) {
      x += getIcon().getIconWidth() + getIconTextGap();
    }
    int konec = getWidth() - insets.right - 1;
    // Nothing is drawn without room: e.g. width 100 and right inset 0 give an end of 99, so a
    // start of 99 or more draws no groove.
    if (x >= konec) {
      return;
    }
    int y = insets.top + (getHeight() - insets.top - insets.bottom) / 2;
    Color pozadi = getBackground() != null ? getBackground() : Color.lightGray;
    g.setColor(pozadi.darker());
    g.drawLine(x, y, konec, y);
    g.setColor(Color.white);
    g.drawLine(x, y + 1, konec, y + 1);
  }
}
