package cz.solrero.adresar.ui;

import cz.solrero.db.DataSource;
import cz.solrero.ui.SPBorderFactory;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Base for bordered sections of an address form; the column names it uses come from prefix + name
 * + sufix.
 */
public abstract class InnerAddresPanel extends JPanel {

	/**
	 * 
	 * Model.
	 */
	protected DataSource dataSource;

	/**
	 * 
	 * Titulek.
	 */
	protected String title;

	/**
	 * 
	 * Prefix nazvu sloupce.
	 */
	protected String prefix;

	/**
	 * 
	 * Sufix nazvu sloupce.
	 */
	protected String sufix;

	/**
	 * 
	 * Border.
	 */
	private TitledBorder border;

	/**
	 * 
	 * Konstruktor.
	 * 
	 * @param datasource
	 *            Model.
	 * @param title
	 *            Titulek.
	 * @param prefix
	 *            Prefix nazvu sloupce.
	 * @param sufix
	 *            Sufix nazvu sloupce.
	 */
	public InnerAddresPanel(DataSource datasource, String title, String prefix,
			String sufix) {
		super();
		dataSource = datasource;
		this.title = title;
		this.prefix = prefix;
		this.sufix = sufix;

		// Called from the constructor, so subclasses overriding it run before their own fields are
		// initialised.
		superInitialize();

	}

	/**
	 * 
	 * Provedem spolecnou inicializaci tridy.
	 */
	protected void superInitialize() {
		border = SPBorderFactory.createStrokeTitled(title);
		this.setBorder(border);
	}

	/**
	 * 
	 * Vraci model dat.
	 * 
	 * @return
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * 
	 * Nastavuje model dat.
	 * 
	 * @param dataSource
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * 
	 * Vraci prefix.
	 * 
	 * @return
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * 
	 * Nastavuje prefix.
	 * 
	 * @param prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 
	 * Vraci sufix.
	 * 
	 * @return
	 */
	public String getSufix() {
		return sufix;
	}

	/**
	 * 
	 * Nastavuje sufix.
	 * 
	 * @param sufix
	 */
	public void setSufix(String sufix) {
		this.sufix = sufix;
	}

	/**
	 * 
	 * Nastavuje dynamicky titulek panelu.
	 * 
	 * @param newTitle
	 *            Bude nastaven jako titulek.
	 */
	public void setPanelTitle(String newTitle) {
		// Only the border text changes; the title field keeps its value and repaint is left to
		// Swing.
		border.setTitle(newTitle);
	}

	/**
	 * 
	 * Skrz prefix a sufix definuje presny nazev sloupce v modelu dat.
	 * 
	 * @param name
	 *            Nazev sloupce.
	 * @return
	 */
	protected String nameColumn(String name) {

		// A001_ID je specialni pripad: u prefixu P002_ se vraci P002_ID.
		if (name != null && name.equals("A001_ID") && prefix != null
				&& prefix.equals("P002_")) {

			return "P002_ID";
		}

		return prefix + name + sufix;
	}
}
