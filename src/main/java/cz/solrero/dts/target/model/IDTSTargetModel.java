package cz.solrero.dts.target.model;

import cz.solrero.dts.IDTSDataModel;

/**
 * Target-side data model that turns source rows into values that can be stored in a table or file.
 */
public interface IDTSTargetModel extends IDTSDataModel {

	/**
	 * Konvertovat data ze zdroje podle exportního modelu, do dat, která se mohou uložit tabulky/souboru
	 */
	Object[] prepareRow(Object[] data) throws Exception;

	/**
	 * Indexy - pole sloupců, pro použítí u kontroly duplicit
	 */
	int[] getDuplicityColumns();

	/**
	 * Jména - pole sloupců, pro použítí u kontroly duplicit
	 */
	String[] getDuplicityColumnNames();

}
