package cz.solrero.appmanager;

import cz.solrero.db.md.UIActionsSource;
import cz.solrero.ui.SPToolBar;

import java.util.ArrayList;

import javax.swing.JMenuBar;

/**
 * Hlavni panel modulu, ktery AppManager vklada do panelu modulu.
 * Je to rozhrani, protoze jej implementuji jak panely (DefaultModulePanel),
 * tak zalozkove panely (TabbedModulePanel).
 */
public interface ModulePanel {

	/**
	 * Vraci menuBar panelu (uzivatelske menu modulu)
	 */
	public JMenuBar getJMenuBar();
	/**
	 * Nastavuje menuBar panelu
	 */
	public void setJMenuBar(JMenuBar menuBar);

	/**
	 * Vraci toolBar, do ktereho panel vklada sva tlacitka
	 */
	public SPToolBar getJToolBar();
	/**
	 * Nastavuje toolBar, do ktereho panel vklada sva tlacitka
	 */
	public void setJToolBar(SPToolBar toolBar);
	/**
	 * Nastavi tlacitka toolBaru ze zadaneho seznamu
	 */
	public void setJToolBarFromList(ArrayList list);

	/**
	 * Modul, kteremu panel patri
	 */
	public void setModule(AppModule module);
	/**
	 * Both implementations leave the module null until setModule is called, unless
	 * TabbedModulePanel's module constructor is used.
	 */
	public AppModule getModule();

	/**
	 * Inicializace obsahu panelu (volana jen jednou pres initOnce)
	 */
	public void init();
	/**
	 * Zavola init(), pokud jeste nebyl volan
	 */
	public void initOnce();
	/**
	 * Je volana pri kazde aktivaci modulu
	 */
	public void activate();

	/**
	 * Zdroje akci (tlacitka a polozky menu) platne pro cely panel
	 */
	public void addUIActionSource(UIActionsSource source);
	/**
	 * Indexes run from 0 to getUIActionSourceCount() - 1. showUIActionSourceButtons walks them in
	 * that order.
	 */
	public int getUIActionSourceCount();
	public UIActionsSource getUIActionSource(int index);
}
