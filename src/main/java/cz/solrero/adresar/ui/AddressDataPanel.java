/*
 * Edits the postal part of an address record. Ten DBTextField inputs sit at fixed pixel positions
 * and are bound to address columns of the shared DataSource. The panel also listens to that same
 * source so it can reject blank required values. The constructors first build and place the
 * components, then bind them to columns. That order matters because binding dereferences fields
 * that the layout step creates. Of the listener callbacks only beforeValueChanged acts: it refuses
 * an empty name or state and shows an error message.
 */
package cz.solrero.adresar.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Data about address: name, city, ...
 */
public class AddressDataPanel extends InnerAddresPanel implements DataSourceValueChangedListener{
	private JLabel nazevL = null;
	private JLabel uliceL = null;
	private JLabel mestoL = null;
	private JLabel statL = null;
	private DBTextField nazevTF = null;
	private DBTextField uliceTF = null;
	private DBTextField mestoTF = null;
	private DBTextField statTF = null;
	private JLabel coL = null;
	private DBTextField coTF = null;
	private JLabel cpL = null;
	private DBTextField cpTF = null;
	private JLabel pscL = null;
	private DBTextField pscTF = null;
	private JLabel postaL = null;
	private DBTextField postaTF = null;
	private JLabel orgL = null;
	private JLabel osobaL = null;
	private DBTextField osobaTF = null;
	private DBTextField orgJedTF = null;

	/**
	 * Delegates with an empty prefix and sufix, which the superclass receives together with the
	 * section title.
	 */
	public AddressDataPanel(DataSource dataSource) {
		this(dataSource, "", "");
	}

	/**
	 * initialize must run before initializeDBTextField. The text fields are created only inside
	 * the lazy getters that initialize calls, so binding them first would dereference null fields.
	 */
	public AddressDataPanel(DataSource dataSource, String prefix, String sufix) {  
		super(dataSource, "Adresní údaje", prefix, sufix);
		initialize();
		initializeDBTextField();
	}

