package cz.solrero.appmanager;

/**
 * Pomocna trida pro vytvareni korenoveho uzlu 
 * Korenovy uzel je uzel, ktery je predkem vsech modulu.
 * Tato trida umozni implementovat konkretni korenovy modul
 * a registrovat jej jako korenovy uzel AppManageru.
 */
public abstract class AbstractRootModule extends AbstractAppModule {

	private String substituteModuleCode;

	public AbstractRootModule() {
		setNazev("Hlavní zástupci");
	}
	
	/**
	 * Vraci vzdy kod rootu
	 */
	public String getKod() { return "root"; }
	
	/**
	 * Kod rootu nelze zmenit
	 */
	public void setKod(String newKod) {
	}
	
	/**
	 * Umozni registraci root modulu v zadanem AppManageru
	 * Vraci korenovy uzel
	 */
	public final AppManagerNode registrujSe(AppManager am) {
		// Unlike the inherited registrujSe, this replaces the manager's root node and adds no
		// property listener.
		AppManagerNode root = new AppManagerNode(this);
		am.setRootNode(root);
		onRegister(root);
		return am.getRootNode();
	}
	
	public abstract void onRegister(AppManagerNode root);		
	
	/**
	 * Nastavuje kod nahradniho modulu
	 */
	public void setSubstituteModuleCode(String substituteModuleCode) {
		this.substituteModuleCode = substituteModuleCode;
	}
	
	/**
	 * Vraci kod nahradniho modulu
	 */
	public String getSubstituteModuleCode() {
		return substituteModuleCode;
	}
}
