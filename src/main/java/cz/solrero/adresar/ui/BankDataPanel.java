/*
 * Edits the bank-connection part of an address. Five DBTextField inputs are bound to account
 * columns of the shared DataSource. A "..." button lets the user pick one of the address's stored
 * accounts and copy it into those fields. The button handler reads the current address id and
 * opens a pick-list dialog limited to that address. It then passes the chosen key to
 * changeAccount, which writes the picked row's values into the fields.
 */
package cz.solrero.adresar.ui;

import cz.solrero.adresar.AccountType;
import cz.solrero.adresar.model.PickListFactory;
import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Data about banking information
 */
public class BankDataPanel extends InnerAddresPanel {
	/**
	 * Unlike the lazily created fields below, nazevF and the button exist from construction. They
	 * are therefore never null when initialize or initializeDBTextField run.
	 */
	private JLabel nazevL = new JLabel("Název");
	private DBTextField nazevF = new DBTextField();

	private JLabel ucetL = null;
	private JLabel ucetABOL = null;
	private JLabel ucetIBANL = null;
	private DBTextField ucetF = null;
	private DBTextField ucetABOLF = null;
	private DBTextField ucetIBANF = null;
	private DBTextField bankCodeF = null;
	private JButton bankAccount = new JButton("...");

	public BankDataPanel(DataSource datasource) {
		this(datasource, "", "");
	}

	/**
	 * Same order rule as the other address panels. The lazy getters in initialize create ucetF,
	 * ucetABOLF, ucetIBANF and bankCodeF, which initializeDBTextField then dereferences.
	 */
	public BankDataPanel(DataSource datasource, String prefix, String sufix) {
		super(datasource, "Bankovní spojení", prefix, sufix);
		initialize();
		initializeDBTextField();
		initializeListener();
	}

	private void initializeListener() {
	}

	private void initializeDBTextField() {
		ucetF.setDataSourceField(dataSource, nameColumn("A001_UCET"));
		ucetABOLF.setDataSourceField(dataSource, nameColumn("A001_UCET_ABO"));
		ucetIBANF.setDataSourceField(dataSource, nameColumn("A001_UCET_IBAN"));
		bankCodeF.setDataSourceField(dataSource, nameColumn("A903_ID"));
		nazevF.setDataSourceField(dataSource, nameColumn("A001_UCET_NAZEV"));
	}

	/**
	 * Reads the current row's value under the nameColumn form of A001_ID. The button uses it to
	 * restrict the pick list to this address's accounts.
	 */
	private Object getActualIdAddress() {
		return dataSource.getActualValue(nameColumn("A001_ID"));
	}

	private void initialize() {
		ucetIBANL = new JLabel();
		ucetIBANL.setBounds(new Rectangle(9, 90, 24, 21));
		// The button sits at x = 269, just right of bankCodeF, which ends at 190 + 74 = 264.
		bankAccount.setBounds(new Rectangle(269, 42, 24, 21));
		bankAccount.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				Object pom = getActualIdAddress();
				// With no current address id there are no accounts to offer, so the pick dialog is
				// not opened at all.
				if (pom == null) {
					return;
				}
				PickList pl = PickListFactory.account(false, AccountType.ADDRESS, pom);
				DBDialog dlg = PickList.getDBDialog(pl, null, null);
				dlg.show();
				// The picked key is read through the pick list's own column index. A null result
				// leaves all five fields untouched.
				Object value = dlg.getResult(pl.getPickListColumnIndex());
				if (value != null) {
					changeAccount(value, pl.getDataSource());
				}
			}
		});
		nazevL.setBounds(new Rectangle(9, 18, 33, 21));
		nazevF.setBounds(new Rectangle(48, 18, 216, 21));
		ucetIBANL.setText("IBAN");
		ucetABOL = new JLabel("ABO");
		ucetABOL.setBounds(new Rectangle(9, 66, 24, 21));
		ucetL = new JLabel("Účet");
		ucetL.setBounds(new Rectangle(9, 42, 24, 21));
		this.setLayout(null);

		this.setSize(new Dimension(412, 96));
		this.add(ucetL, null);
		this.add(ucetABOL, null);
		this.add(ucetIBANL, null);
		this.add(getUcetF(), null);
		this.add(getUcetABOLF(), null);
		this.add(getUcetIBANF(), null);
		this.add(getBankCodeF(), null);
		this.add(bankAccount, null);

		this.add(nazevL, null);
		this.add(nazevF, null);
	}

	/**
	 * Finds the row in the pick list's data source whose A003_ID equals the chosen key and copies
	 * five of its columns into the bound fields via setValue. These column names are used as
	 * given, without nameColumn, because they address the pick list's source rather than the
	 * address source.
	 */
	private void changeAccount(Object rowKey, DataSource pomDS) {
		int rowIndex = pomDS.getRowIndex("A003_ID", rowKey);
		ucetF.setValue(pomDS.getValueAt(rowIndex, "A003_UCET"));
		ucetABOLF.setValue(pomDS.getValueAt(rowIndex, "A003_ABO"));
		ucetIBANF.setValue(pomDS.getValueAt(rowIndex, "A003_IBAN"));
		bankCodeF.setValue(pomDS.getValueAt(rowIndex, "A903_ID"));
		nazevF.setValue(pomDS.getValueAt(rowIndex, "A003_NAZEV"));
	}

	/**
	 * This method initializes ucetF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getUcetF() {
		if (ucetF == null) {
			ucetF = new DBTextField();
			ucetF.setBounds(new Rectangle(48, 42, 137, 21));
		}
		return ucetF;
	}

	/**
	 * This method initializes ucetABOLF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getUcetABOLF() {
		if (ucetABOLF == null) {
			ucetABOLF = new DBTextField();
			ucetABOLF.setBounds(new Rectangle(48, 66, 216, 21));
		}
		return ucetABOLF;
	}

	/**
	 * This method initializes ucetIBANF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getUcetIBANF() {
		if (ucetIBANF == null) {
			ucetIBANF = new DBTextField();
			ucetIBANF.setBounds(new Rectangle(48, 90, 311, 21));
		}
		return ucetIBANF;
	}

	/**
	 * This method initializes bankCodeF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getBankCodeF() {
		if (bankCodeF == null) {
			bankCodeF = new DBTextField();
			bankCodeF.setBounds(new Rectangle(190, 42, 74, 21));
		}
		return bankCodeF;
	}

}
