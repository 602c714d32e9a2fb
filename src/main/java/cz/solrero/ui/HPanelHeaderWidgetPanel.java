/*
 * Holds the widgets shown in an HPanel title bar and makes each of them select the owning HPanel.
 * Every JComponent added, together with the JComponent children it has at that moment, gets a
 * focus listener and a mouse-click listener. Each listener prints a trace line to standard output
 * and calls activate, which selects the panel if one is set.
 */
package cz.solrero.ui;

import java.awt.BorderLayout;
import java.awt.Component;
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
public class HPanelHeaderWidgetPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  private HPanel hPanel;

  /**
   * nastavi panelu parent HPanel
   */
  public void setHPanel(HPanel hPanel) {
    this.hPanel = hPanel;
  }

  /**
   * vrati parent panelu HPanel
   */
  public HPanel getHPanel() {
    return hPanel;
  }

  public HPanelHeaderWidgetPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
  }

  /**
   * Container routes every add overload through addImpl, so hooking here covers all ways a widget
   * can be added.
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
       System.out.println("1.focusGained(e)");
       activate();
     }
    });
    c.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        System.out.println("2.mouseClicked(e)");
        activate();
      }
    });


    // The recursion reaches only the children present now; children added to c later get no
    // listeners, and adding the same component twice registers the listeners twice.
    for (int i = 0; i < c.getComponentCount(); i++) {
      if (c.getComponent(i) instanceof JComponent) {
        setListeners( (JComponent)c.getComponent(i));
      }

    }

  }
  public void activate() {
    // Until setHPanel is called, clicks and focus do nothing.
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
   * vrati vsechny widgety pridane v panelu
   */
  public Iterator getAllWidgets() {
    HashSet res = new HashSet();
    JComponent root = this;
    return res.iterator();
  }
}
