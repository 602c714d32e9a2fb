/*
 * Builds a menu that mirrors the module tree held by the shared AppManager, taking the root node
 * at construction time. The first item activates the root module; the recursive build then turns
 * each node with children into a submenu and each childless node into a plain item. Every non-root
 * entry calls changeActiveModule on its node. The menu ends with a separator and a "Konec" item
 * that asks the main application to exit.
 */
package cz.solrero.appmanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu generated from the module tree (AppManagerNode).
 */
public class AppManagerMenu extends JMenu {

	/**
	 * zde se ulozi manager
	 */
	private AppManager am = AppManager.getAppManager();

	public AppManagerMenu() {
		build();
	}

	public void build() {
		// polozka pro root s jeho ikonou, ktera se pri stavbe podmenu docasne odebere
		AppManagerNode node = am.getRootNode();
		// The root module's explicit small icon is kept for the first item and cleared while
		// build(this, root) sets this menu's own icon, then restored; getSmallIcon can still
		// return a scaled base icon meanwhile.
		Icon backupIcon = node.getModul().getSmallIcon();
		am.getRootNode().getModul().setSmallIcon(null);
		JMenuItem mi = new JMenuItem(am.getRootNode().getModul().getNazev());
		mi.setIcon(backupIcon);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AppManager.getAppManager().changeActiveModule(am.getRootNode());
			}
		});
		add(mi);
		build(this, am.getRootNode());
		am.getRootNode().getModul().setSmallIcon(backupIcon);
		addSeparator();
		JMenuItem miKonec = new JMenuItem();
		miKonec.setText("Konec");
		miKonec.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				am.getAppMain().exitApp();
			}
		});
		add(miKonec);
	}

	public void build(JMenuItem menuRoot, AppManagerNode treeRoot) {
		// test, zda jsou zadane argumenty
		if(menuRoot == null || treeRoot == null) return;
		// nastavi menuRoot shodne s modulem treeRoot
		setMenuFromNode(menuRoot, treeRoot);

		for(int i = 0; i < treeRoot.getChildCount(); i++) {
			// A node with children becomes a JMenu and is built recursively; a leaf becomes a
			// JMenuItem.
			if(treeRoot.getChildAt(i).getChildCount() > 0) {
				JMenu menu = new JMenu();
				menuRoot.add(menu);
				build(menu, (AppManagerNode) treeRoot.getChildAt(i));
			}
			else {
				// z posledni node udelam menuItem
				JMenuItem menu = new JMenuItem();
				menuRoot.add(menu);
				build(menu, (AppManagerNode) treeRoot.getChildAt(i));
			}
		}
	}

	public JMenuItem setMenuFromNode(JMenuItem menuRoot, AppManagerNode treeRoot) {
		if(menuRoot == null) return null;
		menuRoot.setText(treeRoot.getModul().getNazev());
		menuRoot.setIcon(treeRoot.getModul().getSmallIcon());
		// nenastavi udalosti pro root
		if(!treeRoot.equals(am.getRootNode())) {
			// Submenus react to a mouse click so that a parent node can be activated too; only
			// leaf items get the module's accelerator.
			if(menuRoot instanceof JMenu) {
				menuRoot.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						AppManager.getAppManager().changeActiveModule(treeRoot);
					}
				});
			}
			else {
				menuRoot.setAccelerator(treeRoot.getModul().getAccelerator());
				menuRoot.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						AppManager.getAppManager().changeActiveModule(treeRoot);
					}
				});
			}
		}
		return menuRoot;
	}
}
