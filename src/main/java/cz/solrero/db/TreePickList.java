/*
 * Presents a DBTreeModel as a tree in a modal dialog and acts as the PickListClick behind a
 * PickList, turning a chosen node into its id. managePickListClick preselects the node that
 * matches the current cell value, resets nodeId, shows the dialog and returns whatever nodeId
 * holds after it closes. apply sets nodeId from the single selected node, and Storno clears it.
 * getShowValue turns a stored id back into the node's path text. Both lookups walk the tree
 * breadth-first from the root and skip nodes whose user object or id is null.
 */
package cz.solrero.db;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;
import cz.solrero.ui.TemplDBTree;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreePickList
extends CenterDialog
implements PickListClick {

    TemplDBTree treeView;
    DBTreeModel model;
    BorderLayout borderLayout1 = new BorderLayout();
    SPToolBar sPToolBar1 = new SPToolBar();
    /**
     * Toolbar icons are loaded from classpath resources each time a dialog is created.
     */
    Icon icon1 = new ImageIcon(TreePickList.class.getResource("/resource/img/vybrat32.png"));
    Icon icon2 = new ImageIcon(TreePickList.class.getResource("/resource/img/close32.png"));
    Icon icon3 = new ImageIcon(TreePickList.class.getResource("/resource/img/nav_refresh.png"));
    private Integer nodeId;

    public TreePickList(DBTreeModel model) {
        super(AppManager.getAppManager().getAppFrame(), "Výběr...", true, 0);
        treeView = new TemplDBTree();
        setModel(model);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
        // The header's close control calls cancel by reflection; if a public no-argument cancel
        // method is missing or blocked, the exception is silently ignored.
        treeView.getHeader().setCloseOperation(this, getClass().getMethod("cancel"));
        }
        catch (SecurityException ex){
        }
        catch (NoSuchMethodException ex){
        }
    }

    public void setModel(DBTreeModel model) {
        this.model = model;
        treeView.setModel(model);
    }

    public void setNodeId(Integer nodeId) {
        if (nodeId!=null) System.out.println("nodeId="+nodeId.intValue());
        this.nodeId = nodeId;
    }

    public DBTreeModel getModel() {
        return model;
    }

    public Integer getNodeId() {
        return nodeId;
    }


    /**
     * Finds the first node in breadth-first order whose id equals value and joins its path labels,
     * root excluded, with " / ". A node B under A under the root gives "A / B", and "" comes back
     * when no node matches.
     */
    public String getShowValue(PickList pl, Object value, Column targetColumn,
                        int row, DataSource targetDataSource) {
        Enumeration enumer = ((DefaultMutableTreeNode)getModel().getRoot()).breadthFirstEnumeration();
        while(enumer.hasMoreElements()){
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumer.nextElement();
            DBTreeModel.BufferNode bnode = (DBTreeModel.BufferNode) node.getUserObject();
            if (bnode!=null && bnode.getIdNode()!=null) {
                if (bnode.getIdNode().equals(value)) {
                  String result = "";
                  for (int i = 1; i < node.getPath().length; i++) {
                    result += node.getPath()[i].toString();
                    if (i + 1 < node.getPath().length)
                      result += " / ";
                  }
                  return result;
                }
             }
        }
        return "";
    }

    public String getShowValue(PickList pl, Object value) {
      System.out.println("TreePickList.getShowValue2(pl, value) "+pl+
                         " - "+value);

        return "";
    }

    public Object managePickListClick(PickList pl, DataSource dataSource,
                                      int columnIndex, String currentText) {
      if (dataSource != null) {
        Enumeration enumer = ( (DefaultMutableTreeNode) getModel().getRoot()).
            breadthFirstEnumeration();
        while (enumer.hasMoreElements()) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumer.
              nextElement();
          DBTreeModel.BufferNode bnode = (DBTreeModel.BufferNode) node.
              getUserObject();
          if (bnode != null && bnode.getIdNode() != null) {
            // Every matching node replaces the selection, so with duplicate ids the last match in
            // breadth-first order stays selected.
            if (bnode.getIdNode().equals(dataSource.getActualValue(columnIndex))) {
            treeView.getJTree().setSelectionPath(new TreePath(node.getPath()));
            }
          }
        }
      }
      // nodeId is cleared before show(), which blocks while the modal dialog is open, so closing
      // without a successful apply returns null.
      setNodeId(null);
      show();
      try{
        // setValue returns its value argument unchanged, so the result is nodeId itself.
        return setValue(null, getNodeId(), null, -1);
      }
      catch (Exception ex){
        System.out.println(ex);
        return setValue(null, null, null, -1);
      }
    }

    /**
     * Each call builds a new dialog and a PickList that forwards its clicks to that dialog.
     */
    public static PickList getDBTreePickList(DBTreeModel model){
        TreePickList fpl = new TreePickList(model);
        PickList pl =new PickList();
        pl.setPickListClick(fpl);
        return pl;
    }

    /**
     * Runs only jbInit; no model is set and treeView is not created here.
     */
    public TreePickList() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        this.setSize(340, 430);
        sPToolBar1.setFloatable(false);
        SPToolBarButton b = new SPToolBarButton();
        b.setAction(new AbstractAction(){
          public void actionPerformed(ActionEvent e){
             ok();
          }
        });
        b.setText("Vybrat");
        b.setIcon(icon1);

        sPToolBar1.addUserButton(b);
        b = new SPToolBarButton();
        b.setAction(new AbstractAction(){
          public void actionPerformed(ActionEvent e){
             // Clearing nodeId first makes Storno return null even if an earlier apply had set it.
             setNodeId(null);
             cancel();
          }
        });
        b.setText("Storno");
        b.setIcon(icon2);

        sPToolBar1.addUserButton(b);
        b = new SPToolBarButton();
        b.setAction(new AbstractAction(){
          public void actionPerformed(ActionEvent e){
             getModel().reopen();
          }
        });
        b.setText("Obnovit");
        b.setIcon(icon3);
        sPToolBar1.addUserButton(b);
        getContentPane().setLayout(borderLayout1);
        getContentPane().add(treeView, BorderLayout.CENTER);
        getContentPane().add(sPToolBar1, BorderLayout.NORTH);
    }

    /**
     * Requires exactly one selected node. Its BufferNode id becomes nodeId, and a null id, as on a
     * node without an id, is rejected with the same warning.
     */
    public boolean apply(){
        if (treeView.getJTree().getSelectionCount() != 1) {
          SPDialog.messageStr(
              "Vyberte prosím položku.", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        setNodeId(  ( (DBTreeModel.BufferNode) ( (DefaultMutableTreeNode)
                                               this.treeView.getJTree().getSelectionModel()
                                               .getSelectionPath().
                                               getLastPathComponent()).
                     getUserObject()).getIdNode());
        if (getNodeId() == null) {
          SPDialog.messageStr(
            "Vyberte prosím položku.", JOptionPane.WARNING_MESSAGE);
          return false;
        }
        return true;
    }

     /**
      * Ignores both data sources and the column and passes value through.
      */
     public Object setValue(DataSource source, Object value, DataSource dataSource, int columnIndex) {
        return value;
    }
}
