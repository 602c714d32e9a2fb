package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowListener;

/**
 * Spolecny posluchac zdroje dat datovych komponent (DBCheckBox, DBComboBox, DBTextField,
 * RadioButtonPickListPanel): po zmene hodnoty sloupce komponenty, pridani a smazani radku
 * a znovuotevreni zdroje necha komponentu nacist hodnotu znovu jako pri zmene aktualniho radku.
 */
abstract class DBFieldDataSourceListener implements DataSourceValueChangedListener {

	/**
	 * Komponenta napojena na sloupec zdroje dat; actualRowChanged(null) znovu nacte jeji hodnotu.
	 */
	interface Pole extends ModelActualRowListener {
		DataSource getDataSource();

		int getColumnIndex();
	}

	private final Pole pole;
	/** zmena hodnoty se bere jen z aktualniho radku (jinak z kterehokoli) */
	private final boolean jenAktualniRadek;

	DBFieldDataSourceListener(Pole pole, boolean jenAktualniRadek) {
		this.pole = pole;
		this.jenAktualniRadek = jenAktualniRadek;
	}

	/**
	 * Zda komponenta zmeny hodnot prave neprebira (sama hodnotu zapisuje nebo edituje bunku tabulky).
	 */
	abstract boolean neprebira();

	/**
	 * Zda lze sloupec komponenty v aktualnim radku zdroje dat upravovat: bez zdroje dat nebo sloupce
	 * ano, jinak je-li sloupec editovatelny a radek upravitelny (v prazdnem zdroji, pridava-li radky sam).
	 */
	static boolean editovatelny(DataSource ds, int columnIndex, Column c) {
		if (ds == null || columnIndex < 0) {
			return true;
		}
		if (c == null || !c.isEditable()) {
			return false;
		}
		return ds.getRowCount() == 0 ? ds.isAutoAddRow() : ds.canEditRow(ds.getCurrentRow());
	}

	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void valueChanged(DataSourceValueChangedEvent e) {
		DataSource ds = pole.getDataSource();
		// Events from any data source other than the field's current one are dropped, for example
		// after the field was moved to another source.
		if (neprebira() || ds == null || e == null || e.getSource() != ds) {
			return;
		}
		// A negative column or row stands for any column or any row. E.g. a change in column 3,
		// row 5 reloads a field on column 3 when the current row is 5, or on any row when
		// jenAktualniRadek is false.
		if ((e.getColumnIndex() < 0 || e.getColumnIndex() == pole.getColumnIndex())
				&& (!jenAktualniRadek || e.getRow() < 0 || e.getRow() == ds.getCurrentRow())) {
			pole.actualRowChanged(null);
		}
	}

	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	/**
	 * Added rows, deleted rows and reopening reload the value even while neprebira() is true,
	 * unlike valueChanged.
	 */
	public void rowAdded(DataSourceValueChangedEvent e) {
		pole.actualRowChanged(null);
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
		pole.actualRowChanged(null);
	}

	public void reopened(DataSourceValueChangedEvent e) {
		pole.actualRowChanged(null);
	}
}
