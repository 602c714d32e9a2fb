package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;

/**
 * Spolecny predek formularu s detailem adresy (DetailAddress, DetailAddressSimple, ...).<br>
 * Drzi model a prefix a sufix nazvu sloupcu, ktere potomci predavaji panelum s udaji
 * (AddressDataPanel, ContactDataPanel, BankDataPanel, NextDataPanel).
 */
public abstract class ADetailAddress extends TemplForm {

	/**
	 * 
	 * Model.
	 */
	private DataSource dataSource;

	/**
	 * 
	 * Prefix nazvu sloupce.
	 */
	private String prefix;

	/**
	 * 
	 * Sufix nazvu sloupce.
	 */
	private String sufix;

	/**
	 * 
	 * Konstruktor.
	 * 
	 * @param dataSource
	 *            Model.
	 * @param prefix
	 *            Prefix nazvu sloupce (null = bez prefixu).
	 * @param sufix
	 *            Sufix nazvu sloupce (null = bez sufixu).
	 */
	protected ADetailAddress(DataSource dataSource, String prefix, String sufix) {
		super();
		this.dataSource = dataSource;
		// Null becomes an empty string here, so getPrefix and getSufix never return null and can
		// be joined to column names without a check.
		this.prefix = prefix == null ? "" : prefix;
		this.sufix = sufix == null ? "" : sufix;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSufix() {
		return sufix;
	}
}
