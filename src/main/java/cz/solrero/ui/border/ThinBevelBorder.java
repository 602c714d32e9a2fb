package cz.solrero.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.BevelBorder;

/**
 * Tenky (jednopixelovy) vystouply nebo zapusteny okraj. Bez zadanych barev se svetla a tmava
 * barva odvodi z pozadi komponenty, stejne jako u BevelBorder.
 */
public class ThinBevelBorder extends BevelBorder {

  /**
   * @param bevelType BevelBorder.RAISED (0) nebo BevelBorder.LOWERED (1)
   */
  public ThinBevelBorder(int bevelType) {
    super(bevelType);
  }

  /**
   * @param bevelType BevelBorder.RAISED (0) nebo BevelBorder.LOWERED (1)
   * @param highlight svetla barva
   * @param shadow tmava barva
   */
  public ThinBevelBorder(int bevelType, Color highlight, Color shadow) {
    super(bevelType, highlight, shadow);
  }

  public static ThinBevelBorder newRaised() {
    return new ThinBevelBorder(RAISED);
  }

  public static ThinBevelBorder newLowered() {
    return new ThinBevelBorder(LOWERED);
  }

  public Insets getBorderInsets(Component c) {
    // Exactly 1 pixel per side, matching the single line that is painted.
    return new Insets(1, 1, 1, 1);
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    // Fills the caller's Insets object instead of allocating a new one.
    insets.top = insets.left = insets.bottom = insets.right = 1;
    return insets;
  }

  protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height) {
    paintThin(g, x, y, width, height, getHighlightOuterColor(c), getShadowOuterColor(c));
  }

  protected void paintLoweredBevel(Component c, Graphics g, int x, int y, int width, int height) {
    // Lowered simply swaps the colours: shadow goes on the top and left, highlight on the bottom
    // and right.
    paintThin(g, x, y, width, height, getShadowOuterColor(c), getHighlightOuterColor(c));
  }

  /**
   * Horni a leva hrana barvou topLeft, dolni a prava barvou bottomRight.
   */
  private void paintThin(Graphics g, int x, int y, int width, int height, Color topLeft, Color bottomRight) {
    // A zero or negative size paints nothing.
    if (width <= 0 || height <= 0) {
      return;
    }
    Color old = g.getColor();
    g.translate(x, y);
    g.setColor(topLeft);
    // The top and left lines stop one pixel short, so the top-right and bottom-left corners get
    // the bottom-right colour. For example, at width 10 the top line covers x 0 to 8 and the right
    // line sits at x 9.
    g.drawLine(0, 0, width - 2, 0);
    g.drawLine(0, 0, 0, height - 2);
    g.setColor(bottomRight);
    g.drawLine(0, height - 1, width - 1, height - 1);
    g.drawLine(width - 1, 0, width - 1, height - 1);
    // Undo the translate and the colour change, because the Graphics object is shared with the
    // rest of the painting.
    g.translate(-x, -y);
    g.setColor(old);
  }
}
