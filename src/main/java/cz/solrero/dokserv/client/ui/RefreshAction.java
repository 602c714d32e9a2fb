/*
 * Toolbar action that reopens its data source to reload the rows, catching and discarding any
 * exception the reopen throws.
 */
package cz.solrero.dokserv.client.ui;

import cz.solrero.db.DataSource;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

class RefreshAction extends SPAction {

    DataSource dataSource;

    public RefreshAction(DataSource ds) {
        setIdAkce(300);
        setPriorita(700);
        setName("Obnovit");
        setIconFromFile("nav_refresh16.png");
        setLargeIconFromFile("nav_refresh.png");
        dataSource = ds;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            dataSource.reopen();
        } catch (Exception ex) {
        }
    }

}
