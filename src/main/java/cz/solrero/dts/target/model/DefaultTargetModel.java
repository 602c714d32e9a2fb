/*
 * Builds a row sized to the model's columns from the given values, puts column defaults in place
 * of nulls, and throws when a required column is still null.
 */
package cz.solrero.dts.target.model;

import cz.solrero.dts.IDTSColumn;

public class DefaultTargetModel extends AbstractTargetModel {

	/**
	 * Výchozí transformace dat do cílového formátu.
	 * @param data data odpovídající sloupcům export modelu
	 */
	public Object[] prepareRow(Object[] data) throws Exception {
		Object[] returnData = new Object[getColumnCount()];
		// data must not be longer than getColumnCount(), or arraycopy throws; shorter data leaves
		// the trailing slots null, and they can then take defaults.
		System.arraycopy(data, 0, returnData, 0, data.length);
		for (int i = 0; i < returnData.length; i++) {
			IDTSColumn column = getColumn(i);
			if (returnData[i] == null && column.getDefaultValue() != null) {
				returnData[i] = column.getDefaultValue();
			}
			// Checked after the default is applied, so a required column that has a default never
			// fails.
			if (column.isRequired() && returnData[i] == null) {
                throw new Exception("Ve sloupci " + (column.getDisplayName() == null ? column.getName() : column.getDisplayName()) + " není zadaná hodnota a neexistuje ani žádná defaultní.");
			}
		}
		return returnData;
	}

}
