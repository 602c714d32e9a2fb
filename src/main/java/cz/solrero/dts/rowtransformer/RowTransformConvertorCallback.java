package cz.solrero.dts.rowtransformer;

/**
 * Konverze hodnot vybranych zdrojovych sloupcu na jednu hodnotu ciloveho sloupce.
 * Implementuji ji datove typy (DataType a potomci).
 */
public interface RowTransformConvertorCallback {

	/**
	 * Slouci hodnoty zdrojovych sloupcu (v poradi parovani) do hodnoty ciloveho sloupce.
	 *
	 * @param values hodnoty zdrojovych sloupcu; muze byt null nebo prazdne, neni-li nic sparovano
	 */
	public Object merge(Object[] values);
}
