package cz.solrero.tools;

import javax.swing.JFormattedTextField;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * Hlida pohyb kurzoru v poli editovanem pres SPMaskFormatter.
 * <p>
 * Pred kazdym presunem kurzoru znovu projde text automatem masky, aby historie
 * stavu formatteru odpovidala textu (napr. po smazani znaku uprostred), a kurzor
 * pusti jen do casti textu, kterou maska prijala. Za touto casti by psani nemelo
 * z ceho navazat. Vyber textu (moveDot) omezen neni.
 */
public class SPMaskNavigationFilter extends NavigationFilter {
  SPMaskFormatter maskFormatter = null;

  public SPMaskNavigationFilter(SPMaskFormatter formatter) {
    this.maskFormatter = formatter;
  }

  /**
   * Srovna historii stavu s textem pole a vrati nejvyssi povolenou pozici kurzoru
   * (delka prijate casti textu), pripadne -1, kdyz pole nelze zjistit.
   */
  private int nejvyssiPozice() {
    JFormattedTextField field = maskFormatter.getFormattedTextField();
    if (field == null || maskFormatter.rootState == null) {
      return -1;
    }
    String text = field.getText();
    if (text == null) {
      text = "";
    }
    // Every caret move reparses the whole text, rebuilding the state history.
    maskFormatter.parseString(text);
    // With text "12a" and two accepted characters the caret stops at 2.
    return Math.min(text.length(), maskFormatter.stateList.size() - 1);
  }

  private int omez(int dot) {
    int max = nejvyssiPozice();
    if (max < 0) {
      // Without a field or root state the caret moves freely.
      return dot;
    }
    if (dot > max) {
      return max;
    }
    return Math.max(dot, 0);
  }

  public void setDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) {
    fb.setDot(omez(dot), bias);
  }

  /**
   * Vyber (posun kurzoru s drzenim konce) muze sahat az na konec textu, aby sel
   * oznacit a prepsat i text, ktery maska neprijala; historie stavu se jen srovna.
   */
  public void moveDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) {
    // Called only to bring the state history in line; its limit is not applied to selections.
    nejvyssiPozice();
    fb.moveDot(dot, bias);
  }
}
