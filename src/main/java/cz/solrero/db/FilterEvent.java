/*
 * Event carrying only its source object, as received by FilterListener.filtersChanged.
 */
package cz.solrero.db;

import java.util.EventObject;

public class FilterEvent extends EventObject {


  public FilterEvent(Object source) {
    super(source);
  }
}
