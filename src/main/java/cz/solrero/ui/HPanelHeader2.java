/*
 * Builds a title bar for an HPanel2. A gradient-painted viewport holds a content panel with an
 * optional icon on the west, the title label in the center and a widget panel on the east. Colours
 * come from configuration when the instance is created. activate and deactivate switch the label
 * colour, the gradient colours and a bold or plain font between the two states, then rebuild the
 * border. The constructor leaves the header in the inactive state, and setHPanel passes the owning
 * panel on to the widget panel so that clicks and focus on widgets can select it.
 */
package cz.solrero.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * HPanel Titulek
 */
public class HPanelHeader2
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();

  JLabel zahlavi = new JLabel();

  /**
   * Field initializers run before the constructor body, so jbInit already sees the configured
   * colours, each decoded with Color.decode.
   */
  private Color backgroundActive = Color.
      decode(SPConfigure.getConfig().getCommon("HPanel.backgroundActive"));

  private Color backgroundInactive = Color.
      decode(SPConfigure.getConfig().getCommon("HPanel.backgroundInactive"));

  private Color foregroundActive = Color.
      decode(SPConfigure.getConfig().getCommon("HPanel.foregroundActive", ""));

  private Color foregroundInactive = Color.
      decode(SPConfigure.getConfig().getCommon("HPanel.foregroundInactive"));

  Border border1;

  Border border2;

  private HPanel2 HPanel;

  Border border3;

  JPanel widgetContainer = new JPanel();

  FlowLayout flowLayout1 = new FlowLayout();

  HPanelHeaderWidgetPanel2 widgetPanel = new HPanelHeaderWidgetPanel2();

  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  /**
   * Stays null until jbInit creates it; activate and deactivate use its background painter.
   */
  GradientViewport viewport = null;

  JPanel content = new JPanel();

  JLabel iconLabel = new JLabel();

  /**
   * A null icon only hides the label and leaves the previous icon set, so getIcon still returns
   * it.
   */
  public void setIcon(Icon ico) {
    if (ico == null) {
      iconLabel.setVisible(false);
    }
    else {
      iconLabel.setVisible(true);
      iconLabel.setIcon(ico);
    }
  }

  public Icon getIcon() {
    return iconLabel.getIcon();
  }

  /**
   * vrati panel widgetu
   */
  public HPanelHeaderWidgetPanel2 getWidgetPanel() {
    return widgetPanel;
  }

  /**
   * setter pro titulek
   */
  public void setZahlavi(JLabel zahlavi) {
    this.zahlavi = zahlavi;
  }

  /**
   * nastavi panel widgetu
   */
  public void setWidgetPanel(HPanelHeaderWidgetPanel2 widgetPanel) {
    this.widgetPanel = widgetPanel;
  }

  /**
   * setter pro barvu pozadi v neaktivnim stavu
   */
  public void setBackgroundInactive(Color backgroundInactive) {
    // The colour setters only store values; they take effect at the next activate or deactivate
    // call.
    this.backgroundInactive = backgroundInactive;
  }

  /**
   * setter pro barvu pozadi v aktivnim stavu
   */
  public void setBackgroundActive(Color backgroundActive) {
    this.backgroundActive = backgroundActive;
  }

  /**
   * setter pro barvu popredi v neaktivnim stavu
   */
  public void setForegroundInactive(Color foregroundInactive) {
    this.foregroundInactive = foregroundInactive;
  }

  /**
   * setter pro barvu popredi v aktivnim stavu
   */
  public void setForegroundActive(Color foregroundActive) {
    this.foregroundActive = foregroundActive;
  }

  /**
   * nastavi HPanel
   */
  public void setHPanel(HPanel2 HPanel) {
    this.HPanel = HPanel;
    // The widget panel keeps its own reference, so it is updated here too; otherwise its activate
    // would find no panel.
    widgetPanel.setHPanel(HPanel);
  }

  /**
   * vrati label titulku
   */
  public JLabel getZahlavi() {
    return zahlavi;
  }

  /**
   * vrati barvu pozadi v neaktivnim stavu
   */
  public Color getBackgroundInactive() {
    return backgroundInactive;
  }

  /**
   * vrati barvu pozadi v aktivnim stavu
   */
  public Color getBackgroundActive() {
    return backgroundActive;
  }

  /**
   * vrati barvu popredi v neaktivnim stavu
   */
  public Color getForegroundInactive() {
    return foregroundInactive;
  }

  /**
   * vrati barvu popredi v aktivnim stavu
   */
  public Color getForegroundActive() {
    return foregroundActive;
  }

  /**
   * vrati label pro icon
   */
  public JLabel getIconLabel() {
    return iconLabel;
  }

  /**
   * vrati Hpanel
   */
  public HPanel2 getHPanel() {
    return HPanel;
  }

  public HPanelHeader2() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // These initial gradient colours are replaced by the deactivate call at the end of jbInit.
    viewport = new GradientViewport(new GradientPainter(getBackgroundActive(),
        getBackgroundActive().darker(),
        90));
    viewport.setLayout(new BorderLayout());
    // Left padding of 5 for the title, placed inside the etched border by adaptBorder.
    border1 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
    // Right padding of 3 between the widgets and the header edge.
    border3 = BorderFactory.createEmptyBorder(0, 0, 0, 3);
    zahlavi.setText("HPanelHeader");
    zahlavi.setPreferredSize(new Dimension(100, 20));
    setMinimumSize(new Dimension(99, 24));
    this.setPreferredSize(new Dimension(99, 24));
    this.setLayout(borderLayout1);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    widgetPanel.setBorder(border3);
    widgetPanel.setOpaque(false);
    // Replaces the widget panel's own FlowLayout, which has gaps of 1, with one whose gaps are
    // zero.
    widgetPanel.setLayout(flowLayout1);
    // HPanel is still null during construction; setHPanel supplies the real panel later.
    widgetPanel.setHPanel(getHPanel());
    widgetContainer.setLayout(verticalFlowLayout1);
    // The MIDDLE alignment keeps the widgets together rather
    // than stretched, since horizontal fill is off.
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(0);
    verticalFlowLayout1.setHorizontalFill(false);
    widgetContainer.setOpaque(false);
    content.setLayout(new BorderLayout());
    content.setBorder(null);
    content.setOpaque(false);
    // The icon slot is 16 high and 16 to 20 wide, with a 4-pixel right gap before the title.
    iconLabel.setMaximumSize(new Dimension(20, 16));
    iconLabel.setMinimumSize(new Dimension(16, 16));
    iconLabel.setPreferredSize(new Dimension(20, 16));
    iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
    // Hidden until setIcon receives a non-null icon.
    iconLabel.setVisible(false);

    content.add(widgetContainer, java.awt.BorderLayout.EAST);
    content.add(zahlavi, java.awt.BorderLayout.CENTER);
    viewport.add(content, java.awt.BorderLayout.CENTER);
    content.add(iconLabel, java.awt.BorderLayout.WEST);
    add(viewport, BorderLayout.CENTER);
    // Must come after the viewport is created, since it sets the painter colours; through
    // adaptBorder it also replaces the null border set on content above.
    deactivate();
    widgetContainer.add(widgetPanel, null);
  }

  /**
   * nastavi titulek
   */
  public void setText(String text) {
    zahlavi.setText(text);
  }

  /**
   * vrati titulek
   */
  public String getText() {
    return zahlavi.getText();
  }

  /**
   * nastavi titulku styly aktivniho okna
   */
  public void activate() {
    zahlavi.setForeground(getForegroundActive());
    // The gradient runs from the active background to a brighter shade of it.
    viewport.getBackgroundPainter().setColors(getBackgroundActive(),
                                              getBackgroundActive().brighter());
    // A new Font is built from the current name and size so that only the style changes to bold;
    // deactivate does the same with plain.
    zahlavi.setFont(new Font(zahlavi.getFont().getName(), Font.BOLD,
                             zahlavi.getFont().getSize()));
    adaptBorder();
  }

  /**
   * nastavi titulku styly neaktivniho okna
   */
  public void deactivate() {
    zahlavi.setForeground(getForegroundInactive());
    viewport.getBackgroundPainter().setColors(getBackgroundInactive(),
                                              getBackgroundInactive().brighter());
    zahlavi.setFont(new Font(zahlavi.getFont().getName(), Font.PLAIN,
                             zahlavi.getFont().getSize()));
    adaptBorder();
  }

  /**
   * nastavi border
   */
  public void adaptBorder() {
    // The colours come from this panel's own background, not from the gradient: the highlight is
    // brightened three times and the shadow darkened twice, with a 1-pixel empty inset inside.
    border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(getBackground().
        brighter().brighter().brighter(), getBackground().darker().darker()),
        BorderFactory.createEmptyBorder(1, 1, 1, 1));
    // The etched border is outermost and the 5-pixel left padding innermost, so the title sits 5
    // pixels past the inner edge.
    content.setBorder( BorderFactory.createCompoundBorder(border2, border1));
  }

  public void refreshWidgets() {
  }
}
