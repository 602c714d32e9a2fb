/*
 * Adds a user-defined template variable. A modal dialog collects a name, a type and, for
 * constants, a value, and `apply()` checks the name before the dialog can be confirmed. After OK,
 * a row is appended to the user-variable data source. A `UserVariable` is then built from that row
 * and added to the table, where it is selected.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.postoffice.model.StavyZasilekDSFactory;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Polozka "Přidat proměnnou": zalozi uzivatelskou promennou (P067STAVEMAILVAR) zadaneho nazvu a
 * typu a prida ji do tabulky promennych. Konstanta dostane zadanou hodnotu, u ostatnich typu se
 * do P067_HODNOTA zapise nazev typu a hodnota se zadava az pri odeslani.
 */
public class AppendMenuComponent extends AbstractAction {

	private JTable table;

	public AppendMenuComponent(JTable table) {
		super("Přidat proměnnou");
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		// Declared final because the anonymous `apply()` and the item listener read these fields,
		// and they are read again after `show()` returns.
		final JTextField nazevField = new JTextField();
		final JComboBox typCombo = new JComboBox(VariableType.values());
		final JTextField hodnotaField = new JTextField();
		final JLabel hodnotaLabel = new JLabel("Hodnota:");

		CenterDialog dlg = new CenterDialog(AppManager.getAppManager().getAppFrame(), "Nová proměnná", true,
				CenterDialog.OK + CenterDialog.CANCEL) {
			// Runs on confirm. Each failing check shows a warning and returns false.
			public boolean apply() {
				String nazev = nazevField.getText() != null ? nazevField.getText().trim() : "";
				if (nazev.length() == 0) {
					SPDialog.messageStr("Zadejte název proměnné.", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				// These characters would break the `${name}` syntax. `VARIABLE_PATTERN` stops at
				// the first `}`, so a name like `a}b` written as `${a}b}` would match only `a`.
				if (nazev.indexOf('{') >= 0 || nazev.indexOf('}') >= 0 || nazev.indexOf('$') >= 0) {
					SPDialog.messageStr("Název proměnné nesmí obsahovat znaky $, { a }.", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				// Duplicates are rejected ignoring case, because `StateVariableService.najdi` also
				// looks names up ignoring case. For example, `Cislo` is refused when `CISLO` is
				// already stored.
				if (existuje(nazev)) {
					SPDialog.messageStr("Proměnná s názvem " + nazev + " již existuje.", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				return true;
			}
		};
		// A null layout is used, so the fixed bounds below position every component.
		JPanel p = new JPanel(null);
		JLabel nazevLabel = new JLabel("Název:");
		JLabel typLabel = new JLabel("Typ:");
		nazevLabel.setBounds(new Rectangle(10, 10, 80, 21));
		nazevField.setBounds(new Rectangle(95, 10, 250, 21));
		typLabel.setBounds(new Rectangle(10, 35, 80, 21));
		typCombo.setBounds(new Rectangle(95, 35, 250, 21));
		hodnotaLabel.setBounds(new Rectangle(10, 60, 80, 21));
		hodnotaField.setBounds(new Rectangle(95, 60, 250, 21));
		// The value field is enabled only for constants. Other types get their value when the
		// message is sent.
		typCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev) {
				boolean konstanta = typCombo.getSelectedItem() == VariableType.CONSTANT;
				hodnotaField.setEnabled(konstanta);
				hodnotaLabel.setEnabled(konstanta);
			}
		});
		p.add(nazevLabel);
		p.add(nazevField);
		p.add(typLabel);
		p.add(typCombo);
		p.add(hodnotaLabel);
		p.add(hodnotaField);
		dlg.getContentPane().add(p);
		dlg.setSize(370, 165);
		dlg.setResizable(false);
		dlg.show();
		// Cancel leaves the database and the table untouched.
		if (dlg.getReturnValue() != CenterDialog.OK) {
			return;
		}

		String nazev = nazevField.getText().trim();
		VariableType typ = (VariableType) typCombo.getSelectedItem();
		// For non-constant types, the type name is stored instead of a value, so `userVariable`
		// can recover the type through `VariableType.getTypeByName`.
		String hodnota = typ == VariableType.CONSTANT ? hodnotaField.getText() : typ.getName();

		DataSource ds = StavyZasilekDSFactory.userVariableDataSource(true);
		if (ds == null) {
			SPDialog.messageStr("Proměnnou se nepodařilo uložit.", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// zdroj promennych je jen pro cteni, zapis jde primo do databaze
			ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			ds.addRowMoveLast();
			ds.setActualValue(nazev, "P067_JMENO");
			ds.setActualValue(hodnota, "P067_HODNOTA");
		} catch (Exception ex) {
			SPDialog.exception(ex);
			return;
		}
		// The current row is the one just appended by `addRowMoveLast`, so the new variable is
		// read back from it.
		UserVariable var = StateVariableService.userVariable(ds, ds.getCurrentRow());
		// Only a `DefaultTableModel` is updated here. With any other model, the new variable is
		// saved but not added to the table.
		if (table != null && table.getModel() instanceof DefaultTableModel) {
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			model.addRow(new Object[] {var});
			// The appended row is the last one. It is selected and scrolled into view.
			int radek = model.getRowCount() - 1;
			table.getSelectionModel().setSelectionInterval(radek, radek);
			table.scrollRectToVisible(table.getCellRect(radek, 0, true));
		}
	}

	/**
	 * Compares trimmed stored names ignoring case. A missing data source counts as no duplicate.
	 */
	private static boolean existuje(String nazev) {
		DataSource ds = StavyZasilekDSFactory.userVariableDataSource(true);
		if (ds == null) {
			return false;
		}
		for (int i = 0; i < ds.getRowCount(); i++) {
			Object jmeno = ds.getValueAt(i, "P067_JMENO");
			if (jmeno != null && jmeno.toString().trim().equalsIgnoreCase(nazev)) {
				return true;
			}
		}
		return false;
	}
}
