/*
 * Dialog that adds one more address under the current master record. It builds a one-row in-memory
 * data source with the columns of the given data source except A001_ID, and shows it in
 * DetailAddress for input. Přidat appends a row to the master data source, copies each column into
 * it by name, and sets the parent and address type ids. Zrušit only closes.
 */
package cz.solrero.adresar.ui;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SimpleDataServer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class NextAddressAppendDialog extends DefaultAddressDialog {

	private JButton okButton = new JButton("Přidat");

	private JButton cancelButton = new JButton("Zrušit");

	/**
	 * Written into A901_ID of the appended row.
	 */
	private Object typeAddress;

	private static final String headerText = "Adresa";

	private SimpleDataServer simpleDataServer = new SimpleDataServer();

	/**
	 * Created by newAddressDataSource during construction, so it is set before any button can fire
	 * appendAddress.
	 */
	DataSource adresaDataSource = null;

	public NextAddressAppendDialog(DataSource newDataSource, JFrame frame,
			Object typeAddress) {
		super(newDataSource, frame, "Přídat adresu");
		this.typeAddress = typeAddress;

		initDialog();
		initListener();
	}

	private void initListener() {
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});

		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				appendAddress();
			}

		});
	}

	private void appendAddress() {
		DataSource dsAddresss = DataSourceFactory.adresarMaster(false);
		
		// Read before addRowMoveLast, while the current row is still the parent; after that call
		// the current row is the new one.
		Object idParent = dsAddresss.getActualValue("A001_ID");
		
		dsAddresss.addRowMoveLast();
		
		// Copies by column name. A001_ID is not among these columns, so the new row's id is not
		// overwritten by the copy.
		for (int i = 0; i < adresaDataSource.getColumnCount(); i++) {
			String columnName = adresaDataSource.getColumn(i).getColumnName();
			dsAddresss.setActualValue(adresaDataSource
					.getActualValue(columnName), columnName);
		}
		dsAddresss.setActualValue(idParent, "A001_ID_RODIC");
		dsAddresss.setActualValue(typeAddress, "A901_ID");
		
		try {
			adresaDataSource.reopen();
			adresaDataSource.reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dispose();
	}

	private void initDialog() {
		this.setSize(new Dimension(700, 600));
		this.setResizable(true);
		initHeader();
		initBody();
		initFooter();

	}

	/**
	 * 
	 * Inicializujeme tela.
	 */
	private void initBody() {
		getBodyPanel().setLayout(new BorderLayout());
		getBodyPanel().add(new DetailAddress(newAddressDataSource()),
				BorderLayout.CENTER);
	}

	private DataSource newAddressDataSource() {
		adresaDataSource = new DataSource(simpleDataServer);
		adresaDataSource.getEditModeModel().setModeType(
				EditModeModel.EDIT_MODE_NO);
		simpleDataServer.setDataSource(adresaDataSource);

		for (int i = 0; i < getDataSource().getColumnCount(); i++) {
			if (!getDataSource().getColumn(i).getColumnName().equals(
					"A001_ID")) {
				Column c = new Column();
				c.setColumnName(getDataSource().getColumn(i).getColumnName());
				c.setColumnClass(getDataSource().getColumnClass(i));
				adresaDataSource.addColumn(c);
			}
		}

		// Adds the single input row as an all-null array. The array is created after the columns
		// are added, so it has exactly one slot per column.
		simpleDataServer.add(new Object[adresaDataSource.getColumnCount()]);

		return adresaDataSource;
	}

	private void initHeader() {
		this.getHaderLabel().setText(headerText);
	}

	/**
	 * 
	 * Provedeme inicializace footeru dialogu.
	 */
	private void initFooter() {
		getFooterPanel().add(okButton);
		getFooterPanel().add(cancelButton);
	}

}
