/*
 * Stores one row as an object array that grows on demand, with null for columns never set.
 */
package cz.solrero.dts;

import java.util.Arrays;

public class DefaultRow implements IDTSRow {

	Object[] columnsData;
	
	public DefaultRow() {
	}
	
	/**
	 * The given array itself becomes the row's storage.
	 */
	public DefaultRow(Object[] data) {
		this();
		columnsData=data;
	}
	
	public DefaultRow(int length) {
		this();
		ensureLength(length);
	}

	@Override
	public Object[] getRowData() {
		return columnsData;
	}

	@Override
	public void set(Object o, int columnIndex) {

		// Grows the array to at least index+1; for example, setting index 4 on a row of length 2
		// gives length 5, with indexes 2 and 3 null.
		ensureLength(columnIndex + 1);
		columnsData[columnIndex] = o;

	}

	void ensureLength(int length) {
		if (columnsData == null) {
			columnsData = new Object[length];
		} else {
			if (length <= columnsData.length)
				return;
			Object[] newData = new Object[length];
			System.arraycopy(columnsData, 0, newData, 0, columnsData.length);

			columnsData = newData;
		}
	}
	
	
	/** Nastavi pole sloupcu. Znici puvodni hodnoty      */
	public void setColumnsData(Object[] newData) {
		columnsData = newData;
	}
	
	
	public Object getData(int columnIndex) {
		// Gives null instead of throwing for a negative or too large index, or when there is no
		// array yet.
		return (getRowData() != null) && columnIndex>=0 && columnIndex < getRowData().length ? getRowData()[columnIndex] : null;
	}

	@Override
	public Object[] getRowData(int[] columns) {
		// Null or empty input gives null. Otherwise values are taken in the order asked; for
		// example {2, 0} on [a, b, c] gives [c, a].
		if(columns == null || columns.length ==0) return null;
		//vytvori radek z definovanych indexu
		Object rowData[] = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			rowData[i] = getData(columns[i]);
		}
		return rowData;
	}
	
	public String toString() {		
		return super.toString()+": "+Arrays.toString(getRowData());
	}
	
	

}
