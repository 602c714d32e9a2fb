package cz.solrero.bundler.importy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Konvertor, kt. ma jednoduchy mapping.  
 */
public class TOKValueConverter implements ValueConverter {

	/** Mapovaci tabulka */
	Map<Object,Object> valuesMap;

	/**
	 * Starts with an empty table, so convert returns every input unchanged until mappings are
	 * added.
	 */
	public TOKValueConverter() {
		super();
		valuesMap = new HashMap<Object,Object>();
	}

	/**
	 * Copies the entries, so later changes to the passed map do not affect this converter.
	 */
	public TOKValueConverter(Map<Object,Object> map) {
		this();
		valuesMap.putAll(map);
	}

	/**
	 * A later put with the same key replaces the earlier mapping.
	 */
	public void putConvertValue(Object importValue, Object poValue) {
		valuesMap.put(importValue, poValue);
	}

	/** Provede konverzi a vrati finalni objekt, ktery se ma ulozit. Pokud je zdrojovy objekt prazdny, vraci prazdny.
	 *  Pokud nenajde mapovani, vraci puvodni (primy) objekt. Pokud najde, provede konverzi (nemusi byt string, napr. z integeru na string) a vraci pozadovany objekt
	 *  Pokud je objekt String, provede "trim". 
	 *  @param value Importovana hodnota. 
	 *  @return Mapovana hodnota. 
	 */	
	@Override
	public Object convert(Object value) {
		// Null and the empty string are returned as they are, without a lookup.
		if (value == null || "".equals(value)) {
			return value;
		}

		if (value instanceof String) {
			// Only the trimmed string is looked up and returned, so " A " and "A" match the same
			// key.
			value = ((String) value).trim();
		} 

		Object res = valuesMap.get(value);

		// A key mapped to null cannot be told apart from a missing key; both return the input.
		if (res == null) {
			return value;
		} else {
			return res;
		}

	}
	
	/** Vraci mnozinu hodnot, ktere je mozne mapovat.
	 *  @see cz.solrero.bundler.importy.ValueConverter#getConvertedSourceValues()
	 *  @return Mnozina mapovanych hodnot.
	 */
	@Override
	public Set getConvertedSourceValues() {
		// Returns the live key set of the table, so later puts show up in it.
		return valuesMap.keySet();
	}
	
}
