package cz.solrero.dts.rowtransformer;

import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.IDTSRow;

/**
 * Transformace jednoho radku zdroje na radek cile.
 */
public interface IDTSRowTransformer {

	/**
	 * Prevede zdrojovy radek do ciloveho.
	 *
	 * @param source radek nacteny ze zdroje
	 * @param target radek cile, do ktereho se zapisuje; je-li null, transformer si vytvori novy
	 * @param warnings varovani vznikla pri transformaci (muze byt null)
	 * @return radek cile
	 */
	public IDTSRow transform(IDTSRow source, IDTSRow target, DTSWarnings warnings) throws Exception;
}
