/*
 * Opens a JDBC connection to a Firebird database with fixed settings, wraps it in the project's
 * Connection and starts the GUI update with test/update.xml.
 */
package cz.solrero.dbupdate.test;

import cz.solrero.db.Connection;
import cz.solrero.dbupdate.DBUpdateMain;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class MainTest {

	static String driverName = "org.firebirdsql.jdbc.FBDriver";

	static String databaseURL = "jdbc:firebirdsql:db.example:/data/po_test_pod";

	static Driver driver = null;

	private static Connection createConnection() {
		Connection connection = new Connection();
		Properties properties = new Properties();
		try {
			// Loading the driver class registers it with DriverManager, which the lookup and
			// getConnection below rely on.
			Class.forName(driverName);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		try {
			driver = DriverManager.getDriver(databaseURL);
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		}
		
		properties.put("user", "sysdba");
		
		properties.put("password", "<password>");
		
		properties.put("lc_ctype", "UTF-8");
		
		java.sql.Connection connectionJAVA = null;
		
		try {
			// Each failure above is only printed, so a failed connect leaves connectionJAVA null,
			// and it is still wrapped and passed on.
			connectionJAVA = DriverManager.getConnection(databaseURL, properties);
		} catch (SQLException ex2) {
			ex2.printStackTrace();
		}
		
		connection = new Connection(connectionJAVA);
		
		return connection;
	}

	public static void main(String[] args) {

		Connection connection = createConnection();

		try {
			DBUpdateMain.updateGUI(connection, "test/update.xml", null, true);
		} catch (Exception e) {
			System.err.println("Vypis vyjimky: " + e.toString());
			e.printStackTrace();
		} 
	}
}
