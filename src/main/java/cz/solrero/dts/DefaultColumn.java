/*
 * Holds the description of one column (name, display name, data type, key, required, default,
 * sequence and duplicate-check flags) for source and target data models. The constructors chain,
 * each adding one setting. getDisplayName falls back to the column name, and toString uses it. Any
 * other property goes into a map where storing null removes the key.
 */
package cz.solrero.dts;

import cz.solrero.dts.datatype.DataType;

import java.util.HashMap;

/**
 * Zakladni implementace sloupce datoveho modelu (zdrojoveho i ciloveho).
 */
public class DefaultColumn implements IDTSColumn {

	/** nazev sloupce (v tabulce, souboru) */
	private String name;

	/** nazev sloupce zobrazovany v rozhrani */
	private String displayName;

	/** datovy typ sloupce */
	private DataType dataType;

	private boolean primaryKey = false;

	private boolean required = false;

	/**
	 * null unless set, for a column with no default value.
	 */
	private Object defaultValue = null;

	/**
	 * Together with sequenceName, which stays null until set, this describes a column filled from
	 * a sequence.
	 */
	private boolean sequence = false;

	private String sequenceName = null;

	/**
	 * AbstractTargetModel.getDuplicityColumns reads this flag to choose the columns used for the
	 * duplicate check.
	 */
	private boolean duplicityColumn = false;

	/** sloupec se implicitne ve wizardu zobrazuje */
	private boolean wizardVisible = true;

	/** dalsi vlastnosti sloupce */
	private HashMap<String, Object> properties = new HashMap<String, Object>();

	public DefaultColumn() {
	}

	/**
	 * Each constructor calls the shorter one and then sets one more value. For example, new
	 * DefaultColumn("A", t, true) sets the name A, then the type t, then required true.
	 */
	public DefaultColumn(String name) {
		this();
		setName(name);
	}

	public DefaultColumn(String name, DataType dataType) {
		this(name);
		setDataType(dataType);
	}

	public DefaultColumn(String name, DataType dataType, boolean required) {
		this(name, dataType);
		setRequired(required);
	}

	/**
	 * Nenastavena vlastnost vraci null.
	 */
	public Object getProperty(String key) {
		return properties.get(key);
	}

	/**
	 * Hodnota null vlastnost odstrani.
	 */
	public void setProperty(String key, Object value) {
		if (value == null) {
			// Because null removes the key, the map never holds nulls, and getProperty cannot tell
			// a removed key from one that was never set.
			properties.remove(key);
		} else {
			properties.put(key, value);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean b) {
		primaryKey = b;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean b) {
		required = b;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object object) {
		defaultValue = object;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType newDataType) {
		dataType = newDataType;
	}

	public boolean isSequence() {
		return sequence;
	}

	public void setSequence(boolean b) {
		sequence = b;
	}

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String b) {
		sequenceName = b;
	}

	public boolean isDuplicityColumn() {
		return duplicityColumn;
	}

	public void setDuplicityColumn(boolean b) {
		duplicityColumn = b;
	}

	/**
	 * Neni-li zobrazovany nazev nastaven, vraci nazev sloupce.
	 */
	public String getDisplayName() {
		// Example: with displayName null and name "CENA", this returns "CENA". Calling
		// setDisplayName(null) brings the fallback back.
		return displayName != null ? displayName : getName();
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isWizardVisible() {
		return wizardVisible;
	}

	public void setWizardVisible(boolean value) {
		wizardVisible = value;
	}

	public String toString() {
		// Lists show the display name. The result is null only when neither the display name nor
		// the name is set.
		return getDisplayName();
	}
}
