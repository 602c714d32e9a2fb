package cz.solrero.dts;

/**
 *	Rozhrani radku dat.
 */

public abstract interface IDTSRow {
	
	/**
	 * Vrati pole dat radku
	 */
	public Object[] getRowData();
	
	/**
	 * Vrati hodnoty sloupcu s danymi indexy
	 * @param indexes - seznam indexu sloupcu v pozadovanem poradi
	 */
	public Object[] getRowData(int[] indexes);
	
	/**
	 * Vraci data sloupce
	 */
	public Object getData(int columnIndex);
	
	/**
	 * Nastavi data do sloupce
	 */
	public void set(Object o, int columnIndex);
}
