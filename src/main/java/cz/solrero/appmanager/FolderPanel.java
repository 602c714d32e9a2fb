/*
 * Shows the AppManager's folder tree under a header and turns the user's choices in it into module
 * changes. A tree selection calls changeActiveModule on the AppManager, and moving the pointer
 * over a node writes that module's long name into status field 0,0. setSelectionPath selects a
 * node from code without starting that chain. The panel also disables the tree while module
 * changes are disallowed, highlights the header while the tree has focus, and turns on
 * antialiasing when the config asks for it.
 */
package cz.solrero.appmanager;

import cz.solrero.i18n.SpostI18nMessage;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class FolderPanel extends JPanel implements ChangingModulesEnabledListener, FocusListener {
	JScrollPane jScrollPane1 = new JScrollPane();
	JTree jTree1 = new JTree();
	BorderLayout borderLayout2 = new BorderLayout();
	PanelHead panelHead1 = new PanelHead();

	/**
	 * The model starts with no root; tmpFillModel sets it after jbInit has attached the model to
	 * the tree.
	 */
	DefaultTreeModel model = new DefaultTreeModel(null);
	
	FolderPanelTreeCellRenderer cellRenderer = new FolderPanelTreeCellRenderer();
	
	public JTree getJTree()
	{
		return jTree1;
	}
	public FolderPanel() {
		try {
			jbInit();
			tmpFillModel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	void jbInit() throws Exception {
		jScrollPane1.setBorder(null);
		jScrollPane1.getHorizontalScrollBar().setFocusable(false);
		jScrollPane1.getVerticalScrollBar().setFocusable(false);
		jTree1.setBorder(null);
		jTree1.setModel(model);
		// The root stays hidden, so its children show as top-level entries with their own expand
		// handles.
		jTree1.setRootVisible(false);
		jTree1.setShowsRootHandles(true);
		jTree1.addMouseListener(new FolderPanel_jTree1_mouseAdapter(this));
		jTree1.addMouseMotionListener(new FolderPanel_jTree1_mouseMotionAdapter(this));
		jTree1.addTreeSelectionListener(new FolderPanel_jTree1_treeSelectionAdapter(this));
		// The focus listener is on the tree, not the panel, so the header highlight follows focus
		// on the tree itself.
		jTree1.addFocusListener(this);
		jTree1.setCellRenderer(cellRenderer);
		
		this.setLayout(borderLayout2);
		panelHead1.setText(getMessage("header"));
		this.add(jScrollPane1, BorderLayout.CENTER);
		this.add(panelHead1, BorderLayout.NORTH);
		// panelHead refers to the same header as panelHead1; setCloseOperation checks it for null
		// because it stays unset if jbInit fails before this line.
		panelHead = panelHead1;
		jScrollPane1.getViewport().add(jTree1, null);

	}

	public void setCloseOperation(Object controller, Method handler) {
		if (panelHead != null) {
			panelHead.setCloseOperation(controller, handler);
		}
	}
	
	public void tmpFillModel() {
		model.setRoot(AppManager.getAppManager().getFolderTree());
	}
	
	PanelHead panelHead;

	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		// Only the value 1 turns on antialiasing; a missing key reads as 0 and leaves the default
		// hints.
		if (AppManager.getAppManager().getConfig().getInt(
				"display.antialias", 0) == 1) {
			RenderingHints rh = new RenderingHints(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			// The hints are added before super.paint, so the children it paints draw with them.
			g2d.addRenderingHints(rh);
		}

		super.paint(g);
	}

	
	public void setSelectionPath(TreePath currentNode) {
		// Every selection listener, including the one that changes the active module, is detached
		// so that this selection from code causes no module change. They are then added back in
		// their original order.
		TreeSelectionListener[] backup = jTree1.getTreeSelectionListeners();
		for (int i = 0; i < backup.length; i++) {
			jTree1.removeTreeSelectionListener(backup[i]);
		}
		jTree1.setSelectionPath(currentNode);
		for (int i = 0; i < backup.length; i++) {
			jTree1.addTreeSelectionListener(backup[i]);
		}
	}
	void jTree1_valueChanged(TreeSelectionEvent e) {
		// The lead path is null when the selection is cleared, and then the active module stays as
		// it is.
		if (e.getNewLeadSelectionPath()!=null)
		{
			// Every node in the tree is cast to AppManagerNode.
			AppManager.getAppManager().changeActiveModule(((AppManagerNode)e.getNewLeadSelectionPath().getLastPathComponent()));
		}
	}

	void jTree1_mouseMoved(MouseEvent e) {
		TreePath path = jTree1.getPathForLocation(e.getX(), e.getY());
		// Over empty tree space the path is null and the status text keeps its last value.
		if (path != null)
			AppManager.getAppManager().getAppFrame().setSBText(0,0,((AppManagerNode)path.getLastPathComponent()).getModul().getDlouhyNazev());
	}

	void jTree1_mouseExited(MouseEvent e) {
		// Clears the field that jTree1_mouseMoved fills.
		AppManager.getAppManager().getAppFrame().setSBText(0,0,"");
	}
	public void changingModulesDisabled(ChangingModulesEnabledEvent e) {
		jTree1.setEnabled(false);
	}

	public void changingModulesEnabled(ChangingModulesEnabledEvent e) {
		jTree1.setEnabled(true);
	}
	public void focusGained(FocusEvent e) {
		panelHead1.showHilighted(true);
	}

	public void focusLost(FocusEvent e) {
		panelHead1.showHilighted(false);
	}
	
	/**
	 * "header" is looked up as "FolderPanel.header".
	 */
	private static String getMessage(String code) {
		return (SpostI18nMessage.getInstance().getMessage("FolderPanel." + code));
	}

}

/**
 * The three adapters forward tree mouse-motion, mouse-exit and selection events to the panel's
 * package-private handlers.
 */
class FolderPanel_jTree1_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  FolderPanel adaptee;

  FolderPanel_jTree1_mouseMotionAdapter(FolderPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.jTree1_mouseMoved(e);
  }
}

class FolderPanel_jTree1_mouseAdapter extends java.awt.event.MouseAdapter {
  FolderPanel adaptee;

  FolderPanel_jTree1_mouseAdapter(FolderPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseExited(MouseEvent e) {
    adaptee.jTree1_mouseExited(e);
  }
}

class FolderPanel_jTree1_treeSelectionAdapter implements javax.swing.event.TreeSelectionListener {
  FolderPanel adaptee;

  FolderPanel_jTree1_treeSelectionAdapter(FolderPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(TreeSelectionEvent e) {
    adaptee.jTree1_valueChanged(e);
  }
}
