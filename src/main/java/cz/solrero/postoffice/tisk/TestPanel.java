/*
 * Test module panel that shows every row of the p000koresp table in a DBComplexTable with a print
 * action attached. init opens a data source on the application's connection and binds it to the
 * table. It then registers a TiskAction for the podaci_arch.class report and wraps the table in a
 * template panel.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.ArchManager;
import cz.solrero.tisk.TiskAction;
import cz.solrero.tools.SPAction;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

public class TestPanel extends TabbedModulePanel
{
  DBComplexTable table = new DBComplexTable();
  BorderLayout borderLayout1 = new BorderLayout();

  public TestPanel(AbstractAppModule module)
  {
    super(module);
  }

  public void init() {
    setToolBar(AppManager.getAppManager().getSPToolBar());

    Connection con = DefaultApp.getConn();
    DBDataServer dataServer = new DBDataServer();
    dataServer.setConnection(con);
    SQLBuilder builder = SQLBuilder.createBuilder("*", "p000koresp",
                                                  "", "",
                                                  "");

    dataServer.setSqlBuilder(builder);
    DataSource dataSource = dataServer.getDataSource();
    try {
      // If opening fails, the error is printed and the table gets no data source, but the print
      // action below is still built on that same unopened source.
      dataSource.open();
      this.table.setDataSource(dataSource);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.table.setId("tableID");

    Map param = new HashMap();
    // The parameter map is handed to TiskAction together with the data source; its only entry is a
    // new ArchManager under the key archManager.
    param.put("archManager", new ArchManager());

    SPAction tiskAction = new TiskAction(
        "podaci_arch.class", dataSource, param, false);

    DefaultActionSource das = new DefaultActionSource();
    das.addAction(tiskAction);

    TemplHPanel pl = new TemplHPanel(
        "idpanel", "test", this.table);
    this.table.addUIActionSource(das);
    this.addTemplate(pl);
  }

}
