/*
 * Event object for pick-list change notifications, holding only its source.
 */
package cz.solrero.db;

import java.util.EventObject;

public class PickListChangedEvent extends EventObject{
  public PickListChangedEvent(Object source) {
    super(source);
  }
}
