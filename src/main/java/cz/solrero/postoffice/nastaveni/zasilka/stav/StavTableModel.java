package cz.solrero.postoffice.nastaveni.zasilka.stav;

import javax.swing.table.DefaultTableModel;

/**
 * Model tabulky promennych sablony: kazdy radek drzi jednu promennou (IVariable), zobrazenou
 * nazvem. Bunky se needituji, promenne se pridavaji a odebiraji z kontextove nabidky.
 */
public class StavTableModel extends DefaultTableModel {

	public StavTableModel() {
		super();
	}

	/**
	 * Always false, so no cell of this table can be edited in place.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
