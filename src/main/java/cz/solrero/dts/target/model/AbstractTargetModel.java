package cz.solrero.dts.target.model;

import cz.solrero.dts.AbstractDataModel;
import cz.solrero.dts.IDTSColumn;

import java.util.ArrayList;

/**
 * Spolecny zaklad modelu cile: sloupce drzi AbstractDataModel, sloupce pro kontrolu duplicit se
 * zjisti z priznaku duplicityColumn. Prevod radku (prepareRow) dodavaji potomci.
 */
public abstract class AbstractTargetModel extends AbstractDataModel implements IDTSTargetModel {

	/**
	 * Implementations must return values in the model's column order, because XMLTarget reads them
	 * by column index.
	 */
	public abstract Object[] prepareRow(Object[] data) throws Exception;

	/**
	 * Indexy sloupcu oznacenych pro kontrolu duplicit v poradi modelu; zadny sloupec dava prazdne
	 * pole.
	 */
	public int[] getDuplicityColumns() {
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < getColumnCount(); i++) {
			IDTSColumn column = getColumn(i);
			// A null column is skipped and never counted as a duplicity column.
			if (column != null && column.isDuplicityColumn()) {
				indexes.add(i);
			}
		}
		int[] result = new int[indexes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = indexes.get(i).intValue();
		}
		return result;
	}

	/**
	 * Nazvy sloupcu pro kontrolu duplicit, ve stejnem poradi jako getDuplicityColumns.
	 */
	public String[] getDuplicityColumnNames() {
		int[] indexes = getDuplicityColumns();
		String[] names = new String[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			// This expects the columns at these indexes to be non-null, which holds only while the
			// model is unchanged since getDuplicityColumns.
			names[i] = getColumn(indexes[i]).getName();
		}
		return names;
	}
}
