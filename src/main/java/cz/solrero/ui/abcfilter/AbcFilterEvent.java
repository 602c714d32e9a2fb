package cz.solrero.ui.abcfilter;

import java.util.EventObject;

/**
 * Zmena abecedniho filtru: zvolene pocatecni pismeno, nebo null, kdyz se filtr rusi.
 */
public class AbcFilterEvent extends EventObject {
  private String pismeno;

  /**
   * @param source abecedni filtr
   * @param pismeno zvolene pismeno (napr. "A", "CH", "Ř"), null = bez filtru
   */
  public AbcFilterEvent(Object source, String pismeno) {
    super(source);
    this.pismeno = pismeno;
  }

  public String getPismeno() {
    return pismeno;
  }

  /**
   * Podminka SQL vybirajici radky, jejichz hodnota pole zacina zvolenym pismenem (bez ohledu na
   * velikost); pro "C" a "H" se vylouci "CH", ktere je v cestine samostatne pismeno. Bez pismene
   * vraci null.
   * @param field nazev sloupce
   */
  public String getWhereClause(String field) {
    if (pismeno == null || field == null) {
      return null;
    }
    // Only the column is upper-cased. The letters in PISMENA are already upper case.
    String sloupec = "UPPER(" + field + ")";
    String podminka = sloupec + " LIKE '" + pismeno + "%'";
    if ("C".equals(pismeno)) {
      // For field "jmeno" and "C", this gives (UPPER(jmeno) LIKE 'C%' AND NOT UPPER(jmeno) LIKE
      // 'CH%'). Only "C" gets this exclusion.
      podminka = "(" + podminka + " AND NOT " + sloupec + " LIKE 'CH%')";
    }
    return podminka;
  }
}
