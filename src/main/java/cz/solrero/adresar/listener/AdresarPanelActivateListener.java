/*
 * Callback interface that AdresarPanel invokes through activate() each time the panel is
 * activated.
 */
package cz.solrero.adresar.listener;

import java.util.EventListener;

public interface AdresarPanelActivateListener extends EventListener {
	void activate();
}
