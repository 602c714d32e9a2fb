/*
 * Builds the title strip drawn above a panel: a label and a right-hand widget panel laid over a
 * gradient viewport. Its four colours come from configuration when the object is created. activate
 * and deactivate switch the label colour, the gradient colours and the font style, then rebuild
 * the border. The owning HPanel calls them from setSelected, and setHPanel passes the owner on to
 * the widget panel.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class HPanelHeader extends JPanel {


   BorderLayout borderLayout1 = new BorderLayout();
   JLabel zahlavi = new JLabel();

   /**
    * These run as field initializers, before the constructor's try block. A missing or undecodable
    * value makes Color.decode throw, and that exception escapes the constructor.
    */
   private Color backgroundActive = Color.decode(SPConfigure.getConfig().getCommon("HPanel.backgroundActive"));
   private Color backgroundInactive = Color.decode(SPConfigure.getConfig().getCommon("HPanel.backgroundInactive"));
   private Color foregroundActive = Color.decode(SPConfigure.getConfig().getCommon("HPanel.foregroundActive"));
   private Color foregroundInactive = Color.decode(SPConfigure.getConfig().getCommon("HPanel.foregroundInactive"));

   Border border1;
   Border border2;
   private HPanel HPanel;
  Border border3;
   JPanel widgetContainer = new JPanel();
   FlowLayout flowLayout1 = new FlowLayout();
   HPanelHeaderWidgetPanel widgetPanel = new HPanelHeaderWidgetPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  /**
   * Stays null until jbInit creates it, and activate, deactivate and jbInit's own deactivate call
   * all dereference it.
   */
  GradientViewport viewport = null;
  JPanel content=new JPanel();

  public HPanelHeaderWidgetPanel getWidgetPanel()
  {
    return widgetPanel;
  }

  /**
   * Only the field changes. The label that jbInit placed in content stays on screen, while later
   * setText and getText calls act on the new label.
   */
  public void setZahlavi(JLabel zahlavi)
  {
    this.zahlavi = zahlavi;
  }

  public void setWidgetPanel(HPanelHeaderWidgetPanel widgetPanel)
  {
    this.widgetPanel = widgetPanel;
  }

  /**
   * The colour setters change nothing visible until the next activate or deactivate call reads the
   * colours again.
   */
  public void setBackgroundInactive(Color backgroundInactive)
  {
    this.backgroundInactive = backgroundInactive;
  }

  public void setBackgroundActive(Color backgroundActive)
  {
    this.backgroundActive = backgroundActive;
  }

  public void setForegroundInactive(Color foregroundInactive)
  {
    this.foregroundInactive = foregroundInactive;
  }

  public void setForegroundActive(Color foregroundActive)
  {
    this.foregroundActive = foregroundActive;
  }

  /**
   * The widget panel needs this as well. At construction jbInit can pass only null, because the
   * owner is set afterwards.
   */
  public void setHPanel(HPanel HPanel)
  {
    this.HPanel = HPanel;
    widgetPanel.setHPanel(HPanel);
  }

  public JLabel getZahlavi()
  {
    return zahlavi;
  }

  public Color getBackgroundInactive()
  {
    return backgroundInactive;
  }

  public Color getBackgroundActive()
  {
    return backgroundActive;
  }

  public Color getForegroundInactive()
  {
    return foregroundInactive;
  }

  public Color getForegroundActive()
  {
    return foregroundActive;
  }

  public HPanel getHPanel()
  {
    return HPanel;
  }

  public HPanelHeader()
   {
      try  {
         jbInit();
      }
      catch(Exception e)  {
         e.printStackTrace();
      }
   }

  void jbInit() throws Exception{
    // The starting gradient colours do not last, because the deactivate call below replaces them
    // with the inactive pair.
    viewport = new GradientViewport(new GradientPainter(getBackgroundActive(), getBackgroundActive().darker(), 90));
    viewport.setLayout(new BorderLayout());
    border1 = BorderFactory.createEmptyBorder(0, 8, 0, 0);
    border3 = BorderFactory.createEmptyBorder(0, 0, 0, 3);
    zahlavi.setText("HPanelHeader");
    zahlavi.setPreferredSize(new Dimension(100, 20));
    this.setMinimumSize(new Dimension(99, 24));
    this.setPreferredSize(new Dimension(99, 24));
    this.setLayout(borderLayout1);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    widgetPanel.setBorder(border3);
    widgetPanel.setOpaque(false);
    widgetPanel.setLayout(flowLayout1);
    widgetPanel.setHPanel(getHPanel());
    widgetContainer.setLayout(verticalFlowLayout1);
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(0);
    verticalFlowLayout1.setHorizontalFill(false);
    widgetContainer.setOpaque(false);
    content.setLayout(new BorderLayout());
    content.setBorder(null);
    content.setOpaque(false);
    content.add(widgetContainer, BorderLayout.EAST);
    content.add(zahlavi, BorderLayout.CENTER);
    viewport.add(content,BorderLayout.CENTER);
    add(viewport, BorderLayout.CENTER);
    // This must come after the viewport and content exist. It gives every new header the inactive
    // look.
    deactivate();
    widgetContainer.add(widgetPanel, null);
  }

  /**
   * Nastavi text hlavicky (header)
   * @param novyText String
   */
  public void setText(String novyText)
  {
    zahlavi.setText(novyText);
  }

  public String getText(){
    return zahlavi.getText();
  }

  public void activate()
  {
    zahlavi.setForeground(getForegroundActive());
    viewport.getBackgroundPainter().setColors(getBackgroundActive(), getBackgroundActive().brighter());
    // Builds a new font with the same name and size, so only the weight changes between bold and
    // plain.
    zahlavi.setFont(new Font(zahlavi.getFont().getName(), Font.BOLD, zahlavi.getFont().getSize()));
    adaptBorder();
  }

  public void deactivate()
  {
    zahlavi.setForeground(getForegroundInactive());
    viewport.getBackgroundPainter().setColors(getBackgroundInactive(), getBackgroundInactive().brighter());
    zahlavi.setFont(new Font(zahlavi.getFont().getName(), Font.PLAIN, zahlavi.getFont().getSize()));
    adaptBorder();
  }

  public void adaptBorder(){
      // The border is built from the header's own background, not from the configured colours, and
      // a new one is made on each call. The etched border and the empty border each take space:
      // the etched border 2 pixels and the empty border 1 pixel on every side. With border1's
      // 8-pixel left gap, the content sits 11 pixels in from the left and 3 from the other sides.
      border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(getBackground().brighter().brighter().brighter(), getBackground().darker().darker()), BorderFactory.createEmptyBorder(1,1,1,1));
      content.setBorder(BorderFactory.createCompoundBorder(border2, border1));

  }

  public void refreshWidgets()
  {

  }
}
