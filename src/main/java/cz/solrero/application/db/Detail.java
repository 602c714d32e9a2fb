package cz.solrero.application.db;

import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.MasterConnection;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Detail zobrazeny v zalozce MasterPanelu pod hlavni tabulkou.
 * Podtrida v activate() (volane pri kazdem vyberu zalozky) vytvori svou
 * komponentu, datovy zdroj detailu a jeho vazbu na master.
 */
public abstract class Detail {

	/**
	 * Datovy zdroj masteru
	 */
	protected DataSource masterSource = null;

	/**
	 * Datovy zdroj detailu
	 */
	protected DataSource detailSource = null;

	/**
	 * Vazba detailu na master
	 */
	protected MasterConnection masterCon = null;

	/**
	 * Panel modulu, ve kterem je detail zobrazen
	 */
	protected ModulePanel panel = null;

	/**
	 * Detail uz byl aktivovan
	 */
	protected boolean wasActivated = false;

	private Component component = null;
	private String title = null;
	private String shortTitle = null;
	/**
	 * Stays -1 until MasterPanel adds the detail as a tab.
	 */
	protected int tabIndex = -1;

	/**
	 * Tlacitka (SPToolBarButton) a menu (JMenu) pridavana pri zobrazeni detailu
	 */
	private ArrayList buttons = new ArrayList();
	/**
	 * MasterPanel casts the entries to SPToolBarButton and JMenu on every tab selection, so other
	 * types fail there.
	 */
	private ArrayList menus = new ArrayList();

	public Detail() {
	}

	/**
	 * Je volana pri vyberu zalozky detailu, pred ziskanim komponenty.
	 */
	public abstract void activate() throws Exception;

	/**
	 * May stay null until activate() creates it; MasterPanel reads it both when adding the detail
	 * and after each activation.
	 */
	public Component getComponent() { return component; }
	public void setComponent(Component component) { this.component = component; }

	/**
	 * Titulek zobrazeny v hlavicce detailu
	 */
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	/**
	 * Kratky titulek zobrazeny na zalozce; bez nej se pouzije titulek
	 */
	public String getShortTitle() { return (shortTitle == null)? getTitle() : shortTitle; }
	public void setShortTitle(String shortTitle) { this.shortTitle = shortTitle; }

	/**
	 * Index zalozky detailu v MasterPanelu
	 */
	public void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }

	/**
	 * These are the live lists; changes show on the next selection of the tab.
	 */
	public ArrayList getButtons() { return buttons; }
	public ArrayList getMenus() { return menus; }

	public DataSource getDetailSource() { return detailSource; }
	public MasterConnection getMasterCon() { return masterCon; }
}
