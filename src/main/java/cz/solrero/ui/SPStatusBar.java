/*
 * Lays out status fields left to right with BoxLayout. Each field is a fixed-width label with a
 * lowered thin bevel, and a horizontal glue after the fields takes the leftover width. addPanel
 * parses a text description, stores an SPStatusBarPanel in panels and keeps the glue last.
 * updatePanelText and getPanelLabelAt address fields by their order of addition.
 */
package cz.solrero.ui;

import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Jeden radek stavoveho radku okna: rada poli (SPStatusBarPanel) pevne sirky s textem.
 * Pole se pridavaji popisem ve tvaru 'text',sirka,ZAROVNANI (napr. 'Verze 1.0',70,LEFT),
 * zarovnani je LEFT, CENTER nebo RIGHT.
 */
public class SPStatusBar extends JPanel {
  private ArrayList panels = new ArrayList();
  private Box.Filler vypln;

  public SPStatusBar() {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    vypln = (Box.Filler) Box.createHorizontalGlue();
    add(vypln);
  }

  /**
   * Prida pole podle popisu 'text',sirka,ZAROVNANI. Chybejici sirka = 100, zarovnani = LEFT.
   */
  public void addPanel(String desc) {
    String text = "";
    String zbytek = desc != null ? desc.trim() : "";
    // Text between the first and last apostrophe may contain commas. For 'Verze 1.0',70,LEFT the
    // text is Verze 1.0 and the rest is ",70,LEFT".
    int prvni = zbytek.indexOf('\'');
    int posledni = zbytek.lastIndexOf('\'');
    if (prvni >= 0 && posledni > prvni) {
      text = zbytek.substring(prvni + 1, posledni);
      zbytek = zbytek.substring(posledni + 1);
    }
    else {
      // Without quotes, the text runs up to the first comma, and the rest keeps that comma.
      int carka = zbytek.indexOf(',');
      text = carka >= 0 ? zbytek.substring(0, carka) : zbytek;
      zbytek = carka >= 0 ? zbytek.substring(carka) : "";
    }
    int sirka = 100;
    int zarovnani = SwingConstants.LEFT;
    // ",70,LEFT" splits into "", "70" and "LEFT". Empty parts are skipped, the first remaining
    // part is the width and the second the alignment, and later parts are ignored.
    String[] casti = zbytek.split(",");
    int index = 0;
    for (int i = 0; i < casti.length; i++) {
      String cast = casti[i].trim();
      if (cast.length() == 0) {
        continue;
      }
      if (index == 0) {
        try {
          sirka = Integer.parseInt(cast);
        }
        catch (NumberFormatException ex) {
        }
      }
      else if (index == 1) {
        zarovnani = zarovnani(cast);
      }
      index++;
    }
    SPStatusBarPanel panel = new SPStatusBarPanel(text, sirka, zarovnani);
    JLabel label = panel.text;
    label.setHorizontalAlignment(zarovnani);
    label.setBorder(BorderFactory.createCompoundBorder(ThinBevelBorder.newLowered(),
        BorderFactory.createEmptyBorder(0, 2, 0, 2)));
    // A maximum equal to the preferred size stops BoxLayout from widening the field past its
    // width. The zero minimum width lets it shrink, and the height stays 17.
    Dimension d = new Dimension(sirka, 17);
    label.setPreferredSize(d);
    label.setMinimumSize(new Dimension(0, 17));
    label.setMaximumSize(d);
    panels.add(panel);
    // pole jdou pred vyplnovou mezeru na konci
    remove(vypln);
    if (panels.size() > 1) {
      add(Box.createHorizontalStrut(2));
    }
    add(label);
    add(vypln);
    revalidate();
  }

  private static int zarovnani(String nazev) {
    if ("RIGHT".equalsIgnoreCase(nazev) || "TRAILING".equalsIgnoreCase(nazev)) {
      return SwingConstants.RIGHT;
    }
    if ("CENTER".equalsIgnoreCase(nazev)) {
      return SwingConstants.CENTER;
    }
    // Unknown names fall back to LEFT.
    return SwingConstants.LEFT;
  }

  /**
   * Nastavi text pole column.
   */
  public void updatePanelText(String text, int column) {
    getPanelLabelAt(column).setText(text);
  }

  /**
   * Popisek pole column (vyjimka pro neplatny index).
   */
  public JLabel getPanelLabelAt(int column) {
    // An index outside the fields added so far throws from ArrayList.get.
    return ((SPStatusBarPanel) panels.get(column)).text;
  }
}
