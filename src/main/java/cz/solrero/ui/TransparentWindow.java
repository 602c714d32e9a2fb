package cz.solrero.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;

import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Okno bez ramu s pruhlednym pozadim (uvodni obrazovka, "O aplikaci"). Kde to system umi, je
 * pozadi okna opravdu pruhledne; jinak se pred zobrazenim sejme obrazovka pod oknem a kresli se
 * jako pozadi, takze pruhledne casti obrazku potomka ukazuji plochu za oknem.
 * Potomci kresli svuj obsah v paint() po zavolani super.paint(g).
 */
public class TransparentWindow extends JWindow {
  /** true, kdyz okno umi pruhlednost po pixelech */
  private boolean pruhledne;
  /** snimek obrazovky pod oknem (jen bez podpory pruhlednosti) */
  private Image pozadi;

  public TransparentWindow() {
    super();
    init();
  }

  private void init() {
    pruhledne = false;
    try {
      GraphicsConfiguration gc = getGraphicsConfiguration();
      GraphicsDevice gd = gc != null ? gc.getDevice() : null;
      // Per-pixel translucency works only for undecorated windows, which JWindow is. A background
      // with alpha 0 then makes the window transparent.
      if (gd != null && gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
        setBackground(new Color(0, 0, 0, 0));
        pruhledne = true;
      }
    }
    catch (Exception ex) {
      pruhledne = false;
    }
    JPanel obsah = new JPanel(new BorderLayout());
    // The content pane must not be opaque, or it would cover the transparent background or the
    // captured screen.
    obsah.setOpaque(false);
    setContentPane(obsah);
  }

  /**
   * Pred zobrazenim sejme pozadi pod oknem (bez podpory pruhlednosti).
   */
  public void setVisible(boolean b) {
    if (b && !pruhledne) {
      // The capture happens before showing, or the robot would capture the window itself. Bounds
      // must be set before this call; a zero size skips the capture.
      zachytPozadi();
    }
    super.setVisible(b);
  }

  /**
   * Sejme obrazovku v miste okna; pri neuspechu (napr. bez grafiky) zustane pozadi prazdne.
   */
  protected void zachytPozadi() {
    try {
      Rectangle r = getBounds();
      if (r.width > 0 && r.height > 0) {
        pozadi = new Robot().createScreenCapture(r);
      }
    }
    catch (Exception ex) {
      pozadi = null;
    }
  }

  public void paint(Graphics g) {
    // The captured background is drawn first, then super.paint draws the children over it. It is
    // not refreshed if the window moves.
    if (!pruhledne && pozadi != null) {
      g.drawImage(pozadi, 0, 0, null);
    }
    super.paint(g);
  }
}
