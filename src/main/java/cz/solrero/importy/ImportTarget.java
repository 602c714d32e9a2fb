package cz.solrero.importy;

import cz.solrero.importy.target.RowSaver;
import cz.solrero.importy.ui.ImportSettings;

import java.util.List;

/**
 * rozhrani pro cil importu
 */
public interface ImportTarget extends DataSourceSerializable{
	
	/**
	 * inicializuje cil importu
	 */
	public void init();
	
	/**
	 * ukonci import
	 */
	public void finish();
	
	/**
	 * zrusi cely import
	 */
	public void cancel();
	
	
	/**
	 * prida novy zaznam
	 */
	public void add();
	
	/**
	 * ulozi zmeny
	 */
	public void commit();
	
	/**
	 * vrati zmeny do posledniho potvrzeni
	 */
	public void rollback();
	
	/**
	 * nastavi hodnotu do daneho sloupce, typicky vysledek mapovani
	 * @param colIndex index sloupce
	 * @param value hodnota
	 */
	public void set(int colIndex, Object value);
	
	
	/**
	 * Column count, column spec and index lookup describe the target columns that mappings write
	 * into.
	 */
	public int getColumnCount();
	public ColumnSpec getColumn(int colIndex);
	
	/**
	 * May return null; the import then uses a GenericRowSaver over this target.
	 */
	public RowSaver getRowSaver();
	
	public int getColumnIndex(String tenantCodeName);
	
	/**
	 * dalsi rozsirene moznosti pro cilovou tabulku
	 */
	public List<ImportSettings> getSettingsPanels();
	
	/**
	 * Takes over settings from the target used before, when a preset source replaces it.
	 */
	public void initFromOtherTarget(ImportTarget otherTarget);

}
