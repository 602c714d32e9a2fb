/*
 * Edit-mode notification carrying only its source, which EditModeModel sets to the data source
 * concerned.
 */
package cz.solrero.db;

import java.util.EventObject;

public class EditModeEvent extends EventObject {
  public EditModeEvent(Object source) {
    super(source);
  }
}
