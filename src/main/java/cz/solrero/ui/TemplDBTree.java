/*
 * Shows a database-backed hierarchy (a DBTreeModel) as a single-selection JTree under a header,
 * and acts as the master side of master-detail links: each selection of a node is passed as an
 * MDEvent to every registered MDConnection. Adding, renaming and deleting go through the selected
 * BufferNode, reached from the context menu or the Insert, F2 and Delete keys, and their enabled
 * state is recomputed from the selection by aktualizujAkce. Errors from these edits are printed
 * and shown in an error dialog rather than thrown.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.PanelHead;
import cz.solrero.db.DBTreeModel;
import cz.solrero.db.TemplDBTreeRenameDialog;
import cz.solrero.db.md.IMasterDetail;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;
import cz.solrero.db.template.Template;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Sablona se stromem nad DBTreeModel (hierarchicka tabulka, napr. organizacni struktura) s hlavickou.
 * Strom je master pro MDConnection (napr. Tree2DSConnection): pri vyberu uzlu oznami zmenu
 * posluchacum. Kontextova nabidka uzlu umi pridat podrizenou polozku, prejmenovat, odstranit a
 * obnovit strom z databaze.
 */
public class TemplDBTree extends Template implements IMasterDetail, TreeSelectionListener, FocusListener {
  /**
   * Header text is the template caption; it is highlighted while the tree has focus.
   */
  PanelHead header = new PanelHead();
  JTree jTree = new JTree();
  JScrollPane jScrollPane = new JScrollPane();
  JPopupMenu popupMenu = new JPopupMenu();

  private DBTreeModel model;
  /**
   * Registered MDConnection objects, kept free of duplicates by addMDListener and notified in
   * registration order.
   */
  private ArrayList mdListeners = new ArrayList();

  /**
   * The four actions are shared by the popup menu and the key bindings, so enabling or disabling
   * one affects both.
   */
  private Action pridatAction = new AbstractAction("Nová položka...") {
    public void actionPerformed(ActionEvent e) {
      pridat();
    }
  };
  private Action prejmenovatAction = new AbstractAction("Přejmenovat...") {
    public void actionPerformed(ActionEvent e) {
      prejmenovat();
    }
  };
  private Action odstranitAction = new AbstractAction("Odstranit") {
    public void actionPerformed(ActionEvent e) {
      odstranit();
    }
  };
  private Action obnovitAction = new AbstractAction("Obnovit") {
    public void actionPerformed(ActionEvent e) {
      obnovit();
    }
  };

  public TemplDBTree() {
    super();
    // Setup errors are only printed, so a failed jbInit leaves a partly built component instead of
    // a failing constructor.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public TemplDBTree(String id, String caption) {
    this();
    setId(id);
    setCaption(caption);
  }

  private void jbInit() throws Exception {
    setLayout(new BorderLayout());
    jTree.setRootVisible(true);
    jTree.setShowsRootHandles(true);
    // Single selection keeps getSelectedBufferNode unambiguous, since it reads only the one
    // selection path.
    jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    jTree.setCellRenderer(new BufferNodeRenderer());
    jTree.addTreeSelectionListener(this);
    jTree.addFocusListener(this);
    jTree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        popup(e);
      }

