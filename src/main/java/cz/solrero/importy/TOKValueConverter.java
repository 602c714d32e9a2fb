/*
 * Maps imported values through a lookup table. String values are trimmed before the lookup. Null
 * and empty strings are returned untouched, and a value with no entry is returned trimmed.
 */
package cz.solrero.importy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * prevadi importovane hodnoty podle tabulky prevodu;
 * hodnota bez prevodu se vraci beze zmeny
 */
public class TOKValueConverter implements ValueConverter {
	
	Map valuesMap = new HashMap();
	
	public TOKValueConverter(){
		
	}
	
	/**
	 * The entries are copied, so later changes to the given map do not affect this converter.
	 */
	public TOKValueConverter(Map map){
		valuesMap.putAll(map);
	}
	
	public void putConvertValue(Object importValue, Object poValue){
		valuesMap.put(importValue, poValue);
	}

	@Override
	public Object convert(Object value) {
		System.out.println("TOKValueConverter.convert() "+value);
		if(value == null || "".equals(value)) return value;
		if(value instanceof String) value = ((String)value).trim();
		Object res = valuesMap.get(value);
		if(res == null) return value;
			
		return res;
	}

	@Override
	public Set getConvertedSourceValues() {
		// This is the live key view of the table, so later putConvertValue calls show up in it.
		return valuesMap.keySet();
	}

}
