/*
 * Renders a table cell holding a numeric approval status as a 16-pixel icon with a Czech label
 * beside it. The constructor fills two maps keyed by the codes 1 to 4, and each render call looks
 * the cell value up in both and reuses this one label.
 */
package cz.solrero.postoffice.dokumenty;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class IkonStavCellRenderer extends JLabel implements TableCellRenderer{
  HashMap icons = new HashMap();
  HashMap labels = new HashMap();

  public IkonStavCellRenderer() {
    // An opaque label paints its own background behind the icon and text.
    setOpaque(true);
    setupIcons();
    setupLabels();
  }

  void setupIcons() {
    icons.put(new Integer(1),new ImageIcon(getClass().getResource("/resource/img/bezvyjad16.png")));
    icons.put(new Integer(2),new ImageIcon(getClass().getResource("/resource/img/schval16.png")));
    icons.put(new Integer(3),new ImageIcon(getClass().getResource("/resource/img/zamit16.png")));
    icons.put(new Integer(4),new ImageIcon(getClass().getResource("/resource/img/vratit16.png")));
  }

  void setupLabels() {
    labels.put(new Integer(1),"Čeká na schválení");
    labels.put(new Integer(2),"Schváleno");
    labels.put(new Integer(3),"Zamítnuto");
    labels.put(new Integer(4),"Vráceno k přepracování");
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected,boolean hasFocus,
                                                 int row,int column) {
    try {
      // Only an Integer key matches: a value of 2 gives the schval16 icon and "Schváleno", while
      // null, 5 or a Long 2 yields null for both, clearing what the previous cell left.
      this.setIcon((Icon)icons.get(value));
      this.setText((String)labels.get(value));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return this;
  }
}
