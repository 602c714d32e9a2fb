/*
 * Lists the four kinds of user variable, each with a display label. toString returns the label, so
 * UI components show it, and getTypeByName maps a label back to its constant. The setName method
 * can change a label at runtime, and later lookups then match only the new label.
 */
package cz.solrero.postoffice.nastaveni.zasilka.stav.variable;

public enum VariableType {
	
	CONSTANT("Konstanta"),
	VARIABLE("Textová proměnná"),
	FILE_ATTACH("Soubor jako příloha"),
	FILE_CONTENT("Obsah souboru");
	
	private String name;
	
	VariableType(String name){
		setName(name);
	}
	
	
	
	@Override
	public String toString() {
		return getName();
	}



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Matches by equals on the argument, so a non-String argument never matches. For example,
	 * "Obsah souboru" gives FILE_CONTENT. Null or an unmatched label gives null.
	 */
	public static VariableType getTypeByName(Object name){
		if(name == null)
			return null;
		if(name.equals(CONSTANT.getName()))
			return CONSTANT;
		else if(name.equals(VARIABLE.getName()))
			return VARIABLE;
		else if(name.equals(FILE_ATTACH.getName()))
			return FILE_ATTACH;
		else if(name.equals(FILE_CONTENT.getName()))
			return FILE_CONTENT;
		return null;
	}
	
	public static void main(String[] args) {
		// valueOf matches constant identifiers such as FILE_CONTENT, not display labels, and
		// throws IllegalArgumentException for any other string.
		System.out.println(VariableType.valueOf( "tets"));
	}
}
