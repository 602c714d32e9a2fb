package cz.solrero.appmanager;

import cz.solrero.db.md.UIActionsSource;
import cz.solrero.db.template.Template;
import cz.solrero.ui.SPTabbedPane2;
import cz.solrero.ui.SPToolBar;

import java.util.ArrayList;

import javax.swing.JMenuBar;

/**
 * Hlavni panel modulu se zalozkami (sablonami Template).
 * Zalozky se vkladaji v init() (casto pres initTemplates()), ktery se vola
 * jen jednou (initOnce) pri prvni aktivaci modulu. Panel nastroju, do ktereho
 * panel vklada tlacitka sablon, je toolBar SPTabbedPane2
 * (setJToolBar/getJToolBar pracuji s nim).
 */
public class TabbedModulePanel extends SPTabbedPane2 implements ModulePanel {

	/**
	 * Modul, kteremu panel patri
	 */
	protected AppModule module = null;

	private JMenuBar jMenuBar = null;

	/**
	 * Zdroje akci platne pro vsechny zalozky panelu
	 */
	private ArrayList uiActionSources = new ArrayList();

	/**
	 * init() uz byl volan
	 */
	private boolean initialized = false;

	public TabbedModulePanel() {
		super();
	}

	public TabbedModulePanel(AppModule module) {
		this();
		this.module = module;
	}

	public void setModule(AppModule module) { this.module = module; }
	public AppModule getModule() { return module; }

	public JMenuBar getJMenuBar() { return jMenuBar; }
	public void setJMenuBar(JMenuBar menuBar) { jMenuBar = menuBar; }

	/**
	 * The toolbar is the one owned by SPTabbedPane2, so setJToolBar replaces the tab pane's own
	 * toolbar.
	 */
	public SPToolBar getJToolBar() { return getToolBar(); }
	public void setJToolBar(SPToolBar toolBar) { setToolBar(toolBar); }

	/**
	 * Nastavi uzivatelska tlacitka toolBaru panelu ze seznamu tlacitek.
	 * Pokud panel toolBar nema, vytvori si vlastni.
	 */
	public void setJToolBarFromList(ArrayList list) {
		SPToolBar bar = getJToolBar();
		if(bar == null) {
			bar = new SPToolBar();
			setJToolBar(bar);
		}
		bar.setUserButtons(list == null ? new ArrayList() : list);
	}

	/**
	 * Sestaveni zalozek panelu. Defaultne nedela nic.
	 */
	public void init() {}

	/**
	 * Vytvori a vlozi sablony (zalozky). Defaultne nedela nic;
	 * podtridy ji volaji ze sveho init().
	 */
	protected void initTemplates() {}

	/**
	 * Zavola init() pri prvnim volani, dalsi volani nedelaji nic
	 */
	public void initOnce() {
		// The flag is set before init() runs, so init() is never retried, even after it throws.
		if(initialized) return;
		initialized = true;
		init();
	}

	/**
	 * Je volana pri kazde aktivaci modulu. AppManager pred aktivaci vyprazdni
	 * panely nastroju, proto se zde znovu sestavi tlacitka aktualni sablony
	 * (menu se sestavi pri ziskani focusu). Bez aktualni sablony se do panelu
	 * nastroju vlozi tlacitka zdroju akci panelu.
	 */
	public void activate() {
		Template current = getCurrentPositionTemplate();
		try {
			// The current template is used only when this panel is its parent module panel. In
			// every other case the panel-wide action source buttons are shown.
			if(current != null && current.getParentModulePanel() == this) {
				rebuildToolBar(current);
				return;
			}
		} catch (Exception ex) {
			// The exception is printed and execution falls through to the panel-wide buttons, so
			// activation still fills the toolbar.
			ex.printStackTrace();
		}
		DefaultModulePanel.showUIActionSourceButtons(this);
	}

	public void addUIActionSource(UIActionsSource source) {
		if(source != null && !uiActionSources.contains(source)) uiActionSources.add(source);
	}

	public int getUIActionSourceCount() { return uiActionSources.size(); }

	public UIActionsSource getUIActionSource(int index) {
		return (UIActionsSource) uiActionSources.get(index);
	}
}
