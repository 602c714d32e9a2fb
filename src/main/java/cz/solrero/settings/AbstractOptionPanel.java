package cz.solrero.settings;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Base for one tab of a settings pane; subclasses override fill, apply and cancel, which do
 * nothing here.
 */
public class AbstractOptionPanel extends JPanel {

  private String caption;

  /**
   * Set text of tab title for this option pane.
   * @param caption String text that represents caption text for tab title
   */
  public void setCaption(String caption) {
    this.caption = caption;
  }
  public String getCaption() {
    return caption;
  }

  public AbstractOptionPanel() {
    // A failure while building the layout is printed and the panel is still created.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Fill visible components with informations from backing bean
   */
  public void fill() {
  }

  /**
   * Construct backing bean from visual componets and
   * apply them to component model
   */
  public void apply() {
  }

  /**
   * Cancel any modification done in Option pane
   */
  public void cancel() {
  }

  private void jbInit() throws Exception {
    this.setLayout(flowLayout1);
  }
}
