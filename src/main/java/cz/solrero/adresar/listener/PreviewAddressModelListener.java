/*
 * Callback interface whose single modelChanged method signals a change in some model.
 */
package cz.solrero.adresar.listener;

import java.util.EventListener;

public interface PreviewAddressModelListener extends EventListener {
	public void modelChanged();
}
