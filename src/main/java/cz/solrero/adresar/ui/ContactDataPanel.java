/*
 * Edits the contact part of an address. Four DBTextField inputs for phone, fax, the REP value and
 * email are placed in a null layout and bound to the matching columns of the shared DataSource.
 * The constructor creates and places the fields before binding them.
 */
package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Basic adress data: Telefon, fax, REP, email.
 *
 */
public class ContactDataPanel extends InnerAddresPanel {
	private JLabel emailL = null;
	private JLabel telefonL = null;
	private JLabel repL = null;
	private JLabel faxL = null;
	private DBTextField emailF = null;
	private DBTextField telefonF = null;
	private DBTextField repF = null;
	private DBTextField faxF = null;

	public ContactDataPanel(DataSource datasource) {
		this(datasource, "", "");
	}

	/**
	 * initialize must precede initializeDBTextField. The fields are created only inside the lazy
	 * getters it calls, so reversing the two calls would dereference null fields.
	 */
	public ContactDataPanel(DataSource datasource, String prefix, String sufix) {
		super(datasource, "Kontaktní údaje", prefix, sufix);
		initialize();
		initializeDBTextField();
	}

	private void initialize() {
		faxL = new JLabel();
		faxL.setBounds(new Rectangle(9, 42, 23, 21));
		faxL.setText("Fax");
		repL = new JLabel();
		repL.setBounds(new Rectangle(9, 66, 23, 21));
		repL.setText("REP");
		telefonL = new JLabel();
		telefonL.setBounds(new Rectangle(9, 18, 39, 21));
		telefonL.setText("Telefon");
		emailL = new JLabel();
		emailL.setBounds(new Rectangle(9, 90, 32, 21));
		emailL.setText("Email");
		// With no layout manager the components keep fixed bounds. Labels sit at x = 9 and fields
		// at x = 54, with rows 24 px apart from y = 18. Phone and fax are 99 px wide; REP and
		// email are 223 px.
		this.setLayout(null);

		this.setSize(new Dimension(390,213));
		this.add(emailL, null);
		this.add(telefonL, null);
		this.add(repL, null);
		this.add(faxL, null);
		this.add(getEmailF(), null);
		this.add(getTelefonF(), null);
		this.add(getRepF(), null);
		this.add(getFaxF(), null);
	}

	private void initializeDBTextField() {
		// Column names pass through the superclass's nameColumn, as in the other address panels,
		// so all four bindings resolve names the same way.
		emailF.setDataSourceField(dataSource, nameColumn("A001_EMAIL"));
		telefonF.setDataSourceField(dataSource, nameColumn("A001_TELEFON"));
		repF.setDataSourceField(dataSource, nameColumn("A001_REP"));
		faxF.setDataSourceField(dataSource, nameColumn("A001_FAX"));
	}

	/**
	 * This method initializes emailF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getEmailF() {
		// Built and positioned on the first call only; later calls return the same instance that
		// gets bound.
		if (emailF == null) {
			emailF = new DBTextField();
			emailF.setBounds(new Rectangle(54, 90, 223, 21));
		}
		return emailF;
	}


	/**
	 * This method initializes telefonF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getTelefonF() {
		if (telefonF == null) {
			telefonF = new DBTextField();
			telefonF.setBounds(new Rectangle(54, 18, 99, 21));
		}
		return telefonF;
	}
	/**
	 * This method initializes repF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getRepF() {
		if (repF == null) {
			repF = new DBTextField();
			repF.setBounds(new Rectangle(54, 66, 223, 21));
		}
		return repF;
	}
	/**
	 * This method initializes faxF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getFaxF() {
		if (faxF == null) {
			faxF = new DBTextField();
			faxF.setBounds(new Rectangle(54, 42, 99, 21));
		}
		return faxF;
	}

}
