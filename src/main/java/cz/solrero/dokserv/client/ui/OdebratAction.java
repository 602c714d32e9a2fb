/*
 * Toolbar action that deletes the rows selected in one table's grid from the data source given
 * with it; PodpisovyRadWindow creates one instance per table.
 */
package cz.solrero.dokserv.client.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

class OdebratAction extends SPAction {

    DataSource dataSource;
    DBComplexTable table;

    public OdebratAction(DBComplexTable table, DataSource ds) {
        setIdAkce(200);
        setPriorita(600);
        setName("Odebrat");
        setIconFromFile("nav_delete16.png");
        setLargeIconFromFile("nav_delete.png");
        dataSource = ds;
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // The selected row indices come from the table's grid and go straight to the source;
            // any exception from the delete is caught and not reported.
            dataSource.delete(table.getDBTable().getSelectedRows());
        } catch (Exception ex) {
        }
    }

}
