package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Section with IČ, DIČ and the two code fields; the columns are resolved through nameColumn with
 * the panel's prefix and sufix.
 */
public class NextDataPanel extends InnerAddresPanel {
	
	/**
	 * Popisek IČO.
	 */
	private JLabel icoL = null;
	
	/**
	 * Popisek DIČ.
	 */
	private JLabel dicL = null;
	
	/**
	 * IČO.
	 */
	private DBTextField icoF = null;
	
	/**
	 * DIČ.
	 */
	private DBTextField dicF = null;
	
	/**
	 * Popisek čislný kód.
	 */
	private JLabel kodCiselnyL = null;
	
	/**
	 * Číslný kód.
	 */
	private DBTextField kodCiselnyF = null;
	
	/**
	 * Popisek kod znak.
	 */
	private JLabel kodZnakL = null;
	
	/**
	 * Kod znak.
	 */
	private DBTextField kodZnakF = null;

	/**
	 * 
	 * Konstruktor.
	 * 
	 * @param datasource
	 *            Model
	 */
	public NextDataPanel(DataSource datasource) {
		// Empty prefix and sufix, so the fields bind to the bare A001_ names.
		this(datasource, "", "");
	}

	/**
	 * 
	 * Konstruktor.
	 * 
	 * @param datasource
	 *            Model.
	 * @param prefix
	 *            Prefix sloupce.
	 * @param sufix
	 *            Sufix sloupce.
	 */
	public NextDataPanel(DataSource datasource, String prefix, String sufix) {
		super(datasource, "Další údaje", prefix, sufix);

		// initialize must run first: it creates the text fields that initializeDBTextField binds,
		// and calling it second would throw NullPointerException.
		initialize();
		initializeDBTextField();
	}

	/**
	 * 
	 * Iniciuje komponenty a pripoji na data.
	 */
	private void initializeDBTextField() {
		icoF.setDataSourceField(dataSource, nameColumn("A001_ICO"));
		dicF.setDataSourceField(dataSource, nameColumn("A001_DIC"));
		kodCiselnyF.setDataSourceField(dataSource,
				nameColumn("A001_KODCISLO"));
		kodZnakF.setDataSourceField(dataSource, nameColumn("A001_KODZNAK"));

	}

	/**
	 * 
	 * Inicializuje tělo.
	 */
	private void initialize() {
		kodZnakL = new JLabel();
		kodZnakL.setBounds(new Rectangle(162, 18, 70, 21));
		kodZnakL.setText("Kód adresáta");
		kodCiselnyL = new JLabel();
		kodCiselnyL.setBounds(new Rectangle(162, 42, 60, 21));
		kodCiselnyL.setText("Číselný kód");
		dicL = new JLabel();
		dicL.setBounds(new Rectangle(9, 42, 21, 21));
		dicL.setText("DIČ");
		icoL = new JLabel();
		icoL.setText("IČ");
		icoL.setBounds(new Rectangle(9, 18, 34, 21));
		// Null layout with fixed bounds; the labels are at x=9 and x=162, the fields at x=42 and
		// x=233, in rows at y=18 and y=42.
		this.setLayout(null);
		this.setSize(new Dimension(414, 187));
		this.add(icoL, null);
		this.add(dicL, null);
		this.add(getIcoT(), null);
		this.add(getDicF(), null);
		this.add(kodCiselnyL, null);
		this.add(getKodCiselnyF(), null);
		this.add(kodZnakL, null);
		this.add(getKodZnakF(), null);
	}

	/**
	 * 
	 * This method initializes icoF	
	 * 	
	 * @return cz.solrero.db.ui.DBTextField	
	 */
	private DBTextField getIcoT() {
		// Created once; later calls return the same field with the same bounds.
		if (icoF == null) {
			icoF = new DBTextField();
			icoF.setBounds(new Rectangle(42, 18, 110, 21));
		}
		return icoF;
	}

	/**
	 * 
	 * This method initializes kodZnakF	
	 * 	
	 * @return cz.solrero.db.ui.DBTextField	
	 */
	private DBTextField getKodZnakF() {
		if (kodZnakF == null) {
			kodZnakF = new DBTextField();
			kodZnakF.setBounds(new Rectangle(233, 18, 126, 21));
		}
		return kodZnakF;
	}

	/**
	 * 
	 * This method initializes dicF	
	 * 	
	 * @return cz.solrero.db.ui.DBTextField	
	 */
	private DBTextField getDicF() {
		if (dicF == null) {
			dicF = new DBTextField();
			dicF.setBounds(new Rectangle(42, 42, 110, 21));
		}
		return dicF;
	}

	/**
	 * 
	 * This method initializes kodCiselnyF	
	 * 	
	 * @return cz.solrero.db.ui.DBTextField	
	 */
	private DBTextField getKodCiselnyF() {
		if (kodCiselnyF == null) {
			kodCiselnyF = new DBTextField();
			kodCiselnyF.setBounds(new Rectangle(233, 42, 126, 21));
		}
		return kodCiselnyF;
	}

	}
