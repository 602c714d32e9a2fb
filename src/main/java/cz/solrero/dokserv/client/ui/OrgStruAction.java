package cz.solrero.dokserv.client.ui;

import cz.solrero.db.DBTreeModel;
import cz.solrero.db.DataSource;
import cz.solrero.db.TreePickList;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Toolbar action of the user picker that lets the user choose a unit of the organisation structure
 * (G006HIER) and shows only the users of that unit and of the units below it.
 */
class OrgStruAction extends SPAction {

    /** trida filtru organizacni struktury ve zdroji dat */
    static final int FILTR_ORG_STRUKTURA = 2;

    VyberUzivateleDialog dialog;
    DataSource dataSource;
    TreePickList treePickList;

    public OrgStruAction(VyberUzivateleDialog dialog, DataSource ds) {
        setIdAkce(700);
        setPriorita(400);
        setName("Organizační struktura");
        setIconFromFile("user16.png");
        this.dialog = dialog;
        dataSource = ds;
    }

    public void actionPerformed(ActionEvent e) {
        // The tree is built on the first click and kept, so later clicks reuse the units loaded
        // then.
        if (treePickList == null) {
            DBTreeModel model = new DBTreeModel((cz.solrero.db.Connection) null, "G006HIER", "G006_",
                    "Organizační struktura", null,
                    new ImageIcon(OrgStruAction.class.getResource("/resource/img/user16.png")));
            treePickList = new TreePickList(model);
        }
        // Shows the modal tree; null means Storno, which keeps the current filter.
        Object idUzlu = treePickList.managePickListClick(null, null, -1, null);
        if (idUzlu == null) {
            return;
        }
        StringBuffer ids = new StringBuffer();
        // Searches the whole loaded tree breadth-first for the node with the chosen id; the first
        // match is used and the loop stops.
        Enumeration uzly = ((DefaultMutableTreeNode) treePickList.getModel().getRoot()).breadthFirstEnumeration();
        while (uzly.hasMoreElements()) {
            DefaultMutableTreeNode uzel = (DefaultMutableTreeNode) uzly.nextElement();
            DBTreeModel.BufferNode b = (DBTreeModel.BufferNode) uzel.getUserObject();
            if (b != null && idUzlu.equals(b.getIdNode())) {
                // the chosen unit with all units below it
                Enumeration podrizene = uzel.breadthFirstEnumeration();
                // The subtree enumeration starts with the chosen node itself, so for unit 5 with
                // children 7 and 9 the list is "5,7,9".
                while (podrizene.hasMoreElements()) {
                    DBTreeModel.BufferNode p = (DBTreeModel.BufferNode) ((DefaultMutableTreeNode) podrizene.nextElement())
                            .getUserObject();
                    if (p != null && p.getIdNode() != null) {
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        // Only ids are written, as plain ints joined by commas, so the IN list
                        // holds numbers.
                        ids.append(p.getIdNode().intValue());
                    }
                }
                break;
            }
        }
        // If the chosen id is not found in the loaded tree, the filter falls back to that id
        // alone; the picker must then return a Number.
        if (ids.length() == 0) {
            ids.append(((Number) idUzlu).intValue());
        }
        // Set under FILTR_ORG_STRUKTURA, which the search action clears when it gets an empty
        // text.
        dataSource.setFilter("G006_ID_NODE IN (" + ids + ")", FILTR_ORG_STRUKTURA);
    }

}
