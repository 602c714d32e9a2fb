package cz.solrero.appmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Uzel stromu modulu AppManageru. Kazdy uzel nese jeden modul.
 * Metody rozhrani TreeNode (getChildCount, getChildAt, getIndex, children)
 * vidi jen viditelne potomky, takze strom ve FolderPanelu a menu skryte
 * moduly nezobrazuji. Metody getAllChildCount a getAllChildAt vidi vsechny
 * potomky (napr. pro hledani modulu podle kodu).
 */
public class AppManagerNode implements TreeNode {

	/**
	 * Modul uzlu
	 */
	private AppModule modul = null;

	/**
	 * Rodicovsky uzel, null pro koren
	 */
	private AppManagerNode parent = null;

	/**
	 * Vsichni potomci v poradi registrace (i skryti)
	 */
	private Vector children = new Vector();

	/**
	 * Uzel je zobrazen ve stromu
	 */
	private boolean visible = true;

	/**
	 * Novy uzel je viditelny, proto je viditelny i jeho modul
	 */
	public AppManagerNode(AppModule modul) {
		this.modul = modul;
		// Setting the module visible fires its "visible" event to the listeners registered so far.
		if(modul != null && !modul.isVisible()) modul.setVisible(true);
	}

	/**
	 * Vraci modul uzlu
	 */
	public AppModule getModul() { return modul; }

	/**
	 * Prida uzel jako posledniho potomka. Pokud uzel uz nekde visel, je
	 * z puvodniho mista odebran.
	 */
	public void addNode(AppManagerNode node) {
		if(node == null) return;
		// uzel nesmi byt svym vlastnim predkem
		for(AppManagerNode n = this; n != null; n = n.parent) {
			// Walking up from this node rejects both the node itself and any of its ancestors,
			// either of which would form a cycle.
			if(n == node) throw new IllegalArgumentException("Uzel nelze vlozit pod sebe sama");
		}
		// Moving a node refreshes the old parent first, then the new one below.
		if(node.parent != null) node.parent.removeNode(node);
		node.parent = this;
		children.addElement(node);
		structureChanged();
	}

	/**
	 * Odebere primeho potomka
	 */
	private void removeNode(AppManagerNode node) {
		if(node != null && children.removeElement(node)) {
			node.parent = null;
			structureChanged();
		}
	}

	/**
	 * Pocet vsech potomku vcetne skrytych
	 */
	public int getAllChildCount() { return children.size(); }

	/**
	 * Potomek s danym indexem mezi vsemi potomky vcetne skrytych
	 */
	public TreeNode getAllChildAt(int index) { return (TreeNode) children.elementAt(index); }

	/**
	 * Je uzel zobrazen?
	 */
	public boolean isVisible() { return visible; }

	/**
	 * Skryje nebo zobrazi uzel (i s celym podstromem) a nastavi
	 * viditelnost jeho modulu. Strom ve FolderPanelu a panel zastupcu
	 * se obnovi.
	 */
	public void setVisible(boolean visible) {
		if(this.visible == visible) return;
		this.visible = visible;
		// Child nodes keep their own flags; they vanish from the tree only because it reaches them
		// through this node. getNodeForCode still finds them.
		if(modul != null) modul.setVisible(visible);
		// The parent's list of visible children changed, so the refresh goes to the parent; the
		// root refreshes itself.
		if(parent != null) parent.structureChanged();
		else structureChanged();
	}

	/**
	 * Viditelni potomci v poradi registrace
	 */
	private ArrayList getVisibleChildren() {
		ArrayList list = new ArrayList();
		for(int i = 0; i < children.size(); i++) {
			AppManagerNode n = (AppManagerNode) children.elementAt(i);
			if(n.isVisible()) list.add(n);
		}
		return list;
	}

	// ---------------------- TreeNode (jen viditelni potomci) ----------------------

	public TreeNode getChildAt(int childIndex) {
		// Indexes count only visible children: with children A (hidden) and B, getChildAt(0) is B,
		// while getAllChildAt(1) is B.
		ArrayList list = getVisibleChildren();
		if(childIndex < 0 || childIndex >= list.size()) {
			throw new ArrayIndexOutOfBoundsException("Uzel nema viditelneho potomka s indexem " + childIndex);
		}
		return (TreeNode) list.get(childIndex);
	}

	public int getChildCount() {
		int count = 0;
		for(int i = 0; i < children.size(); i++) {
			if(((AppManagerNode) children.elementAt(i)).isVisible()) count++;
		}
		return count;
	}

	public TreeNode getParent() { return parent; }

	/**
	 * Index mezi viditelnymi potomky, -1 pokud uzel neni viditelnym potomkem
	 */
	public int getIndex(TreeNode node) {
		if(node == null) return -1;
		return getVisibleChildren().indexOf(node);
	}

	public boolean getAllowsChildren() { return true; }

	/**
	 * A node whose children are all hidden is shown as a leaf.
	 */
	public boolean isLeaf() { return getChildCount() == 0; }

	public Enumeration children() { return Collections.enumeration(getVisibleChildren()); }

	/**
	 * Vraci cestu od korene k tomuto uzlu
	 */
	public TreeNode[] getPath() {
		ArrayList path = new ArrayList();
		for(AppManagerNode n = this; n != null; n = n.parent) {
			// Inserting at 0 yields root first: for root > A > B the path is [root, A, B].
			path.add(0, n);
		}
		return (TreeNode[]) path.toArray(new TreeNode[path.size()]);
	}

	/**
	 * Text uzlu ve stromu = nazev modulu
	 */
	public String toString() {
		if(modul == null || modul.getNazev() == null) return "";
		return modul.getNazev();
	}

	/**
	 * Oznami zmenu potomku tohoto uzlu stromu ve FolderPanelu a obnovi
	 * panel zastupcu. Pred vytvorenim panelu (pri registraci modulu) nedela nic.
	 */
	void structureChanged() {
		AppManager am = AppManager.getAppManager();
		AppManagerNode root = this;
		while(root.parent != null) root = root.parent;
		if(am.folderPanel != null) {
			JTree tree = am.folderPanel.getJTree();
			TreeModel model = (tree == null)? null : tree.getModel();
			// Only a tree whose model shows this very root is notified; nodes not attached to it
			// change nothing there.
			if(model instanceof DefaultTreeModel && model.getRoot() == root) {
				((DefaultTreeModel) model).nodeStructureChanged(this);
			}
		}
		if(am.shortcutPanel != null && root == am.getRootNode()) {
			am.shortcutPanel.rebuild();
		}
	}
}