	private void initialize() {
		this.setSize(new Dimension(409,420));
		osobaL = new JLabel();
		osobaL.setBounds(new Rectangle(9, 138, 81, 21));
		osobaL.setText("Kontaktní osoba");
		orgL = new JLabel();
		orgL.setBounds(new Rectangle(9, 114, 101, 21));
		orgL.setText("Organizační jednotka");
		postaL = new JLabel();
		postaL.setBounds(new Rectangle(9, 90, 31, 21));
		postaL.setText("Pošta");
		pscL = new JLabel();
		pscL.setBounds(new Rectangle(9, 66, 26, 21));
		pscL.setText("PSČ");
		cpL = new JLabel();
		cpL.setBounds(new Rectangle(277, 42, 26, 21));
		cpL.setText("Č. p.");
		coL = new JLabel();
		coL.setBounds(new Rectangle(180, 42, 26, 21));
		coL.setText("Č. o.");
		statL = new JLabel();
		statL.setBounds(new Rectangle(180, 90, 34, 21));
		statL.setText("Stát");
		mestoL = new JLabel();
		mestoL.setBounds(new Rectangle(180, 66, 30, 21));
		mestoL.setText("Město");
		uliceL = new JLabel();
		uliceL.setBounds(new Rectangle(9, 42, 34, 21));
		uliceL.setText("Ulice");
		nazevL = new JLabel();
		nazevL.setBounds(new Rectangle(9, 18, 34, 21));
		nazevL.setText("Název");
		// With no layout manager every component keeps the absolute bounds set on it. Rows sit 24
		// px apart at y = 18, 42, 66 and 90, then 114 and 138 for the wider organisation and
		// contact-person rows. Most fields end at x = 359, e.g. name 42 + 317 and city 211 + 148.
		this.setLayout(null);
		this.add(nazevL, null);
		this.add(uliceL, null);
		this.add(mestoL, null);
		this.add(statL, null);
		this.add(getNazevTF(), null);
		this.add(getUliceTF(), null);
		this.add(getMestoTF(), null);
		this.add(getStatTF(), null);
		this.add(coL, null);
		this.add(getCoTF(), null);
		this.add(cpL, null);
		this.add(getCpTF(), null);
		this.add(pscL, null);
		this.add(getPscTF(), null);
		this.add(postaL, null);
		this.add(getPostaTF(), null);
		this.add(orgL, null);
		this.add(osobaL, null);
		this.add(getOsobaTF(), null);
		this.add(getOrgJedTF(), null);
		
		// Registering here is what makes beforeValueChanged run for changes in the data source. It
		// happens once per constructed panel, so each instance adds its own listener.
		this.getDataSource().addDataSourceValueChangedListener(this);
		
	}
	/**
	 * This method initializes nazevTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getNazevTF() {
		// Lazy creation: the field is built and positioned on the first call only, and later calls
		// return the same instance that initializeDBTextField then binds.
		if (nazevTF == null) {
			nazevTF = new DBTextField();
			nazevTF.setBounds(new Rectangle(42, 18, 317, 21));
		}
		return nazevTF;
	}
	/**
	 * This method initializes uliceTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getUliceTF() {
		if (uliceTF == null) {
			uliceTF = new DBTextField();
			uliceTF.setBounds(new Rectangle(42, 42, 131, 21));
		}
		return uliceTF;
	}

	private void initializeDBTextField() {
		// Each binding passes the base column name through the superclass's nameColumn, so all ten
		// fields resolve names the same way. The state field is bound to A900_ID_STAT, the same
		// column that beforeValueChanged checks.
		nazevTF.setDataSourceField(dataSource, nameColumn("A001_NAZEV"));
		uliceTF.setDataSourceField(dataSource, nameColumn("A001_ULICE"));
		cpTF.setDataSourceField(dataSource, nameColumn("A001_CISP"));
		coTF.setDataSourceField(dataSource, nameColumn("A001_CISO"));
		pscTF.setDataSourceField(dataSource, nameColumn("A001_PSC"));
		mestoTF.setDataSourceField(dataSource, nameColumn("A001_OBEC"));
		statTF.setDataSourceField(dataSource, nameColumn("A900_ID_STAT"));
		postaTF.setDataSourceField(dataSource, nameColumn("A001_POSTA"));
		osobaTF.setDataSourceField(dataSource, nameColumn("A001_OSOBA"));
		orgJedTF.setDataSourceField(dataSource, nameColumn("A001_ORGJEDNOTKA"));	
	}

	/**
	 * This method initializes mestoTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getMestoTF() {
		if (mestoTF == null) {
			mestoTF = new DBTextField();
			mestoTF.setBounds(new Rectangle(211, 66, 148, 21));
		}
		return mestoTF;
	}
	/**
	 * This method initializes statTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getStatTF() {
		if (statTF == null) {
			statTF = new DBTextField();
			statTF.setBounds(new Rectangle(211, 90, 148, 21));
		}
		return statTF;
	}
	/**
	 * This method initializes coTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getCoTF() {
		if (coTF == null) {
			coTF = new DBTextField();
			coTF.setBounds(new Rectangle(211, 42, 58, 21));
		}
		return coTF;
	}
	/**
	 * This method initializes cpTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getCpTF() {
		if (cpTF == null) {
			cpTF = new DBTextField();
			cpTF.setBounds(new Rectangle(304, 42, 55, 21));
		}
		return cpTF;
	}
	/**
	 * This method initializes pscTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getPscTF() {
		if (pscTF == null) {
			pscTF = new DBTextField();
			pscTF.setBounds(new Rectangle(42, 66, 46, 21));
		}
		return pscTF;
	}
	/**
	 * This method initializes postaTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getPostaTF() {
		if (postaTF == null) {
			postaTF = new DBTextField();
			postaTF.setBounds(new Rectangle(42, 90, 133, 21));
		}
		return postaTF;
	}
	/**
	 * This method initializes osobaTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getOsobaTF() {
		if (osobaTF == null) {
			osobaTF = new DBTextField();
			osobaTF.setBounds(new Rectangle(114, 138, 245, 21));
		}
		return osobaTF;
	}
	/**
	 * This method initializes orgJedTF
	 * 
	 * @return cz.solrero.db.ui.DBTextField
	 */
	private DBTextField getOrgJedTF() {
		if (orgJedTF == null) {
			orgJedTF = new DBTextField();
			orgJedTF.setBounds(new Rectangle(114, 114, 245, 21));
		}
		return orgJedTF;
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#beforeRowAdded(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#beforeRowDeleted(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#beforeValueChanged(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void beforeValueChanged(DataSourceValueChangedEvent e) {
		// The state check applies only when the changing column equals the nameColumn form of
		// A900_ID_STAT and the new value is null or blank after trimming. For example, a new value
		// of three spaces trims to "", so the event is consumed and an error dialog opens on the
		// application frame.
		if (e.getColumn() != null 
			&& e.getColumn().getColumnName().equals(nameColumn("A900_ID_STAT"))
			&& (e.getNewValue() == null || ((String)e.getNewValue()).trim().equals(""))) {
                e.consume();
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Položka stát je povinné pole", JOptionPane.ERROR_MESSAGE);
		}

		// The name check is independent of the state check. One event carries one column, so at
		// most one of the two messages appears per change. The new value is cast to String before
		// trimming.
		if (e.getColumn() != null 
			&& e.getColumn().getColumnName().equals(nameColumn("A001_NAZEV"))
			&& (e.getNewValue() == null || ((String)e.getNewValue()).trim().equals(""))) {
                e.consume();
				SPDialog.messageStr(AppManager.getAppManager().getAppFrame(), "Položka název je povinné pole", JOptionPane.ERROR_MESSAGE);
		}
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#reopened(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void reopened(DataSourceValueChangedEvent e) {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#rowAdded(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void rowAdded(DataSourceValueChangedEvent e) {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#rowDeleted(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	/* (non-Javadoc)
	 * @see cz.solrero.db.DataSourceValueChangedListener#valueChanged(cz.solrero.db.DataSourceValueChangedEvent)
	 */
	public void valueChanged(DataSourceValueChangedEvent e) {
	}

}