      public void mouseReleased(MouseEvent e) {
        popup(e);
      }
    });
    // Bound in WHEN_FOCUSED, so F2, Insert and Delete act only while the tree itself has focus.
    jTree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "tree.rename");
    jTree.getActionMap().put("tree.rename", prejmenovatAction);
    jTree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "tree.add");
    jTree.getActionMap().put("tree.add", pridatAction);
    jTree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "tree.delete");
    jTree.getActionMap().put("tree.delete", odstranitAction);

    popupMenu.add(pridatAction);
    popupMenu.add(prejmenovatAction);
    popupMenu.add(odstranitAction);
    popupMenu.addSeparator();
    popupMenu.add(obnovitAction);

    jScrollPane.setBorder(null);
    jScrollPane.getViewport().add(jTree, null);
    add(header, BorderLayout.NORTH);
    add(jScrollPane, BorderLayout.CENTER);
    setGiveFocusTo(jTree);
    // With no model and no selection yet, this leaves every action disabled.
    aktualizujAkce();
  }

  public JTree getJTree() {
    return jTree;
  }

  public PanelHead getHeader() {
    return header;
  }

  public DBTreeModel getModel() {
    return model;
  }

  /**
   * Nastavi model stromu; hlavicka dostane titulek sablony, jinak nazev korene modelu.
   */
  public void setModel(DBTreeModel model) {
    this.model = model;
    // A null model is stored, but the JTree keeps showing its previous model.
    if (model != null) {
      jTree.setModel(model);
    }
    aktualizujHlavicku();
    aktualizujAkce();
  }

  public void setCaption(String caption) {
    super.setCaption(caption);
    aktualizujHlavicku();
  }

  private void aktualizujHlavicku() {
    if (header == null) {
      return;
    }
    String text = getCaption();
    // The caption wins; the root name is used only when no caption is set, and the header is empty
    // when neither exists.
    if (text == null && model != null) {
      text = model.getRootNazev();
    }
    header.setText(text != null ? text : "");
  }

  /**
   * Uzel (BufferNode) vybrany ve stromu, nebo null.
   */
  public DBTreeModel.BufferNode getSelectedBufferNode() {
    TreePath path = jTree.getSelectionPath();
    // Nodes that are not DefaultMutableTreeNode, or whose user object is not a BufferNode, count
    // as no selection.
    if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
      return null;
    }
    Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    return o instanceof DBTreeModel.BufferNode ? (DBTreeModel.BufferNode) o : null;
  }

  /**
   * Id vybraneho uzlu (null pro koren nebo bez vyberu).
   */
  public Integer getSelectedIdNode() {
    DBTreeModel.BufferNode node = getSelectedBufferNode();
    return node != null ? node.getIdNode() : null;
  }

  // ------------------------------------------------------------ master-detail

  public void addMDListener(MDConnection conn) {
    // Adding the same connection twice keeps one entry, so it is notified once per event.
    if (!mdListeners.contains(conn)) {
      mdListeners.add(conn);
    }
  }

  public void removeMDListener(MDConnection conn) {
    mdListeners.remove(conn);
  }

  public void fireMDChanged(MDEvent mdEvent) {
    // kopie - posluchac se muze behem oznameni odregistrovat
    ArrayList kopie = new ArrayList(mdListeners);
    for (int i = 0; i < kopie.size(); i++) {
      // Each listener runs in its own try, so one failing connection does not stop the rest from
      // being notified.
      try {
        ((MDConnection) kopie.get(i)).mdChanged(mdEvent);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Vyber uzlu se oznami posluchacum (jen je-li nejaky uzel vybran).
   */
  public void valueChanged(TreeSelectionEvent e) {
    aktualizujAkce();
    // Clearing the selection updates the actions but sends no MDEvent.
    if (jTree.getSelectionPath() != null) {
      fireMDChanged(new MDEvent(this));
    }
  }

  // ------------------------------------------------------------ upravy stromu

  private void aktualizujAkce() {
    DBTreeModel.BufferNode node = getSelectedBufferNode();
    // A node with a null id may receive children but cannot be renamed or deleted; refresh depends
    // only on having a model.
    boolean uzel = node != null && node.getIdNode() != null;
    pridatAction.setEnabled(node != null);
    prejmenovatAction.setEnabled(uzel);
    odstranitAction.setEnabled(uzel);
    obnovitAction.setEnabled(model != null);
  }

  private void popup(MouseEvent e) {
    // Both press and release are checked because isPopupTrigger is true on press on some platforms
    // and on release on others.
    if (!e.isPopupTrigger()) {
      return;
    }
    TreePath path = jTree.getPathForLocation(e.getX(), e.getY());
    if (path != null) {
      // Right-clicking a node selects it first, so the menu acts on that node; clicking empty
      // space keeps the old selection.
      jTree.setSelectionPath(path);
    }
    aktualizujAkce();
    popupMenu.show(jTree, e.getX(), e.getY());
  }

  /**
   * Prida podrizenou polozku k vybranemu uzlu (nazev zada uzivatel).
   */
  public void pridat() {
    DBTreeModel.BufferNode node = getSelectedBufferNode();
    if (node == null) {
      return;
    }
    String nazev = zadejNazev("Nová položka", "");
    // A null name means the dialog was cancelled.
    if (nazev == null) {
      return;
    }
    try {
      // Selecting the new node fires valueChanged, which also notifies the master-detail listeners
      // about it.
      DefaultMutableTreeNode novy = node.createChild(nazev, null);
      if (novy != null) {
        TreePath path = new TreePath(novy.getPath());
        jTree.scrollPathToVisible(path);
        jTree.setSelectionPath(path);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
    }
  }

  /**
   * Prejmenuje vybrany uzel.
   */
  public void prejmenovat() {
    DBTreeModel.BufferNode node = getSelectedBufferNode();
    if (node == null || node.getIdNode() == null) {
      return;
    }
    String nazev = zadejNazev("Přejmenovat", node.getNazev());
    // An unchanged name skips the database call.
    if (nazev == null || nazev.equals(node.getNazev())) {
      return;
    }
    try {
      node.rename(nazev);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
    }
  }

  /**
   * Po potvrzeni odstrani vybrany uzel (uzel s podrizenymi polozkami odstranit nelze).
   */
  public void odstranit() {
    DBTreeModel.BufferNode node = getSelectedBufferNode();
    if (node == null || node.getIdNode() == null) {
      return;
    }
    // Only leaf nodes may be deleted; the check uses the loaded tree node's child count.
    if (node.getTreeNode() != null && node.getTreeNode().getChildCount() > 0) {
      SPDialog.messageStr("Položku nelze odstranit, obsahuje podřízené položky.", SPDialog.WARNING_MESSAGE);
      return;
    }
    int odpoved = SPDialog.confirmStr(this, "Odstranit položku \"" + node.getNazev() + "\"?",
        "Odstranit", "YES NO", SPDialog.QUESTION_MESSAGE);
    if (odpoved != SPDialog.YES) {
      return;
    }
    try {
      node.delete();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
    }
  }

  /**
   * Nacte strom znovu z databaze.
   */
  public void obnovit() {
    if (model != null) {
      // Actions are recomputed after the reload whether or not a model exists.
      model.reopen();
    }
    aktualizujAkce();
  }

  private String zadejNazev(String titulek, String hodnota) {
    TemplDBTreeRenameDialog dlg = new TemplDBTreeRenameDialog(titulek, hodnota);
    // getValue is read after show returns; callers treat null as a cancel.
    dlg.show();
    return dlg.getValue();
  }

  // ------------------------------------------------------------ sablona

  public Component getFocusRequest() {
    return jTree;
  }

  public void focusGained(FocusEvent e) {
    header.showHilighted(true);
  }

  public void focusLost(FocusEvent e) {
    header.showHilighted(false);
  }

  public Template cloneSelf() {
    // The clone gets its own JTree, header and menu but shares the same DBTreeModel instance, so
    // both views edit the same data; registered MD listeners are not copied.
    TemplDBTree clone = new TemplDBTree(getId(), getCaption());
    clone.setIcon(getIcon());
    clone.setModel(getModel());
    return clone;
  }

  /**
   * Vykresluje uzly s ikonou z BufferNode.
   */
  static class BufferNodeRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
      // The default renderer sets text and colours first; the node's own icon then replaces the
      // default leaf or folder icon only when it has one.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      if (value instanceof DefaultMutableTreeNode
          && ((DefaultMutableTreeNode) value).getUserObject() instanceof DBTreeModel.BufferNode) {
        DBTreeModel.BufferNode node = (DBTreeModel.BufferNode) ((DefaultMutableTreeNode) value).getUserObject();
        if (node.getIkona() != null) {
          setIcon(node.getIkona());
        }
      }
      return this;
    }
  }
}
