/*
 * Dialog that lists address types in a single-selection table and remembers the A901_ID of the
 * selected row. Vybrat passes that id to NextAddressService.appendAddress and closes, and Zrušit
 * only closes. The id stays null if no selection event has set it.
 */
package cz.solrero.adresar.ui;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.adresar.service.NextAddressService;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NextAddressTypeDialog extends DefaultAddressDialog {

	private JButton okButton = new JButton("Vybrat");

	private JButton cancelButton = new JButton("Zrušit");

	private static final String headerText = "Výběr typu adresy";

	private Object typeAddress = null;

	private DBComplexTable table = new DBComplexTable("nextaddress.select.type");

	public NextAddressTypeDialog(DataSource newDataSource, JFrame frame) {
		super(newDataSource, frame, "Typ další adresy");

		initDialog();
		initListener();

	}

	/**
	 * 
	 * Inicializujem listenery.
	 */
	private void initListener() {
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});
		okButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				NextAddressService.appendAddress(typeAddress);
				dispose();
			}

		});

	}

	private void initDialog() {
		initHeader();
		initBody();
		initFooter();
	}

	private void initHeader() {
		this.getHaderLabel().setText(headerText);
	}

	private void initBody() {

		// Registered before the data source is set and the first row is selected, so those steps
		// can already update typeAddress. Events still marked as adjusting are skipped.
		table.getDBTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (e.getValueIsAdjusting())
							return;
						typeAddress = table.getDataSource().getActualValue(
								"A901_ID");
					}
				});

		// If loading the types fails, the stack trace is printed and the dialog still opens with
		// the table as it is.
		try {
			table.setDataSource(DataSourceFactory.addressTypeSelect(false));
		} catch (Exception e) {
			e.printStackTrace();
		}

		table.getDBTable().getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// Preselects the first row, so pressing Vybrat without clicking can still pass a type.
		table.getDBScrollTable().getDBTable().getSelectionModel()
				.setSelectionInterval(0, 0);

		getBodyPanel().setLayout(new BorderLayout());
		getBodyPanel().add(table, BorderLayout.CENTER);

	}

	/**
	 * 
	 * Provedeme inicializace footeru dialogu.
	 */
	private void initFooter() {
		getFooterPanel().add(okButton);
		getFooterPanel().add(cancelButton);
	}

	public Object getTypeAddress() {
		return typeAddress;
	}

	public void setTypeAddress(Object typeAddress) {
		this.typeAddress = typeAddress;
	}

}
