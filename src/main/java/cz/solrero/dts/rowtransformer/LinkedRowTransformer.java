package cz.solrero.dts.rowtransformer;

import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.IDTSRow;

import java.util.ArrayList;

/**
 * Retez transformeru: kazdy dostane tentyz zdrojovy radek a radek cile vytvoreny (doplneny)
 * predchozimi transformery, takze kazdy muze vyplnit svuj cilovy sloupec.
 */
public class LinkedRowTransformer implements IDTSRowTransformer {

	private ArrayList<IDTSRowTransformer> rowTransformers = new ArrayList<IDTSRowTransformer>();

	public LinkedRowTransformer() {
	}

	public void addRowTransformer(IDTSRowTransformer transformer) {
		// Null transformers are dropped, so the chain never calls a null element.
		if (transformer != null) {
			rowTransformers.add(transformer);
		}
	}

	public void removeRowTransformer(IDTSRowTransformer transformer) {
		rowTransformers.remove(transformer);
	}

	public int getRowTransformerCount() {
		return rowTransformers.size();
	}

	public IDTSRowTransformer getRowTransformer(int index) {
		return rowTransformers.get(index);
	}

	/**
	 * Prazdny retez se chova jako IdentityRowTransformer.
	 */
	public IDTSRow transform(IDTSRow source, IDTSRow target, DTSWarnings warnings) throws Exception {
		if (rowTransformers.isEmpty()) {
			return new IdentityRowTransformer().transform(source, target, warnings);
		}
		IDTSRow result = target;
		for (IDTSRowTransformer transformer : rowTransformers) {
			// Order matters: each step gets the previous result, so a later transformer writing
			// the same column wins. A null result is passed on as the next target.
			result = transformer.transform(source, result, warnings);
		}
		return result;
	}
}
