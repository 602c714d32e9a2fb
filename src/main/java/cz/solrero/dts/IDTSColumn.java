package cz.solrero.dts;

import cz.solrero.dts.datatype.DataType;

/**  obecny model sloupce pouzivany v datovem modelu */
public interface IDTSColumn {
	
	/**
	 * Properties are keyed by name; what a missing key returns depends on the implementation.
	 */
	public Object getProperty(String key);
	
	/**
	 * Nastavi hodnotu vlastnosti
	 */
	public void setProperty(String key, Object value);
	
	/**
	 * Vrati nazev sloupce
	 */
	public String getName();
	
	/**
	 * nastavi nazev sloupce
	 */
	public void setName(String name);
	
	/**
	 * Vrati primarni flag sloupce
	 */
	public boolean isPrimaryKey();

	/**
	 * Nastavi primarni flag sloupce
	 */
	public void setPrimaryKey(boolean b);
	
	/**
	 * vrati povinny flag ne null
	 */
	public boolean isRequired();

	/**
	 * Marks the column as not null, matching isRequired.
	 */
	public void setRequired(boolean b);
	
	/*Vrati defaultni hodnotu sloupce*/
	public Object getDefaultValue();

	/**
	 * nastavi defaltni hodnotu sloupce
	 */
	public void setDefaultValue(Object object);
	
	/**
	 * vrati datovy typ sloupce
	 */
	public DataType getDataType();

	/**
	 * nastavi datovy typ sloupce
	 */
	public void setDataType(DataType newDataType);
	
	/**
	 * vrati true, kdyz se jedna o sloupec, kteremu se prirazuje sequence hodnota
	 */
	public boolean isSequence();
	
	/**
	 * nastavi sloupci sequence flag
	 */
	public void setSequence(boolean b);

	/**
	 * vrati nazev sequence.
	 */
	public String getSequenceName();
	
	/**
	 * nastavi nazev sequence
	 */
	public void setSequenceName(String b);
	
	/**
	 * vrati flag indikujici, ze tento sloupec bude v duplicitni kontrole
	 */
	public boolean isDuplicityColumn();
	
	/**
	 * nastavi flag indikujici, ze tento sloupec bude v duplicitni kontrole
	 */
	public void setDuplicityColumn(boolean b);
	
	/**
	 * vrati nazev sloupce pouzitelny v rozhrani
	 */
	public String getDisplayName();
	
	/**
	 * nastavi nazev sloupce pouzivany v rozhrani
	 */
	public void setDisplayName(String displayName);

	/** Povoleni zobrazeni sloupce ve wizardu. */
	public boolean isWizardVisible();
	/**
	 * Controls only whether the column is shown in the wizard, not whether it is transformed.
	 */
	public void setWizardVisible(boolean value); 
}
