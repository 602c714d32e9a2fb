/*
 * Frame that, while being constructed, opens a SQL Server JDBC connection and registers it through
 * DefaultApp.setConn. It then opens a DBDataServer on that connection and hands the resulting data
 * source to a DBComplexTable at the top of a vertical split pane. init runs before jbInit, so the
 * database is contacted before any layout is built.
 */
package cz.solrero.test;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.MSSQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.debug.Debugger;
import cz.solrero.ui.SPFrame;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

import javax.swing.JSplitPane;

public class TestMSSQL extends SPFrame {

  JSplitPane jSplitPane1 = new JSplitPane();

  DBComplexTable dBComplexTable1 = new DBComplexTable();

  public static void main(String[] a) {

    TestMSSQL frame = new TestMSSQL();
    frame.setSize(800, 600);
    frame.show();
  }

  /**
   * Returns the connection after printing driver and product details from its metadata; if
   * anything throws, it prints the exception and returns null.
   */
  public Connection getConnection() {
    try {
      String dbURL = "jdbc:microsoft:sqlserver://dbserver.example:1433;DatabaseName=test";
      String dbDriver = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
      Connection connection = null;
      try {
        // A missing driver class is only printed; DriverManager.getConnection then throws unless
        // another registered driver accepts the URL, and the outer catch returns null.
        Class.forName(dbDriver);
      }
      catch (java.lang.ClassNotFoundException ex1) {
        ex1.printStackTrace();
      }
      connection = DriverManager.getConnection(dbURL, "SYSDBA",
                                               "<db-password>");
      if (connection == null)
        return null;

      System.out.println();
      System.out.println("Successfully connected");
      System.out.println();

      DatabaseMetaData meta = connection.getMetaData();

      System.out.println("\nDriver Information");
      System.out.println("Driver Name: " + meta.getDriverName());
      System.out.println("Driver Version: " + meta.getDriverVersion());

      System.out.println("\nDatabase Information ");
      System.out.println("Database Name: " + meta.getDatabaseProductName());
      System.out.println(
          "Database Version: " + meta.getDatabaseProductVersion());
      connection.createStatement();
      return connection;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }

  public void init() {
    Debugger.setDebugLevel(5);
    cz.solrero.db.Connection c = new cz.solrero.db.Connection(getConnection());
    DefaultApp.setConn(c);

    DBDataServer server = new DBDataServer(new MSSQLBuilder("*", "tab", "", "", ""));
    // The anonymous prepare overrides prepareColumn to call setSequence(true) on the column
    // identified by "id" and to do nothing for other columns.
    server.addPrepare(new DefaultDataSourcePrepare(new String[] {"id", "text"}){
      public void prepareColumn(Column c) {
        if (c.isIdentifiedBy("id")){
          c.setSequence(true);
        }
      }
    });
    server.setConnection(c);

    // If open fails, the error is printed and the frame is still built, with no data source set on
    // the table by this call.
    try {
      server.open();
      dBComplexTable1.setDataSource(server.getDataSource());
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public TestMSSQL() {

    init();

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setResizeWeight(0.5);
    getContentPane().add(jSplitPane1, BorderLayout.CENTER);

    jSplitPane1.add(dBComplexTable1, "top");

  }
}
