/*
 * Keeps a DataSource filtered by the node selected in a TemplDBTree. On each master-detail change,
 * the selected node's id becomes a where filter on detailColumnName. setMaster and setDetail keep
 * typed references besides passing their arguments to the superclass.
 */
package cz.solrero.db;

import cz.solrero.db.md.IMasterDetail;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.ui.TemplDBTree;

import javax.swing.tree.DefaultMutableTreeNode;

public class Tree2DSConnection
    extends MDConnection {

  String detailColumnName;

  public Object getDetail() {
    return detail;
  }

  public TemplDBTree getTree() {
    return tree;
  }

  private TemplDBTree tree;

  private DataSource detail;

  public void setMaster(IMasterDetail tree) {
    if (tree instanceof TemplDBTree) {
      this.tree = (TemplDBTree) tree;
    }
    super.setMaster(tree);
  }

  public void setDetail(Object detail) {
    if (detail instanceof DataSource) {
      this.detail = (DataSource) detail;
    }
    super.setDetail(detail);
  }

  public Tree2DSConnection(TemplDBTree tree, DataSource detail,
                           String detailColumnName) {
    super(tree, detail);
    this.detailColumnName = detailColumnName;
    // Sets the typed detail field, without which mdChanged returns at once.
    setDetail(detail);

    // setting initial position

    MDEvent evt = new MDEvent(this);
    // The event's source is this connection, not a tree, so value stays null and the detail is
    // reopened with its filters cleared.
    mdChanged(evt);

  }

  /**
   * Filtruje detail podle id uzlu vybraneho ve stromu
   * @param evt MDEvent
   */
  public void mdChanged(MDEvent evt) {
    if (detail == null) {
      return;
    }

    Integer value = null;
    if (evt.getSource() instanceof TemplDBTree) {
      TemplDBTree src = (TemplDBTree) evt.getSource();
      value = ( (DBTreeModel.BufferNode) ( (DefaultMutableTreeNode) src.
                                          getJTree().getSelectionPath().
                                          getLastPathComponent()).getUserObject()).
          getIdNode();
    }
    // Both filter groups are cleared, so the filter from a previously selected node never stacks
    // with the new one.
    detail.getDataServer().clearAllFilters(0);
    detail.getDataServer().clearAllFilters(1);

    if (value != null) {
      detail.addFilter(SQLBuilder.getWherePair(
          detailColumnName, value), 0);
    }

    try {
    	// Only the reopen depends on a null value; both fire calls run every time, and any
    	// exception is printed to standard error.
    	if (value == null)
          detail.getDataServer().reopen();
        detail.fireMDChanged(null);
        detail.fireActualRowChanged(null);
    }
    catch (Exception ex) {
      System.err.print("Chyba při reopen DataServeru - Tree2DSConnection");
      System.err.print(ex.getMessage());
    }
  }

}
