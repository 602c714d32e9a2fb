/*
 * Notified through actualRowChanged with current and previous row numbers.
 */
package cz.solrero.db;

import java.util.EventListener;

public interface ModelActualRowListener extends java.util.EventListener {
    public void actualRowChanged(ModelActualRowEvent evt);
}
