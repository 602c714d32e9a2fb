/*
 * Keeps a two-way registry between classes and integer type codes, and creates instances by code
 * through the no-argument constructor.
 */
package cz.solrero.importy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeFactory<Type> {

	Map<Class<? extends Type>, Integer> classTypeMap = new HashMap();
	Map<Integer, Class<? extends Type>> typeClassMap = new HashMap();
	
	/**
	 * An unknown code or a failing constructor prints the exception and returns null.
	 */
	public Type getInstanceForType(Integer type){
		Class<? extends Type> c = typeClassMap.get(type);
		try{
			return c.newInstance();
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	
	public Integer getTypeForClass(Class<? extends Type> c){
		return classTypeMap.get(c);
	}
	
	
	/**
	 * Registering a code again replaces its class for lookup by code, but the old class keeps its
	 * code in classTypeMap.
	 */
	public void addType(Class<? extends Type> javaClass, Integer dbType){
		classTypeMap.put(javaClass, dbType);
		typeClassMap.put(dbType, javaClass);
	}
	
	/**
	 * Creates one new instance per code, in HashMap order, with null for any code that fails.
	 */
	public List<Type> getAllTypes(){
		List<Type> result = new ArrayList<Type>();
		for(Integer key:typeClassMap.keySet()){
			result.add(getInstanceForType(key));
		}
		return result;
	}

	


}
