/*
 * Callback that PickList.firePickListChanged invokes for each change event.
 */
package cz.solrero.db;

import java.util.EventListener;

public interface PickListChangedListener extends EventListener {
  void pickListChanged(PickListChangedEvent plce);
}
