/*
 * Serves the same purpose as HPanelHeaderWidgetPanel but for HPanel2 and without trace output.
 * Widgets are laid out in a row with 1-pixel gaps, and each added JComponent and its current
 * JComponent children get focus and click listeners that select the owning panel. emptySpace
 * inserts blank panels as spacers.
 */
package cz.solrero.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * kontener obsahujici widgety v titulku HPanelu
 */

@SuppressWarnings("unchecked")
public class HPanelHeaderWidgetPanel2 extends JPanel {
private HPanel2 hPanel;

  /**
   * nastavi panelu parent HPanel
   */
  public void setHPanel(HPanel2 hPanel) {
    this.hPanel = hPanel;
  }

  /**
   * vrati parent panelu HPanel
   */
  public HPanel2 getHPanel() {
    return hPanel;
  }

  public HPanelHeaderWidgetPanel2() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Declared after the constructor, but field initializers run before its body, so jbInit finds it
   * non-null.
   */
  FlowLayout flowLayout1 = new FlowLayout();

  void jbInit() throws Exception {
    flowLayout1.setHgap(1);
    flowLayout1.setVgap(1);
    this.setLayout(flowLayout1);
  }

  /**
   * Every add overload passes through addImpl, so all added widgets get the listeners.
   */
  protected void addImpl( Component comp, Object constraints, int index) {
    super.addImpl(comp, constraints, index);
    if (comp instanceof JComponent) {
      setListeners( (JComponent)comp);
    }
  }

  private void setListeners( JComponent c) {
    //our mouse listener
    c.addFocusListener(new java.awt.event.
                                   FocusAdapter () {
     public void focusGained(FocusEvent e) {
       activate();
     }
    });
    c.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        activate();
      }
    });


    // Only children present now are covered; later children get no listeners, and adding the same
    // component twice registers the listeners twice.
    for (int i = 0; i < c.getComponentCount(); i++) {
      if (c.getComponent(i) instanceof JComponent) {
        setListeners( (JComponent)c.getComponent(i));
      }

    }

  }
  public void activate() {
    if (getHPanel() != null) {
      getHPanel().setSelected(true);
    }
  }

  /**
   * prekresli widgety pro aktualni root panel
   */
  public void refresh() {
  }

  /**
   * The spacer height is the panel's current height, which is 0 before the panel has been laid
   * out. Being a JPanel, the spacer also passes through addImpl and gets the listeners, so
   * clicking the gap selects the panel too.
   */
  public void emptySpace(int width, int index) {
    JPanel c = new JPanel();
    c.setPreferredSize(new Dimension(width, getHeight()));
    add(c, index);
  }
  /**
   * Same spacer, appended after the existing widgets.
   */
  public void emptySpace(int width) {
    JPanel c = new JPanel();
    c.setPreferredSize(new Dimension(width, getHeight()));
    add(c);
  }

  /**
   * vrati vsechny widgety pridane v panelu
   */
  public Iterator getAllWidgets() {
    HashSet res = new HashSet();
    JComponent root = this;
    return res.iterator();
  }
}
