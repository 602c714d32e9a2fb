/*
 * Stores variables twice: in a map keyed by getKey for lookup, and in a list in insertion order
 * for display. appendVariable writes both. A duplicate key replaces the map entry while the list
 * keeps both entries, so variableCount can be smaller than the list's size. The template
 * properties are only held here for callers.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

import cz.solrero.postoffice.nastaveni.template.TemplateProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VariableModel {
	
	private Map data = new HashMap();

	List collection = new ArrayList();
	
	private TemplateProperties templateProperties = null;
	
	public VariableModel() {
		super();
	}
	
	/**
	 * A duplicate key overwrites the map entry, but the list still gains another element.
	 */
	public void appendVariable(IVariable filtr){
        data.put(filtr.getKey(),filtr);
        collection.add(filtr);
    }
    
    /**
     * Counts distinct keys, not list entries.
     */
    public int variableCount(){
        return data.size();
    }
    
    public IVariable getVariable(String key){
        return (IVariable) data.get(key);
    }
    
    public Set getKeys(){
        return data.keySet();
    }
    
    /**
     * Sorts the shared list in place using the elements' natural order, so every element must be
     * Comparable. It returns the same list object, not a copy, and the list returned by
     * collection() is reordered too.
     */
    public Collection sortCollection(){
    	if(collection == null || collection.size() == 0)
    		return collection;
    	else{
    		Collections.sort(collection);
    		return collection;
    	}
    		
    }

	public Collection collection() {
		return collection;
	}

	public TemplateProperties getTemplateProperties() {
		return templateProperties;
	}

	public void setTemplateProperties(TemplateProperties templateProperties) {
		this.templateProperties = templateProperties;
	}
    

}
