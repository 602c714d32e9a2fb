/*
 * Paints a panel with rounded corners, an optional filled header strip, an optional image near the
 * lower right corner and a two-tone border, then lets Swing paint the child components over it.
 * The title label is always the first child and is placed at fixed bounds because the layout is
 * null, and removeAll keeps it. Header height, header color and the image are read during paint,
 * so setters take effect on the next repaint. The panel is not opaque, so the area outside the
 * corner arcs shows whatever lies behind it.
 */
package cz.solrero.postoffice.tools;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainModulePartPanel extends JPanel {

  /**
   * Public, static and not final, so every panel shares one corner radius; each corner arc is
   * drawn in a 2*ARC_SIZE square.
   */
  public static int ARC_SIZE = 10;

  private int headerHeight = 23;
  private java.awt.Color headerColor = new Color(182, 182, 182);
  private JLabel titleLabel = new JLabel("");
  private ImageIcon imageIcon = null;

  public MainModulePartPanel() {
    super();
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The order matters: header, image and border come first, and super.paint then draws the title
   * label and other children on top of them.
   */
  public void paint(java.awt.Graphics g) {
    int w = this.getWidth();
    int h = this.getHeight();

    // Kresli se horni obdelnik pro titek
    if (getHeaderHeight() > 0) {
      g.setColor(getHeaderColor());
      // Two quarter arcs for the top corners plus the rectangle between them give the header's
      // rounded top, ARC_SIZE pixels tall.
      g.fillArc(0, 0, 2 * ARC_SIZE, 2 * ARC_SIZE, 180, -90);
      g.fillArc(w - 2 * ARC_SIZE, 0, 2 * ARC_SIZE, 2 * ARC_SIZE, 90, -90);
      g.fillRect(ARC_SIZE, 0, w - 2 * ARC_SIZE, ARC_SIZE);
      // With the defaults (header 23, ARC_SIZE 10) a 13-pixel full-width band fills y=10..22; a
      // header of 10 or less draws only the rounded top part.
      int height = getHeaderHeight() - ARC_SIZE;
      if (height > 0) {
        g.fillRect(0, ARC_SIZE, w, height);
      }
    }

    // Kresli se icona
    if (imageIcon != null) {
      // Keeps the image's bottom-right corner 2*ARC_SIZE from the right and bottom edges, e.g. a
      // 32x32 image on a 200x100 panel is drawn at (148, 48).
      g.drawImage(imageIcon.getImage(), w - ARC_SIZE * 2 - imageIcon.getIconWidth(), h - ARC_SIZE * 2 - imageIcon.getIconHeight(), null);
    }

    // Kresli se okraj
    g.setColor(Color.gray);
    g.drawArc(0, 0, 2 * ARC_SIZE, 2 * ARC_SIZE, 180, -90);
    g.drawArc(0, h - 2 * ARC_SIZE, 2 * ARC_SIZE, 2 * ARC_SIZE, 180, 45);
    g.drawArc(w - 2 * ARC_SIZE, 0, 2 * ARC_SIZE, 2 * ARC_SIZE, 90, -45);
    g.drawLine(ARC_SIZE, 0, w - ARC_SIZE, 0);
    g.drawLine(0, ARC_SIZE, 0, h - ARC_SIZE);
    g.setColor(Color.white);
    g.drawArc(w - 2 * ARC_SIZE, h - 2 * ARC_SIZE, 2 * ARC_SIZE, 2 * ARC_SIZE, 0, -90);
    g.drawArc(0, h - 2 * ARC_SIZE, 2 * ARC_SIZE, 2 * ARC_SIZE, 225, 45);
    g.drawArc(w - 2 * ARC_SIZE, 0, 2 * ARC_SIZE, 2 * ARC_SIZE, 45, -45);
    // w-1 and h-1 are the last visible pixel column and row.
    g.drawLine(w - 1, ARC_SIZE - 1, w - 1, h - (ARC_SIZE - 1));
    g.drawLine(ARC_SIZE - 1, h - 1, w - (ARC_SIZE - 1), h - 1);
    super.paint(g);

  }

  /**
   * With a null layout every added child needs explicit bounds; the label gets a fixed width of
   * 250.
   */
  private void jbInit() throws Exception {
    setOpaque(false);
    this.setLayout(null);
    titleLabel.setBounds(ARC_SIZE + 5, 1, 250, 20);
    this.add(titleLabel);
  }

  // Title label (component 0) is kept
  public void removeAll() {
    // Removing by index 1 relies on jbInit having added the title label first.
    while (getComponentCount() > 1) {
      remove(1);
    }
  }

  public void setHeaderHeight(int headerHeight) {
    this.headerHeight = headerHeight;
  }

  public void setHeaderColor(java.awt.Color headerColor) {
    this.headerColor = headerColor;
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }

  /**
   * Sets the title label's icon, not the corner image drawn by paint; that one comes from
   * setImageIconName.
   */
  public void setIcon(javax.swing.Icon icon) {
    titleLabel.setIcon(icon);
  }

  public int getHeaderHeight() {
    return headerHeight;
  }

  public java.awt.Color getHeaderColor() {
    return headerColor;
  }

  public JLabel getTitleLabel() {
    return titleLabel;
  }

  public String getTitle() {
    return getTitleLabel().getText();
  }

  public javax.swing.Icon getIcon() {
    return getTitleLabel().getIcon();
  }

  /**
   * Loads from the classpath folder /resource/img/; on failure the stack trace is printed and the
   * previous image stays. No repaint is requested.
   */
  public void setImageIconName(String name) {
    try {
      imageIcon = new ImageIcon(getClass().getResource("/resource/img/"+name));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


}
