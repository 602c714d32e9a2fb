package cz.solrero.ui.abcfilter;

import java.util.EventListener;

/**
 * Posluchac abecedniho filtru.
 */
public interface AbcFilterListener extends EventListener {

  /**
   * Uzivatel zvolil pismeno (nebo zrusil filtr).
   */
  public void abcFilterChanged(AbcFilterEvent e);
}
