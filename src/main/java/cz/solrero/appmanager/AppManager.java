package cz.solrero.appmanager;

import cz.solrero.application.SPApplication;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPMenuBar;
import cz.solrero.ui.SPToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * Central access point of the application that manages modules, the module tree and toolbars.
 */
public class AppManager implements PropertyChangeListener {

	/**
	 * Static reference of appManager
	 */
	private static AppManager appManager = null;

	/**
	 * Reference to root
	 */
	protected AppManagerNode rootNode = null;

	/**
	 * AppManagerNode representing current module or root
	 */
	protected AppManagerNode currentModule = null;

	/**
	 * Panel for folders
	 */
	protected FolderPanel folderPanel = null;

	protected ShortcutPanel shortcutPanel = null;

	/**
	 * Panel within all modules are placed
	 */
	protected JPanel modulePanel = null;

	/**
	 * Title
	 */
	protected JLabel titulekLabel = null;

	/**
	 * Reference to the main application
	 */
	protected Object appMain = null;

	protected SPFrame appFrame = null;

	/**
	 * MenuBar created by node (tree)
	 */
	protected SPMenuBar menuBar = new SPMenuBar();
	public JPanel toolBarPartsPanel = new JPanel() {
		public String toString() {
			return "ToolBarPartsPanel - to String";
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D) g;

			try {
				int width = (int) getSize().getWidth();

				ImageIcon grad = null;
				try {
					// Both images are loaded on every repaint; a missing resource is skipped and
					// only that layer is not drawn.
					grad = new ImageIcon(getClass().getResource("/resource/img/_back_grad.png"));
				} catch (Exception ex) {
				}
				ImageIcon ii = null;
				try {
					ii = new ImageIcon(getClass().getResource("/resource/img/_back.png"));
				} catch (Exception ex) {
				}

				int iW = 0;
				if (ii != null) {
					iW = ii.getImage().getWidth(null);
				}

				if(grad != null) {
					int gW = grad.getImage().getWidth(null);
					// The gradient is tiled left to right up to the start of the right-hand image;
					// e.g. width 500, iW 100, gW 64 draws 7 tiles at x = 0..384.
					for (int i = 0; i * gW < (width - iW); i++) {
						g2d.drawImage(grad.getImage(), ((i) * (gW)), 0, null);
					}
				}
				if(ii != null) {
					g2d.drawImage(ii.getImage(), width - iW, 0, null);
				}

			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
	};

	protected SPToolBar toolBar = new SPToolBar();
	protected SPToolBar toolBar2 = new SPToolBar() {
		public void paint(Graphics g) {
			super.paint(g);
			if (getComponentCount() > 0) {
				g.setColor(Color.white);
				// The two-pixel white and grey line is drawn only when the bar has components,
				// giving a separator against the first toolbar.
				g.drawLine(0, 3, 0, getHeight() - 3);
				g.setColor(Color.lightGray);
				g.drawLine(1, 3, 1, getHeight() - 3);
			}
		}
	};

	/**
	 * Property: Pokud <code>false</code>, nelze menit moduly.
	 */
	private boolean changingModulesEnabled = true;

	// event support aka. delegation model
	private transient Vector changingModulesEnabledListeners;
	private transient Vector moduleChangeListeners;

	/**
	 * Constructor
	 */
	protected AppManager() {
		toolBarPartsPanel.setLayout(new BorderLayout());

		toolBar.setOpaque(false);

		toolBar2.setBackground(Color.RED);
		toolBar2.setOpaque(false);

		toolBar.setFloatable(false);
		toolBar2.setFloatable(false);

		layoutToolBar();
	}

	public void layoutToolBar() {
		toolBarPartsPanel.removeAll();
		if(toolBar.getViewing() == SPToolBar.VIEW_SMALL) {
			toolBarPartsPanel.add(toolBar, BorderLayout.WEST);
			toolBarPartsPanel.add(toolBar2, BorderLayout.CENTER);
		} else {
			toolBarPartsPanel.add(toolBar, BorderLayout.WEST);
			toolBarPartsPanel.add(toolBar2, BorderLayout.CENTER);
		}
	}
	
	/**
	 * Returns the shared AppManager instance
	 */
	public static AppManager getAppManager() {
		// Lazily created and not synchronized, so the first call should come from a single thread.
		if(appManager == null) appManager = new AppManager();
		return appManager;
	}

	/** 
	 * Vraci referenci na konfiguraci
	 */
	public static SPConfigure getConfig() { return SPConfigure.getConfig(); }

	/**
	 * Sets reference to the application main window
	 */
	public void setAppFrame(SPFrame frame) { appFrame = frame; }

	/**
	 * Returns reference to the application main window
	 */
	public SPFrame getAppFrame() { return appFrame; }

	public SPApplication getAppMain() {
		return (appMain instanceof SPApplication)? (SPApplication)appMain : null;
	}

	/**
	 * Sets reference to the main class
	 */
	public void setAppMain(Object appMain) { this.appMain = appMain; }

	/**
	 * Returns reference to the root Node of strom
	 */
	public AppManagerNode getRootNode() { return rootNode; }

	/**
	 * Sets reference to the root Node of strom
	 */
	public void setRootNode(AppManagerNode rootNode) { this.rootNode = rootNode; }

	/**
	 * Sets the reference to the title
	 */
	public void setTitulekLabel(JLabel label) { titulekLabel = label; }
	/**
	 * Returns the reference to the title
	 */
	public JLabel getTitulekLabel() { return titulekLabel; }

	public FolderPanel getFolderPanel() {
		if(folderPanel == null) {
			folderPanel = new FolderPanel();
			addChangingModulesEnabledListener(folderPanel);
		}
		return folderPanel;
	}

	public ShortcutPanel getShortcutPanel() throws Exception {
		if(shortcutPanel == null) {
			shortcutPanel = new ShortcutPanel();
			addChangingModulesEnabledListener(shortcutPanel);
		}
		return shortcutPanel;
	}

	/**
	 * Returns a panel within which all modules are placed
	 */
	public JPanel getModulePanel() {
		if(modulePanel == null) {
			modulePanel = new JPanel();
			modulePanel.setLayout(new BorderLayout());
		}
		return modulePanel;
	}

	/**
	 * Changing active module
	 */
	public void changeActiveModule(AppManagerNode node) {
		// While changing is disabled, every request is silently ignored, including from menus and
		// panels.
		if(!isChangingModulesEnabled()) return;

		// nastavi strom ve FolderPanelu
		getFolderPanel().setSelectionPath(new TreePath(node.getPath()));

		// pokud jde o modul vykonavajici jen akci
		if(node != null && node.getModul() != null && node.getModul().isExecuteOnly()) {
			node.getModul().activatePanel();
			node.getModul().activate();
			return;
		}

		// jinak zmen nastaveni
		try {
			getAppFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} catch(Exception ex) {}

		AppModule oldModule = null;
		if(currentModule != null) {
			oldModule = currentModule.getModul();
			currentModule.getModul().deactivate();
			// The shared menu bar hands back the user menu so the outgoing module gets its own
			// menu bar again.
			currentModule.getModul().setJMenuBar(menuBar.returnUserMenu(currentModule.getModul().getJMenuBar()));
		}
		getModulePanel().removeAll();

		// aktualizuj frame aplikace
		setMenuBarFromNode(node);
		// Both toolbars are emptied before activation so the new module fills them in activate or
		// activatePanel.
		getSPToolBar().setUserButtons(new ArrayList());
		getSPToolBar2().setUserButtons(new ArrayList());

		// nastav hlavni panel
		if(node != null && node.getModul() != null && node.getModul().getHlavniPanel() != null) {
			currentModule = node;
			node.getModul().activate();
			node.getModul().activatePanel();
			getModulePanel().add((JComponent)node.getModul().getHlavniPanel());
			getModulePanel().repaint();

			// nastav titulek
			if(titulekLabel != null) titulekLabel.setText(node.getModul().getDlouhyNazev());
		}
		else {  // jinak, pokud je modul null, je zobrazen obsah foldera ve foldertree
			// With no main panel, no module is current, so the event below reports no new module.
			currentModule = null;
			getModulePanel().add((JPanel) getFolderTree().getModul().getHlavniPanel());
		}

		try {
			getAppFrame().setSBText(1, 3, "");
		} catch(Exception ex) {}
		
		fireModuleChanged(new ModuleChangeEvent(this, oldModule, currentModule == null ? null : currentModule.getModul()));
			
		try {
			getAppFrame().setCursor(Cursor.getDefaultCursor());
		} catch(Exception ex) {}
	}

	/**
	 * Nastavi menubar ze zadaneho AppManagerNode
	 */
	private void setMenuBarFromNode(AppManagerNode node) {
		if(getAppFrame() == null) return;
		// nastavi menuBar pro root jako menuBar korenoveho modulu
		if(menuBar.isRootEmpty()) {
			menuBar.setRootMenu(rootNode.getModul().getJMenuBar());
		}
		if(node.getModul() != null) menuBar.setUserMenu(node.getModul().getJMenuBar());
		getAppFrame().setJMenuBar(menuBar);
	}
	
	/**
	 * Nastavi ToolBar ze zadaneho AppManagerNode
	 */
	private void setToolBarFromNode(AppManagerNode node) {
		System.out.println("AppManager.setToolBarFromNode(node)");
		if(getAppFrame() == null) return;
		Container c = toolBar.getParent();
		c.remove(toolBar);
		toolBar = node.getModul().getJToolBar();
		c.add(toolBar);
	}
	
	/**
	 * Returns reference to ToolBar of the AppFrame
	 */
	public SPToolBar getSPToolBar() { return toolBar; }
	public SPToolBar getSPToolBar2() { return toolBar2; }
	public JPanel getToolBarPartsPanel() { return toolBarPartsPanel; }

	/**
	 * Najde AppManagerNode mezi zadanym uzlem a jeho potomky tak,
	 * aby mel nastaveny modul a aby ten mel zadany kod.
	 */
	public AppManagerNode getNodeForCode(String code, AppManagerNode n) {
		// A node without a module ends the search, so its subtree is not searched either.
		if(n == null || n.getModul() == null) return null;

		try {
			// A module whose code is null throws here and is treated as no match.
			if(n.getModul().getKod().equals(code)) return n;
		} catch (Exception ex) {
		}

		// Depth-first over all children; the first match in pre-order wins.
		for(int i = 0; i < n.getAllChildCount(); i++) {
			AppManagerNode node = getNodeForCode(code, (AppManagerNode) n.getAllChildAt(i));
			if(node != null) return node;
		}

		return null;
	}

	/**
	 * Najde uzel, na kterem je modul s kodem code
	 */
	public AppManagerNode getNodeForCode(String code) { return getNodeForCode(code, rootNode); }

	/**
	 * Vraci korenovy uzel stromu
	 */
	public AppManagerNode getFolderTree() { return rootNode; }

	/**
	 * Returns changingModulesEnabled
	 */
	public boolean isChangingModulesEnabled() { return changingModulesEnabled; }

	/**
	 * Provides access to MenuBar
	 */
	public SPMenuBar getMenuBar() { return menuBar; }

	/**
	 * Vraci AppManagerNode reprezentujici aktualni modul nebo root
	 */
	public AppManagerNode getCurrentModule() { return currentModule; }

	/**
	 * Nastavuje changingModulesEnabled
	 */
	public void setChangingModulesEnabled(boolean enabled) {
		if(enabled != changingModulesEnabled) {
			// Listeners are notified before the flag changes, so during the callback
			// isChangingModulesEnabled still returns the old value.
			if(enabled) fireChangingModulesEnabled(new ChangingModulesEnabledEvent(this));
			else fireChangingModulesDisabled(new ChangingModulesEnabledEvent(this));
			changingModulesEnabled = enabled;
		}
	}

	public synchronized void removeChangingModulesEnabledListener(ChangingModulesEnabledListener l) {
		if(changingModulesEnabledListeners != null && changingModulesEnabledListeners.contains(l)) {
			Vector v = (Vector) changingModulesEnabledListeners.clone();
			v.removeElement(l);
			changingModulesEnabledListeners = v;
		}
	}

	public synchronized void addChangingModulesEnabledListener(ChangingModulesEnabledListener l) {
		Vector v = changingModulesEnabledListeners == null ?
			new Vector(2) : (Vector) changingModulesEnabledListeners.clone();
		if(!v.contains(l)) {
			v.addElement(l);
			changingModulesEnabledListeners = v;
		}
	}

	protected void fireChangingModulesEnabled(ChangingModulesEnabledEvent e) {
		if(changingModulesEnabledListeners != null) {
			Vector listeners = changingModulesEnabledListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ChangingModulesEnabledListener) listeners.elementAt(i)).changingModulesEnabled(e);
			}
		}
	}

	protected void fireChangingModulesDisabled(ChangingModulesEnabledEvent e) {
		if(changingModulesEnabledListeners != null) {
			Vector listeners = changingModulesEnabledListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ChangingModulesEnabledListener) listeners.elementAt(i)).changingModulesDisabled(e);
			}
		}
	}
	
	/**
     * Remove a ModuleChangeListener.
     */
    public synchronized void removeModuleChangeListener(ModuleChangeListener l) {
        if(moduleChangeListeners != null && moduleChangeListeners.contains(l)) {
        	Vector v = (Vector) moduleChangeListeners.clone();
            v.removeElement(l);
            moduleChangeListeners = v;
        }
    }
	/**
     * add a ModuleChangeListener.
     */
    public synchronized void addModuleChangeListener(ModuleChangeListener l) {
    	Vector v = moduleChangeListeners == null ?
                   new Vector(2) : (Vector) moduleChangeListeners.clone();
        if(!v.contains(l)) {
            v.addElement(l);
            moduleChangeListeners = v;
        }
    }
	
    /**
     * Fire a ModuleChangeEvent to listeners that were added
     * via addModuleChangeListener().
     */
    protected void fireModuleChanged(ModuleChangeEvent e) {
        if(moduleChangeListeners != null) {
            Vector listeners = moduleChangeListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((ModuleChangeListener) listeners.elementAt(i)).moduleChanged(e);
            }
        }
    }

    /**
	 * Je volana pri zmene vlastnosti zmeneneho modulu
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if(e.getPropertyName().equals("visible")) {
			System.out.println(e.getSource() + " visible " + e.getNewValue());
		}
	}

}
