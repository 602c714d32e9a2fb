/*
 * Builds a Swing window where the user enters a JDBC driver class and URL for two databases.
 * Pressing OK calls start, which opens one connection to each database and reads every GEN_NAME/ID
 * row of GENTABLE through getTableValue. collect merges the two maps, keeping the larger ID for
 * each name, and createSQL turns the result into INSERT statements that saveAsFile writes to a
 * file the user picks. The text fields are created lazily by their getters and are read only when
 * a connection is created.
 */
package cz.solrero.dbupdate.gentable;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.ui.StrokeLabel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GenTableMain extends JFrame {

	/**
	 * Default driver class and URL for database 1; they only prefill the text fields, and the
	 * field text is what gets used.
	 */
	static String driverName1 = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	static String databaseURL1 = "jdbc:microsoft:sqlserver://dbhost.example:1433;SelectMethod=Cursor;DatabaseName=po_main";

	static Driver driver1 = null;

	static String driverName2 = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	static String databaseURL2 = "jdbc:microsoft:sqlserver://dbhost.example:1433;SelectMethod=Cursor;DatabaseName=test1";

	static Driver driver2 = null;

	private JPanel jPanel = null;

	private JButton jButton = null;

	private StrokeLabel strokeLabel = null;

	private StrokeLabel strokeLabel1 = null;

	private JTextField driver1Field = null;

	private JTextField url1Field1 = null;

	private JTextField driver2Field = null;

	private JTextField url2Field = null;

	private JLabel driver = null;

	private JLabel driver2Label = null;

	private JLabel url1Label = null;

	private JLabel url2Label = null;

	public GenTableMain() {
		super();
		initialize();
	}

	/**
	 * The panel uses absolute bounds. main later sets the size to 500x320, replacing the 580x274
	 * set here.
	 */
	private void initialize() {
		DefaultApp.makeAppLookNice();
		this.setLayout(null);
		this.setSize(new Dimension(580, 274));
		this.setContentPane(getJPanel());
	}

	/**
	 * Loading the class named in the field lets the driver register with DriverManager. Each
	 * failure is printed and the method goes on, so a failed getConnection leaves connectionJAVA
	 * null and the wrapper is built around null.
	 */
	private Connection createConnection1() {
		Connection connection = new Connection();
		Properties properties = new Properties();
		try {
			Class.forName(getDriver1Field().getText());
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}

		try {
			driver1 = DriverManager.getDriver(getUrl1Field1().getText());
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		}

		properties.put("user", "sysdba");
		properties.put("password", "<password>");
		properties.put("lc_ctype", "UTF-8");
		java.sql.Connection connectionJAVA = null;

		try {
			connectionJAVA = DriverManager
					.getConnection(getUrl1Field1().getText(), properties);
		} catch (SQLException ex2) {
			ex2.printStackTrace();
		}
		connection = new Connection(connectionJAVA);
		return connection;
	}

	/**
	 * Same steps as createConnection1, but it reads url2Field directly rather than through its
	 * getter; the field already exists because initialize builds the panel first.
	 */
	private Connection createConnection2() {
		Connection connection = new Connection();
		Properties properties = new Properties();

		try {
			Class.forName(getDriver2Field().getText());
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}

		try {
			driver2 = DriverManager.getDriver(url2Field.getText());
		} catch (SQLException ex1) {
			ex1.printStackTrace();
		}

		properties.put("user", "sysdba");
		properties.put("password", "<password>");
		properties.put("lc_ctype", "UTF-8");
		java.sql.Connection connectionJAVA = null;
		try {
			connectionJAVA = DriverManager
					.getConnection(url2Field.getText(), properties);
		} catch (SQLException ex2) {
			ex2.printStackTrace();
		}
		connection = new Connection(connectionJAVA);
		return connection;
	}

	/**
	 * Rows where GEN_NAME or ID is null are skipped. If a name appears twice, the later row
	 * overwrites the earlier one. On an exception the rows read so far are returned. The finally
	 * block disconnects, so each Connection passed in serves only one read.
	 */
	private static HashMap<String, Number> getTableValue(Connection conn) {
		HashMap<String, Number> map = new HashMap<String, Number>();
		ResultSet result;
		try {
			result = conn.executeSQL("SELECT * FROM GENTABLE");
			while (result.next()) {
				if (result.getObject("GEN_NAME") != null
						&& result.getObject("ID") != null) {
					map.put((String) result.getObject("GEN_NAME"), (Number) result
							.getObject("ID"));
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return map;
		} catch (SQLException e) {
			e.printStackTrace();
			return map;
		} finally {
			conn.disconnect();
		}
		return map;
	}

	/**
	 * Slouci hodnoty obou map do map1; pri shode nazvu generatoru ponecha
	 * vyssi hodnotu.
	 */
	private static HashMap<String, Number> collect(
			HashMap<String, Number> map1, HashMap<String, Number> map2) {
		// resultMap becomes the same object as map1, so the caller's map1 is changed in place and
		// returned.
		HashMap<String, Number> resultMap = new HashMap<String, Number>();
		resultMap = map1;

		Set<Map.Entry<String, Number>> valueSet = map2.entrySet();
		Iterator i = valueSet.iterator();
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			if (resultMap.containsKey(me.getKey())) {
				Number num1 = resultMap.get(me.getKey());
				Number num2 = (Number) me.getValue();
				// The values are compared as ints, and on a tie map1's value stays. Example: map1
				// {A=5}, map2 {A=7, B=2} gives {A=7, B=2}.
				if (num2.intValue() > num1.intValue()) {
					resultMap.put((String) me.getKey(), (Number) me.getValue());
				}
			} else {
				resultMap.put((String) me.getKey(), (Number) me.getValue());
			}
		}

		return resultMap;
	}

	/**
	 * Writes one INSERT per entry in HashMap iteration order, which has no fixed order. Single
	 * quotes in a name are doubled, so O'X becomes 'O''X'. An empty map gives an empty builder.
	 */
	private static StringBuilder createSQL(HashMap<String, Number> map) {
		StringBuilder builder = new StringBuilder();
		Set<Map.Entry<String, Number>> valueSet = map.entrySet();
		Iterator i = valueSet.iterator();
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			builder.append("INSERT INTO GENTABLE (GEN_NAME, ID) VALUES ('"
					+ String.valueOf(me.getKey()).replace("'", "''") + "', "
					+ me.getValue() + ");\n");
		}
		return builder;
	}

	/**
	 * The dialog has no parent window. If the user cancels, nothing is written.
	 */
	private static void saveAsFile(StringBuilder builder) throws IOException {

		JFileChooser jFileChooser = new JFileChooser();
		int returnVal = jFileChooser.showSaveDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			saveTextFile(builder.toString(), jFileChooser.getSelectedFile());
		}
	}

	/**
	 * Built only once. The y positions put the database 1 controls at 38/63 and the database 2
	 * controls at 127/151, under their StrokeLabel headings.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			url2Label = new JLabel();
			url2Label.setBounds(new Rectangle(35, 151, 30, 21));
			url2Label.setText("Url");
			url1Label = new JLabel();
			url1Label.setBounds(new Rectangle(35, 63, 30, 21));
			url1Label.setText("Url");
			driver2Label = new JLabel();
			driver2Label.setBounds(new Rectangle(35, 127, 37, 21));
			driver2Label.setText("Driver");
			driver = new JLabel();
			driver.setBounds(new Rectangle(35, 38, 34, 21));
			driver.setText("Driver");
			strokeLabel1 = new StrokeLabel();
			strokeLabel1.setBounds(new Rectangle(29, 105, 336, 10));
			strokeLabel1.setText("Databáze 2");
			strokeLabel = new StrokeLabel();
			strokeLabel.setBounds(new Rectangle(29, 22, 336, 10));
			strokeLabel.setText("Databáze 1");
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(getJButton(), null);
			jPanel.add(strokeLabel, null);
			jPanel.add(strokeLabel1, null);
			jPanel.add(getDriver1Field(), null);
			jPanel.add(getUrl1Field1(), null);
			jPanel.add(getDriver2Field(), null);
			jPanel.add(getUrl2Field(), null);
			jPanel.add(driver, null);
			jPanel.add(driver2Label, null);
			jPanel.add(url1Label, null);
			jPanel.add(url2Label, null);
		}
		return jPanel;
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton("OK");
			jButton.setBounds(new Rectangle(405, 188, 76, 23));
			// actionPerformed runs on the Swing event thread, so the window does not respond while
			// start connects, queries and shows the dialog.
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					start();
				}
			});
		}
		return jButton;
	}

	/**
	 * Each field getter creates its field on first call, prefilled with the matching static
	 * default.
	 */
	private JTextField getDriver1Field() {
		if (driver1Field == null) {
			driver1Field = new JTextField(driverName1);
			driver1Field.setBounds(new Rectangle(74, 38, 291, 23));
		}
		return driver1Field;
	}

	private JTextField getUrl1Field1() {
		if (url1Field1 == null) {
			url1Field1 = new JTextField(databaseURL1);
			url1Field1.setBounds(new Rectangle(73, 63, 407, 23));
		}
		return url1Field1;
	}

	public JTextField getDriver2Field() {
		if (driver2Field == null) {
			driver2Field = new JTextField(driverName2);
			driver2Field.setBounds(new Rectangle(74, 127, 291, 23));
		}
		return driver2Field;
	}

	private JTextField getUrl2Field() {
		if (url2Field == null) {
			url2Field = new JTextField(databaseURL2);
			url2Field.setBounds(new Rectangle(74, 151, 407, 23));
		}
		return url2Field;
	}

	/**
	 * Both connections are opened before either table is read. Any exception thrown along the way
	 * is printed and ends the run without writing a file.
	 */
	public void start() {
		StringBuilder builder = null;
		try {
			Connection conn1 = createConnection1();
			Connection conn2 = createConnection2();

			HashMap<String, Number> map1 = getTableValue(conn1);
			HashMap<String, Number> map2 = getTableValue(conn2);
			HashMap<String, Number> resultMap = collect(map1, map2);

			builder = createSQL(resultMap);
			// Saving happens only when at least one INSERT was produced, that is, when the merged
			// map is not empty.
			if ((builder != null) && (builder.length() > 0)) {
				saveAsFile(builder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FileWriter replaces any existing file content. An error while opening the file is thrown to
	 * the caller, but PrintWriter does not throw on print.
	 */
	static public void saveTextFile(String contents, File file)
			throws IOException {
		PrintWriter out = new PrintWriter(new FileWriter(file));
		out.print(contents);
		out.close();
	}

	/**
	 * The window closes the application, and its size here replaces the one set in initialize.
	 */
	public static void main(String[] args) {
		GenTableMain service = new GenTableMain();
		service.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		service.setSize(new Dimension(500, 320));
		service.setVisible(true);
	}

}
