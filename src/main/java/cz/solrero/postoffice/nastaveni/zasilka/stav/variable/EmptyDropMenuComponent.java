package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Polozka "Odebrat proměnnou" pro vestavene promenne: zobrazi se, ale je zakazana, protoze
 * odebrat lze jen uzivatelske promenne.
 */
public class EmptyDropMenuComponent extends AbstractAction {

	public EmptyDropMenuComponent() {
		super("Odebrat proměnnou");
		// The tooltip tells the user why the item is disabled.
		putValue(SHORT_DESCRIPTION, "Vestavěnou proměnnou nelze odebrat");
		setEnabled(false);
	}

	/**
	 * Disabled from construction, so never invoked from the menu.
	 */
	public void actionPerformed(ActionEvent e) {
	}
}
