package cz.solrero.appmanager;

import cz.solrero.db.md.UIActionsSource;
import cz.solrero.ui.SPToolBar;

import java.util.ArrayList;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Zakladni hlavni panel modulu (obycejny JPanel).
 * Obsah panelu se sestavuje v init(), ktery se vola jen jednou (initOnce)
 * pri prvni aktivaci modulu. Tlacitka zdroju akci (addUIActionSource)
 * se pri aktivaci vlozi do panelu nastroju aplikace.
 */
public class DefaultModulePanel extends JPanel implements ModulePanel {

	/**
	 * Modul, kteremu panel patri
	 */
	protected AppModule module = null;

	private JMenuBar jMenuBar = null;
	private SPToolBar jToolBar = null;

	/**
	 * Zdroje akci panelu (UIActionsSource)
	 */
	private ArrayList uiActionSources = new ArrayList();

	/**
	 * init() uz byl volan
	 */
	private boolean initialized = false;

	public DefaultModulePanel() {
		super();
	}

	public void setModule(AppModule module) { this.module = module; }
	public AppModule getModule() { return module; }

	public JMenuBar getJMenuBar() { return jMenuBar; }
	public void setJMenuBar(JMenuBar menuBar) { jMenuBar = menuBar; }

	public SPToolBar getJToolBar() { return jToolBar; }
	public void setJToolBar(SPToolBar toolBar) { jToolBar = toolBar; }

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
		// A null list is replaced by an empty one, so passing null clears the user buttons instead
		// of failing.
		bar.setUserButtons(list == null ? new ArrayList() : list);
	}

	/**
	 * Sestaveni obsahu panelu. Defaultne nedela nic.
	 */
	public void init() {}

	/**
	 * Zavola init() pri prvnim volani, dalsi volani nedelaji nic
	 */
	public void initOnce() {
		// The flag is set before init() runs, so an init() that throws is not retried and a nested
		// initOnce() call returns at once.
		if(initialized) return;
		initialized = true;
		init();
	}

	/**
	 * Je volana pri kazde aktivaci modulu. Defaultne vlozi tlacitka
	 * zdroju akci panelu do panelu nastroju aplikace.
	 */
	public void activate() {
		showUIActionSourceButtons(this);
	}

	/**
	 * Vlozi tlacitka zdroju akci panelu do druheho panelu nastroju aplikace.
	 */
	static void showUIActionSourceButtons(ModulePanel panel) {
		if(panel.getUIActionSourceCount() == 0) return;
		ArrayList buttons = new ArrayList();
		// Buttons are collected in source order. Null sources and sources without a button list
		// are skipped.
		for(int i = 0; i < panel.getUIActionSourceCount(); i++) {
			UIActionsSource source = panel.getUIActionSource(i);
			if(source != null && source.getToolBarButtons() != null) {
				buttons.addAll(source.getToolBarButtons());
			}
		}
		AppManager.getAppManager().getSPToolBar2().setUserButtons(buttons);
		AppManager.getAppManager().getSPToolBar2().viewRedraw();
	}

	public void addUIActionSource(UIActionsSource source) {
		// Null and duplicate sources (by equals) are ignored, so each source's buttons appear only
		// once per activation.
		if(source != null && !uiActionSources.contains(source)) uiActionSources.add(source);
	}

	public int getUIActionSourceCount() { return uiActionSources.size(); }

	public UIActionsSource getUIActionSource(int index) {
		return (UIActionsSource) uiActionSources.get(index);
	}
}
