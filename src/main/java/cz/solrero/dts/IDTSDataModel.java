/*
 * Defines the column structure of a data model: columns are added and removed as objects, looked
 * up by name or position, and getColumnIndex maps a name to its position.
 */
package cz.solrero.dts;

/**
 *  Rozhrani datoveho modelu
 */
public interface IDTSDataModel {
	public void addColumn(IDTSColumn column);
	public void removeColumn(IDTSColumn column);
	public int getColumnCount();
	public String[] getColumnNames();
	public IDTSColumn getColumn(String columnName);
	public IDTSColumn getColumn(int i);
	public int getColumnIndex(String name);
	
	
}
