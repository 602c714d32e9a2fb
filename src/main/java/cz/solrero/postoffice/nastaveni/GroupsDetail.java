/*
 * Shows the access-right groups tied to the current record of a master data source, as a table
 * built on first activation. Rows come from g505skuz and are linked to the master through ID_G001.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.db.Detail;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.MasterConnection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficePickList;

import javax.swing.JTable;

/**
 * Detail skupin
 */
public class GroupsDetail extends Detail {
    public GroupsDetail(DataSource masterSource, ModulePanel panel) throws Exception {
        this.masterSource = masterSource;
        this.panel = panel;
        this.setShortTitle("Skupiny");
        this.setTitle("Skupiny přístupových práv");
    }

    /**
     * Builds the table only on the first call. Because wasActivated is set before the work starts,
     * a call that throws part-way is not repeated.
     */
    public void activate() throws Exception {
        if (wasActivated) return;
        wasActivated = true;

        DBDataServer server = new DBDataServer();
        SQLBuilder builder = SQLBuilder.createBuilder("ID_G001,g002_kodsk", "g505skuz", "", "", "");
        server.setSqlBuilder(builder);
        server.open();

        detailSource = server.getDataSource();

        DBComplexTable groupsTable = new DBComplexTable();
        groupsTable.setDataSource(detailSource);
        //skrytý sloupec ID
        groupsTable.getDBTable().setColumnVisible(0, false);
        groupsTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        groupsTable.getDBTable().setColumnName(1, "Skupina");
        detailSource.getColumn(detailSource.getColumnIndex("g002_kodsk")).setPickList(PostOfficePickList.getSkupinaUzivateluPickList());

        // The connection matches ID_G001 in both sources, so the listed groups follow the master
        // row.
        masterCon = new MasterConnection(masterSource);
        masterCon.addColumnConnection("ID_G001", "ID_G001");
        detailSource.setMasterConnection(masterCon);
        setComponent(groupsTable);
    }
}
