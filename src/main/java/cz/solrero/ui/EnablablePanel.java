package cz.solrero.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * Panel, jehoz setEnabled zapina a vypina i vsechny vnorene komponenty. Pri vypnuti si zapamatuje
 * jejich dosavadni stav a pri zapnuti ho obnovi, takze komponenta vypnuta uz predtem zustane
 * vypnuta.
 */
public class EnablablePanel extends JPanel {
  /** stav komponent pred vypnutim panelu */
  private HashMap puvodniStav = new HashMap();

  public EnablablePanel() {
    super();
  }

  public EnablablePanel(LayoutManager layout) {
    super(layout);
  }

  public void setEnabled(boolean enabled) {
    // This is read before super.setEnabled changes isEnabled. Setting the same state again leaves
    // the children alone, so their saved states are not overwritten.
    boolean zmena = enabled != isEnabled();
    super.setEnabled(enabled);
    // puvodniStav is null if this runs while the JPanel constructor executes, before the field
    // initializers.
    if (!zmena || puvodniStav == null) {
      return;
    }
    if (!enabled) {
      puvodniStav.clear();
      vypni(this);
    }
    else {
      zapni(this);
      puvodniStav.clear();
    }
  }

  private void vypni(Container cont) {
    for (int i = 0; i < cont.getComponentCount(); i++) {
      Component c = cont.getComponent(i);
      puvodniStav.put(c, Boolean.valueOf(c.isEnabled()));
      c.setEnabled(false);
      // vnoreny EnablablePanel si potomky ulozi sam
      if (c instanceof Container && !(c instanceof EnablablePanel)) {
        vypni((Container) c);
      }
    }
  }

  private void zapni(Container cont) {
    for (int i = 0; i < cont.getComponentCount(); i++) {
      Component c = cont.getComponent(i);
      Boolean stav = (Boolean) puvodniStav.get(c);
      // A component with no saved state, such as one added while the panel was disabled, ends up
      // enabled.
      c.setEnabled(stav == null || stav.booleanValue());
      if (c instanceof Container && !(c instanceof EnablablePanel)) {
        zapni((Container) c);
      }
    }
  }
}
