package cz.solrero.appmanager;

/**
 * Hlavni panel korenoveho modulu. Drzi stav voleb menu Zobrazit,
 * ktery okno aplikace nastavuje a pri ukonceni uklada do konfigurace.
 */
public interface RootPanel {

	/**
	 * Each state is a setter and getter pair, so the window can set it and read it back for saving
	 * to configuration.
	 */
	public void setShortcutsMenuState(boolean state);
	public boolean getShortcutsMenuState();

	public void setFoldersMenuState(boolean state);
	public boolean getFoldersMenuState();

	/**
	 * true = velke ikony, false = male ikony
	 */
	public void setViewingSize(boolean state);
	public boolean getViewingSize();

	public void setViewToolBarTextMenuState(boolean state);
	public boolean getViewToolBarTextMenuState();
}
