/*
 * Builds a Swing tree model from a table in which each row has an id, a parent id, a name and an
 * icon path, and writes renames, inserts and deletes back to the table through SQL. setTable
 * clears the buffer and calls ensureBuildBuffer. That method opens a SqlDataServer, a DBDataServer
 * unless one was given, and loads every row into a HashMap keyed by id. buildTreeFromBuffer then
 * hangs the nodes under a root node, recursing from parent to child. Column names come from
 * getField as prefix plus upper-cased code, so the prefix must be set before the table.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class DBTreeModel
    extends DefaultTreeModel {

  // root node
  DefaultMutableTreeNode root = new DefaultMutableTreeNode();

  private String table;

  private String tableFieldsPrefix;

  /**
   * Maps node id (Integer) to BufferNode for every loaded row. Null means not loaded yet; a later
   * row with the same id replaces the earlier one.
   */
  private HashMap buffer = null;

  /**
   * May be null; getConnection then falls back to DefaultApp.getConn().
   */
  private Connection connection;

  private String rootNazev;

  private Icon defaultIcon;

  private Icon rootIcon;

  private SqlDataServer dataServer;

  /**
   * Passed to every SQLBuilder.createBuilder call; copied from the connection by setConnection or
   * set directly by the data-server constructor.
   */
  private int dbType;

  public String getTableFieldsPrefix() {
    return tableFieldsPrefix;
  }

  public String getTable() {
    return table;
  }

  public Connection getConnection() {
    if (connection != null)
      return connection;
    return DefaultApp.getConn();
  }

  public Icon getRootIcon() {
    return rootIcon;
  }

  public Icon getDefaultIcon() {
    return defaultIcon;
  }

  public String getRootNazev() {
    return rootNazev;
  }

  public SqlDataServer getDataServer() {
    return dataServer;
  }

  public int getDbType() {
    return dbType;
  }

  public void setTableFieldsPrefix(String tableFieldsPrefix) {
    this.tableFieldsPrefix = tableFieldsPrefix;
  }

  /**
   * Clearing the buffer forces the new table to be read. A failure while loading is swallowed, so
   * the previous root may stay with no error shown.
   */
  public void setTable(String table) {
    this.table = table;
    buffer = null;
    try {
      ensureBuildBuffer();
      buildTreeFromBuffer();
    }
    catch (Exception ex) {

    }
  }

  /**
   * The prefix goes first because setTable loads at once and getField reads the prefix.
   */
  public void setTable(String table, String tableFieldsPrefix) {
    setTableFieldsPrefix(tableFieldsPrefix);
    setTable(table);
  }

  /**
   * The null branch takes the type from the default connection, matching the fallback in
   * getConnection.
   */
  public void setConnection(Connection connection) {
    this.connection = connection;
    if (connection != null)
      setDbType(connection.getDbType());
    else
      setDbType(DefaultApp.getConn().getDbType());

  }

  public void setRootIcon(Icon rootIcon) {
    this.rootIcon = rootIcon;
  }

  public void setDefaultIcon(Icon defaultIcon) {
    this.defaultIcon = defaultIcon;
  }

  public void setRootNazev(String rootNazev) {
    this.rootNazev = rootNazev;
  }

  public void setDataServer(SqlDataServer sqlDataServer) {
    this.dataServer = sqlDataServer;
  }

  public void setDbType(int dbType) {
    this.dbType = dbType;
  }

  /**
   * Returns at once when no table is set or the buffer exists. The map is created before the query
   * runs, so a failing open leaves an empty, non-null buffer that is not retried until setTable or
   * reopen clears it.
   */
  public void ensureBuildBuffer() throws Exception {
    if (getTable() == null)
      return;
    if (buffer != null)
      return;
    buffer = new HashMap();

    ensureCreateDataServer();

    SqlDataServer ds = getDataServer();
    ds.setSqlBuilder(SQLBuilder.createBuilder(
        "*", getTable(), "", "",
        getField("nazev") + "," + getField("id_node"), getDbType()));
    ds.open();

    DataSource dataSource = ds.getDataSource();

    BufferNode tmp = null;
    // A row whose id or parent fails its cast is printed and skipped. An unresolvable icon path
    // does not skip the row; setIkona swallows it and the node uses the default icon.
    for (int i = 0; i < dataSource.getRowCount(); i++) {
      try {
        tmp = new BufferNode();
        tmp.setIdNode( (Integer) dataSource.getValueAt(i,
            getField("id_node")));
        tmp.setIdParent( (Integer) dataSource.getValueAt(i,
            getField("id_parent")));
        tmp.setNazev( (String) dataSource.getValueAt(i, getField("nazev")));
        tmp.setIkona( (String) dataSource.getValueAt(i, getField("ikona")));
        if (buffer.containsKey(tmp.getIdNode()))
          ;
        buffer.put(tmp.getIdNode(), tmp);
      }
      catch (Exception ex1) {
        ex1.printStackTrace();
      }
    }
  }

  /**
   * Only creates a server when none was set, giving it this model's connection, including the
   * DefaultApp fallback.
   */
  protected void ensureCreateDataServer() {
    if (getDataServer() == null) {
      DBDataServer dbs = new DBDataServer();
      if (getConnection() != null)
        dbs.setConnection(getConnection());
      setDataServer(dbs);
    }
  }

  /**
   * Unlike setTable, this also calls reload() to notify listeners; errors are only printed to
   * standard output.
   */
  public void reopen() {
    System.out.println("doing reopen()");
    buffer = null;
    try {
      ensureBuildBuffer();
      buildTreeFromBuffer();
      reload();
    }
    catch (Exception ex) {
      System.out.println("DBTreeModel.reopen()");
      System.out.println(ex);
    }
  }

  /**
   * Builds a tree from the buffer filled.
   * Method does not need to be called manually - is called automatically by
   * setTable()
   */
  public void buildTreeFromBuffer() {
    try {
      ensureBuildBuffer();
      // The root node wraps a BufferNode with a null id, so rename and delete on the root do
      // nothing and createChild on it adds a top-level row.
      root = new DefaultMutableTreeNode(new BufferNode(null, null,
          getRootNazev(), getRootIcon()));
      ((BufferNode) root.getUserObject()).setTreeNode(root);
      setRoot(root);
      // Top-level rows are those with a null or negative parent id, as chosen by
      // getBufferNodeByParent.
      buildTreeFromBuffer(null, root);
    }
    catch (Exception ex) {
    }
  }

  /**
   * Depth first: each child of parentId is wrapped in a tree node, linked back, attached with
   * node.add (which fires no model events) and then expanded with its own id. Rows (1,null),
   * (2,1), (3,2) give root, 1, 2, 3 nested. Sibling order follows HashMap iteration, not the query
   * order, and a row whose parent id matches no row is never reached.
   */
  private void buildTreeFromBuffer(Integer parentId,
      DefaultMutableTreeNode node) {
    try {
      BufferNode[] list = getBufferNodeByParent(parentId);
      for (int i = 0; i < list.length; i++) {
      }
      if (list.length > 0)
        for (int i = 0; i < list.length; i++) {
          DefaultMutableTreeNode tmpNode = new DefaultMutableTreeNode(list[i],
              true);
          list[i].setTreeNode(tmpNode);
          node.add(tmpNode);
          buildTreeFromBuffer(list[i].getIdNode(), tmpNode);
        }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns null for an id not in the buffer.
   */
  public BufferNode getBufferNode(Integer id) throws Exception {
    ensureBuildBuffer();
    return (BufferNode) buffer.get(id);
  }

  /**
   * Scans every buffered node on each call, so building a tree of n rows makes about n*n
   * comparisons. A parent of -1 counts as top level, 0 does not.
   */
  public BufferNode[] getBufferNodeByParent(Integer parentId) throws
      Exception {
    ensureBuildBuffer();
    ArrayList l = new ArrayList();
    int checked = 0;
    if (parentId == null) {
      for (Iterator iter = buffer.values().iterator(); iter.hasNext(); ) {
        BufferNode item = (BufferNode) iter.next();
        if ((item.idParent == null) || (item.idParent.intValue() < 0)) {
          l.add(item);
        }
      }
    }
    else {
      for (Iterator iter = buffer.values().iterator(); iter.hasNext(); ) {
        BufferNode item = (BufferNode) iter.next();
        checked++;
        if (item.idParent != null && item.idParent.equals(parentId)) {
          l.add(item);
        }
      }
    }
    return (BufferNode[]) l.toArray(new BufferNode[0]);
  }

  /**
   * Prefix "g006hier." with code "id_node" gives "g006hier.ID_NODE"; without a prefix it gives
   * "ID_NODE". Callers may pass either case.
   */
  public String getField(String fieldCode) {
    if (getTableFieldsPrefix() != null)
      return (getTableFieldsPrefix() + fieldCode.toUpperCase());
    else
      return (fieldCode.toUpperCase());
  }

  /**
   * The placeholder root gives the model a non-null root before any table is loaded.
   */
  public DBTreeModel() {
    super(null);

    setRoot(root);
  }

  /**
   * Constructor with icons used for root node and default leaf node.
   * @param connection Connection to use
   * @param table SQL table to use
   * @param tableFieldsPrefix prefix for fields used - usually e.g. "g006hier.".
   * @param rootNazev name of root node of the tree
   * @param rootIcon icon for root node
   * @param defaultLeafIcon icon used when reading icons from database has failed
   */
  public DBTreeModel(Connection connection, String table,
                     String tableFieldsPrefix,
                     String rootNazev, Icon rootIcon, Icon defaultLeafIcon) {
    this();
    setConnection(connection);
    setRootNazev(rootNazev);
    setRootIcon(rootIcon);
    setDefaultIcon(defaultLeafIcon);
    // The table is set last because loading and building read the connection, root name and icons
    // set above.
    setTable(table, tableFieldsPrefix);

  }

  /**
   * Constructor with icons used for root node and default leaf node.
   * @param dataServer data server to read the tree from
   * @param dbType database type used for building SQL
   * @param table SQL table to use
   * @param tableFieldsPrefix prefix for fields used - usually e.g. "g006hier.".
   * @param rootNazev name of root node of the tree
   * @param rootIcon icon for root node
   * @param defaultLeafIcon icon used when reading icons from database
   * has failed
   */
  public DBTreeModel(SqlDataServer dataServer, int dbType, String table,
                     String tableFieldsPrefix,
                     String rootNazev, Icon rootIcon, Icon defaultLeafIcon) {
    this();
    // The server is set before setTable so ensureCreateDataServer keeps it. dbType is set after
    // setConnection to replace the type that call copies.
    setConnection(dataServer.getConnection());
    setDbType(dbType);
    setDataServer(dataServer);
    setRootNazev(rootNazev);
    setRootIcon(rootIcon);
    setDefaultIcon(defaultLeafIcon);
    setTable(table, tableFieldsPrefix);

  }

  /**
   * Constructor using default db connection
   * @param table SQL table to use
   * @param tableFieldsPrefix prefix for fields used - usually e.g. "g006hier.".
   */
  public DBTreeModel(String table, String tableFieldsPrefix) {
    this();
    setTable(table, tableFieldsPrefix);
  }

  /**
   * One buffered row, also the user object of its tree node, so toString gives the label shown. As
   * an inner class it uses the model's table, fields, connection, database type and default icon.
   */
  public class BufferNode {
    private Integer idNode;

    private Integer idParent;

    private String nazev;

    private Icon ikona;

    /**
     * Back-link set when the tree node is made; rename, createChild and delete use it to fire
     * model events.
     */
    private DefaultMutableTreeNode treeNode;

    public Integer getIdNode() {
      return idNode;
    }

    public String getNazev() {
      return nazev;
    }

    public Integer getIdParent() {
      return idParent;
    }

    public void setIkona(Icon ikona) {
      this.ikona = ikona;
    }

    /**
     * The path is resolved as a class-path resource of this class. A null path or a missing
     * resource throws inside, and the exception is swallowed, leaving the icon unchanged.
     */
    public void setIkona(String ikona) {
      try {
        setIkona(new ImageIcon(getClass().getResource(ikona)));
      }
      catch (Exception ex) {
      }
    }

    public void setIdNode(Integer idNode) {
      this.idNode = idNode;
    }

    public void setNazev(String nazev) {
      this.nazev = nazev;
    }

    public void setIdParent(Integer idParent) {
      this.idParent = idParent;
    }

    public void setTreeNode(DefaultMutableTreeNode treeNode) {
      this.treeNode = treeNode;
    }

    /**
     * Falls back to the model's default icon when no icon was loaded.
     */
    public Icon getIkona() {
      if (ikona == null)
        return getDefaultIcon();
      return ikona;
    }

    public DefaultMutableTreeNode getTreeNode() {
      return treeNode;
    }

    public BufferNode() {
    }

    public BufferNode(Integer idNode, Integer idParent, String nazev,
                      Icon ikona) {
      setIdNode(idNode);
      setIdParent(idParent);
      setNazev(nazev);
      setIkona(ikona);
    }

    public BufferNode(Integer idNode, Integer idParent, String nazev,
                      String ikona) {
      setIdNode(idNode);
      setIdParent(idParent);
      setNazev(nazev);
      setIkona(ikona);
    }

    public String toString() {
      return (getNazev());
    }

    /**
     * The root (null id) is skipped. The UPDATE sets the name where the id field matches. The
     * local name and nodeChanged follow only if the SQL succeeds.
     */
    public void rename(String newNazev) throws Exception {
      if (getIdNode() == null)
        return;
      SQLBuilder builder = SQLBuilder.createBuilder(getDbType());
      getConnection().executeSQL(builder.buildUpdate(
          getTable(),
          getField("NAZEV"),
          newNazev,
          new String[] {
          getField("ID_NODE")
          },
          new Integer[] {
          getIdNode()
      }));
      setNazev(newNazev);
      if (getTreeNode() != null)
        nodeChanged(getTreeNode());

    }

    /**
     * The id comes from the connection's generator and the parent is this node's id. Only the id,
     * parent and name columns are written, and the new node shows this node's icon. The new node
     * is not put into the buffer map, so getBufferNode finds it only after a reload.
     */
    public DefaultMutableTreeNode createChild(String nazev, String ikona) throws
        Exception {
      SQLBuilder builder = SQLBuilder.createBuilder(getDbType());
      BufferNode newNode = new BufferNode(
          getConnection().genId("GEN_G006HIER_ID"),
          getIdNode(),
          nazev,
          getIkona()
          );
      getConnection().executeSQL(builder.buildInsert(getTable(),
          new String[] {
          getField("id_node"),
          getField("id_parent"),
          getField("nazev")
          },
          new Object[] {
          newNode.getIdNode(),
          newNode.getIdParent(),
          newNode.getNazev()
      }));
      DefaultMutableTreeNode newTreeNode = new DefaultMutableTreeNode(newNode);
      newNode.setTreeNode(newTreeNode);
      if (getTreeNode() != null) {
        // Appends as the last child and fires the insert event so views show it.
        insertNodeInto(newTreeNode, getTreeNode(), getTreeNode().getChildCount());
        System.err.println("doing insert of node " + newNode);
      }
      return newTreeNode;
    }

    /**
     * The DELETE matches only this id. removeNodeFromParent drops the whole subtree from the
     * model, while the buffer keeps its entries until a reload.
     */
    public void delete() throws Exception {
      if (getIdNode() == null)
        return;
      SQLBuilder builder = SQLBuilder.createBuilder(getDbType());
      getConnection().executeSQL(builder.buildDelete(getTable(),
          new String[] {
          getField("id_node")
          },
          new Integer[] {
          getIdNode()
      }));
      if (getTreeNode() != null)
        removeNodeFromParent(getTreeNode());
    }
  }
}
