/*
 * Callback interface whose implementers receive a FilterEvent through filtersChanged.
 */
package cz.solrero.db;

import java.util.EventListener;

public interface FilterListener extends EventListener {
  public void filtersChanged(FilterEvent ev);
}
