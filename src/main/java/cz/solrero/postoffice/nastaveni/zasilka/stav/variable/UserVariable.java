/*
 * Holds a user-defined variable: a name, a value, a database key and a type. The constructor does
 * not set the type, so getType returns null until setType is called. The value starts as a String,
 * but setValue accepts any Object, such as a File.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

public class UserVariable extends AbstractComparableVarible{
	private String name;
	private Object value;
	private Object dbKey;
	private VariableType type;
	public VariableType getType() {
		return type;
	}
	public void setType(VariableType type) {
		this.type = type;
	}

	public UserVariable(Object dbKey, String name, String value) {
		super();
		this.dbKey = dbKey;
		this.name = name;
		this.value = value;
	}
	/**
	 * The name is appended with no separator after the fixed prefix.
	 */
	public String getDescription() {
		return "Uživatelská proměnná"+getName();
	}
	public String getKey() {
		return keyFromDbId(dbKey);
	}
	public String getName() {
		return name;
	}
	public Object getValue() {
		return value;
	}
	/**
	 * String concatenation turns the key into text: dbKey 42 gives "42", and a null key gives
	 * "null".
	 */
	private static String keyFromDbId(Object id) {
		return id + "";
	}
	public void setValue(Object newValue) {
		value = newValue;
		
	}
	public Object getDbKey() {
		return dbKey;
	}
	
	
}
