/*
 * Deletes a user variable after a yes/no confirmation. The row is found in the user-variable data
 * source by `P067_ID` and deleted there. Every table row holding this same variable object is then
 * removed, and the first remaining row is selected.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Polozka "Odebrat proměnnou": po potvrzeni smaze uzivatelskou promennou z P067STAVEMAILVAR a
 * odebere ji z tabulky promennych.
 */
public class DropMenuComponent extends AbstractAction {

	private UserVariable variable;
	private JTable table;

	public DropMenuComponent(UserVariable variable, JTable table) {
		super("Odebrat proměnnou");
		this.variable = variable;
		this.table = table;
		setEnabled(variable != null);
	}

	public void actionPerformed(ActionEvent e) {
		if (variable == null) {
			return;
		}
		int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
				"Opravdu si přejete odebrat proměnnou " + variable.getName() + "?\nŠablony, které ji používají, ji pak nebudou vyhodnocovat.",
				"Odebrání proměnné", "YES NO", JOptionPane.QUESTION_MESSAGE);
		if (navrat != SPDialog.YES) {
			return;
		}
		DataSource ds = StavyZasilekDSFactory.userVariableDataSource(true);
		// `setActualRow` moves to the row with this key and returns false when none exists. A
		// missing row and a missing data source get the same warning.
		if (ds == null || !ds.setActualRow("P067_ID", variable.getDbKey())) {
			SPDialog.messageStr("Proměnná nebyla v databázi nalezena.", JOptionPane.WARNING_MESSAGE);
			return;
		}
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
		// The data source's own delete prompt is turned off because the user has already
		// confirmed. The `finally` block turns it back on even when `delete` throws.
		ds.setDeleteQuestionEnabled(false);
		try {
			ds.delete(new int[] {ds.getCurrentRow()});
		} catch (Exception ex) {
			SPDialog.exception(ex);
			return;
		} finally {
			ds.setDeleteQuestionEnabled(true);
		}
		if (table != null && table.getModel() instanceof DefaultTableModel) {
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			// Iterates backwards so that `removeRow` does not shift rows not yet visited. The
			// comparison is by identity, so only this exact instance is removed.
			for (int i = model.getRowCount() - 1; i >= 0; i--) {
				if (model.getValueAt(i, 0) == variable) {
					model.removeRow(i);
				}
			}
			// When the table is left empty, no row is selected.
			if (model.getRowCount() > 0) {
				table.getSelectionModel().setSelectionInterval(0, 0);
			}
		}
	}
}
