package cz.solrero.dts.rowtransformer;

import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.IDTSRow;

/**
 * Transformer, ktery radek nemeni: bez ciloveho radku vrati zdrojovy, jinak do ciloveho
 * zkopiruje vsechny hodnoty zdroje na stejne pozice.
 */
public class IdentityRowTransformer implements IDTSRowTransformer {

	public IdentityRowTransformer() {
	}

	public IDTSRow transform(IDTSRow source, IDTSRow target, DTSWarnings warnings) throws Exception {
		if (target == null || source == null) {
			// If either row is null, nothing is copied: the source is returned when present,
			// otherwise the target.
			return source != null ? source : target;
		}
		Object[] data = source.getRowData();
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				// Values keep their positions: source column i goes to target column i.
				target.set(data[i], i);
			}
		}
		return target;
	}
}
