/*
 * Static helpers that build Swing borders. Thin bevels come from ThinBevelBorder, while thick
 * bevels and one-pixel etched lines are made from BorderFactory matte and compound borders. The
 * class holds no state.
 */
package cz.solrero.ui;

import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class SPBorderFactory {

  public static ThinBevelBorder createThinRaised() {
    return ThinBevelBorder.newRaised();
  }

  public static ThinBevelBorder createThinLowered() {
    return ThinBevelBorder.newLowered();
  }

  /**
   * The bevel colours run highlight outer, highlight inner, shadow outer, shadow inner; only the
   * bevel type differs from createThickLowered.
   */
  public static Border createThickRaised() {
    return BorderFactory.createBevelBorder(
        BevelBorder.RAISED,
        Color.white,
        new Color(212, 208, 200),
        Color.darkGray,
        Color.gray);
  }

  public static Border createThickLowered() {
    return BorderFactory.createBevelBorder(
        BevelBorder.LOWERED,
        Color.white,
        new Color(212, 208, 200),
        Color.darkGray,
        Color.gray);
  }

  /**
   * The matte insets (1, 0, 0, 0) draw on the top edge only: a grey line above a white line gives
   * a two-pixel groove.
   */
  public static CompoundBorder createStrokeBorder() {
    return BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(128, 128, 128)),
        BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
  }

  public static CompoundBorder createStrokeBorder(Component c) {
    // The dark line comes from the component's background; darker() scales each channel by 0.7, so
    // 212 becomes 148.
    return BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(1, 0, 0, 0, c.getBackground().darker()),
        BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
  }

  public static TitledBorder createStrokeTitled(String title) {
    // The title is padded with a space on each side so the line does not run into the text.
    return BorderFactory.createTitledBorder(createStrokeBorder(), " " + title + " ");
  }

  public static TitledBorder createStrokeTitled(Component c, String title) {
    return BorderFactory.createTitledBorder(createStrokeBorder(c), " " + title + " ");
  }

  /**
   * The outer border sits at the edge, so white is outermost at the bottom and the twice-darkened
   * line is above it; createTopEtched reverses the order so both edges show dark above light.
   */
  public static Border createBottomEtched(Component backgroundComponent) {
    return BorderFactory.createCompoundBorder(
          BorderFactory.createMatteBorder(0,0,1,0, Color.white),
          BorderFactory.createMatteBorder(0,0,1,0, backgroundComponent.getBackground().darker().darker()));
  }


  public static Border createTopEtched(Component backgroundComponent) {
    return BorderFactory.createCompoundBorder(
          BorderFactory.createMatteBorder(1,0,0,0, backgroundComponent.getBackground().darker().darker()),
          BorderFactory.createMatteBorder(1,0,0,0, Color.white));
  }

}
