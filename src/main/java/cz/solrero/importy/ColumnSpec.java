/*
 * Describes one target column for the import: its name, unit, converters, Java type, caption, pick
 * list and whether a value is required.
 */
package cz.solrero.importy;

import cz.solrero.db.PickList;

public class ColumnSpec{
	private String name;
	private String caption;
	private String unit;
	private ValueConverter[] converters;
	private Class colType;
	private PickList picklist;
	/**
	 * Stays false unless the constructor is given true, because no setter exists.
	 */
	private boolean required = false;
		
	public ColumnSpec(String colName, String mesUnit, ValueConverter[] valueConverters, Class type, String colCaption, PickList picklist, boolean required){
		name = colName;
		unit = mesUnit;
		converters = valueConverters;
		colType = type;
		caption = colCaption;
		this.picklist = picklist;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public ValueConverter[] getConverters() {
		return converters;
	}
	
	
	public Class getType() {
		return colType;
	}
	
	
	public String getCaption() {
		return caption;
	}
	
	public PickList getPicklist() {
		return picklist;
	}
	
	/**
	 * String conversion gives the column name, not the caption.
	 */
	@Override
	public String toString() {
		return getName();
	}
	
	public boolean isRequired() {
		return required;
	}

}
